/*
 * Single-method callback with no arguments and no result, for reporting that an action happened.
 */
package com.nordeno.zhangfubao.ui.widget;

public interface ActionCallback {
	
	public void onAction();
}
