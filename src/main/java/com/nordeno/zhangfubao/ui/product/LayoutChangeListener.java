package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * Hides the side bar while the keyboard is shown and shows it again after.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ContactInvitePage page;

	LayoutChangeListener(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	public void onGlobalLayout() {
		if (DensityUtils.isKeyboardShown(page.listContainer)) {
			page.sideBar.setVisibility(View.GONE);
		} else {
			page.sideBar.setVisibility(View.VISIBLE);
		}
	}
}
