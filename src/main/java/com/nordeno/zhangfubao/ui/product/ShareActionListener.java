/*
 * Share callbacks for ReturnProfitPage: a completed share starts ShareReportTask to report the
 * invite, while cancel and error do nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
	final ReturnProfitPage page;
	ShareActionListener(ReturnProfitPage p) {
		page = p;
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap hashmap) {
		new ShareReportTask(page).execute();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
	}
}
