package com.nordeno.zhangfubao.ui.product;

import android.view.ViewTreeObserver;

import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * Hides the side bar while the keyboard is shown and shows it again after. 8 is GONE and 0 is
 * VISIBLE.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ContactInvitePage page;

	LayoutChangeListener(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	public void onGlobalLayout() {
		if (DensityUtils.isKeyboardShown(page.listContainer)) {
			page.sideBar.setVisibility(8);
		} else {
			page.sideBar.setVisibility(0);
		}
	}
}
