/*
 * When the host popup is dismissed, restores the list to full opacity and clears the type button's
 * selected state.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final InfoList page;

	PopupDismissListener(InfoList page) {
		this.page = page;
	}

	@Override
	public void onDismiss() {
		this.page.host.getPopup().setViewAlpha(this.page.listView, 1.0F);
		this.page.typeButton.setSelected(false);
	}
}
