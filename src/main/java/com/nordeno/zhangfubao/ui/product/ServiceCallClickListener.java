/*
 * Yes-button handler of the contact dialog. It passes the fixed service number and the host
 * context to DensityUtils.callPhone.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.util.DensityUtils;

class ServiceCallClickListener implements View.OnClickListener {
	final SettingsScreen settings;

	ServiceCallClickListener(SettingsScreen settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		DensityUtils.callPhone(settings.host.getContext(), "4001234567");
	}

}
