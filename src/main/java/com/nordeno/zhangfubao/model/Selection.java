/*
 * Plain selection record. The constructor presets enabledValue to 1 and disabledValue to -1, and
 * the other fields keep their defaults.
 */
package com.nordeno.zhangfubao.model;

public class Selection {
	
	public String label;
	public int enabledValue;
	public int disabledValue;
	public String itemValue;
	public int index;
	
	public Selection(){
		enabledValue = 1;
		disabledValue = -1;
	}

}
