/*
 * Passed to requireLogin when a tap on the product list finds no login; its onConfirm opens the
 * invest screen.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.callback.VoidCallback;

class InvestLoginCallback implements VoidCallback {

	final XintuobaoListAdapter owner;

	InvestLoginCallback(XintuobaoListAdapter xintuobaoListAdapter) {
		owner = xintuobaoListAdapter;
	}

	@Override
	public void onConfirm() {
		AppEnvironment.getProxyContext().openInvest();
	}
}
