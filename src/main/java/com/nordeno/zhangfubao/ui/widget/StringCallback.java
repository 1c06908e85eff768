/*
 * Single-method callback that delivers one String result to its caller.
 */
package com.nordeno.zhangfubao.ui.widget;

public interface StringCallback {
	public void onResult(String value);
}
