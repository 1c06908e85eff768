/*
 * Runs whenever the category popup closes. It restores full opacity on the list behind it and
 * unselects the category button, undoing what InfoList.onClick set before showing the popup.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

/**
 * 目录退出事件
 */
class InfoCategoryDismissListener implements PopupWindow.OnDismissListener {
	
	final InfoList list;
	
	InfoCategoryDismissListener(InfoList list) {
		this.list = list;
	}

	@Override
	public void onDismiss() {
		list.host.getPopup().setViewAlpha(list.listView, 1f);
		
		list.categoryButton.setSelected(false);
	}
}
