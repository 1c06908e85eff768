/*
 * Reports a completed share by passing the page's profitInfo inviteId to shareInvite, and shows a
 * success toast when disabledValue is zero.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class ShareReportTask extends AsyncLoader {
	final ReturnProfitPage page;
	ShareReportTask(ReturnProfitPage p) {
		page = p;
	}

	Selection result;
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().shareInvite(page.profitInfo.inviteId);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			page.app.showToast("分享成功");
		}
	}
}
