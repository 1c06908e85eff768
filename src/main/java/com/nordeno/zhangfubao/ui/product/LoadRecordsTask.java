package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Reloads the invest types that the adapter of my buybacks names each row's type by.
 */
class LoadRecordsTask extends AsyncLoader {
	final BuybackListFragment owner;
	private Selection response;

	LoadRecordsTask(final BuybackListFragment owner) {
		this.owner = owner;
	}

	@Override
	protected boolean shouldShowDialog() {
		return false;
	}

	@Override
	protected void prepare() {
		// Clears any previous results first, because the API call appends into the same list.
		if (owner.investTypes != null) {
			owner.investTypes.clear();
		}
		// The returned Selection is kept but updateUi does nothing with it.
		response = WealthApi.getInstance().listInvestCategoryOptions(owner.investTypes);
	}

	@Override
	protected void updateUi() {
	}
}
