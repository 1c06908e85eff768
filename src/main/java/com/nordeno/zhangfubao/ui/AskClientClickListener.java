/*
 * When clicked, dials a fixed service number through DensityUtils.callPhone, using the context of
 * the owning controller's host.
 */
package com.nordeno.zhangfubao.ui;

import android.view.View;

import com.nordeno.zhangfubao.util.DensityUtils;

class AskClientClickListener implements View.OnClickListener {
	final MainMenuController menuController;

	AskClientClickListener(MainMenuController controller) {
		menuController = controller;
	}

	@Override
	public void onClick(View v) {
		DensityUtils.callPhone(menuController.app.getContext(), "4000000000");
	}
}
