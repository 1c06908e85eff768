/*
 * Pairs a text with an integer value; both are public and the class has no logic.
 */
package com.nordeno.zhangfubao.model;

public class LabelItem {

	public String text;
	public int value;

}
