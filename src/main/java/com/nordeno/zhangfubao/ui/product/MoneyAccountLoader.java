package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.FundAccount;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Background loader that fetches the user's fund figures into AppData.fundAccount, then updates the
 * account page.
 */
class MoneyAccountLoader extends AsyncLoader {
	final MoneyAccountPage owner;
	Selection result;
	FundAccount account;
	MoneyAccountLoader(MoneyAccountPage owner) {
		this.owner = owner;
	}
	
	@Override
	protected boolean shouldShowDialog() {
		// The fetch runs without a blocking dialog.
		return false;
	}
	
	@Override
	protected void prepare() {
		// The fetch fills a FundAccount of its own; the global config keeps the last fetched one
		// until updateUi puts this one in its place.
		account = new FundAccount();
		result = WealthApi.getInstance().getUserFund(account);
	}

	@Override
	protected void updateUi() {
		 // 状态为0表示获取成功
		 if (result.disabledValue == 0) {
			 AppData.fundAccount = account;
			 owner.refreshMoneyInfo();
		 } else {
			 // On failure the text fields keep their previous contents; only a toast is shown.
			 owner.activity.showToast("获取账户信息失败");
		 }
	}
}
