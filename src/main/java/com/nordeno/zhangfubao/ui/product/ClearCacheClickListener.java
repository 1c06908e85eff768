/*
 * Click handler for the clear-cache confirmation. Each click starts a new DeleteCacheTask for the
 * settings screen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
	final SettingsScreen settings;

	ClearCacheClickListener(SettingsScreen settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		new DeleteCacheTask(settings).execute();
	}

}
