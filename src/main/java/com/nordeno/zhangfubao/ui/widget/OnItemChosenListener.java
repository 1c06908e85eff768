/*
 * Receives the tapped row's index and item from a ChooseDialog, after the dialog has been
 * dismissed.
 */
package com.nordeno.zhangfubao.ui.widget;

public interface OnItemChosenListener {
	
	public void onItemChosen(int index, Object item);
}
