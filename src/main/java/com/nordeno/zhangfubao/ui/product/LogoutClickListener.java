/*
 * Click handler for the logout confirmation. Each click starts a new LogoutTask for the settings
 * screen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final SettingsScreen settings;

	LogoutClickListener(SettingsScreen settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		new LogoutTask( settings ).execute();
	}

}
