package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class RemoveRecordTask extends AsyncLoader {
	final BuybackListFragment owner;

	Selection response;

	RemoveRecordTask(final BuybackListFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void prepare() {
		// The position in selectedPosition must still point at the same adapter row when this runs, or a
		// different record is deleted.
		response = WealthApi.getInstance().deleteBuybackRelease(((InvestDetail) owner.adapter.getItem(owner.selectedPosition)).id);
	}

	@Override
	protected void updateUi() {
		// Only a disabledValue of 0 removes the row locally; any other value leaves the list
		// unchanged.
		if (response.disabledValue == 0) {
			owner.adapter.getItems().remove(owner.selectedPosition);
			owner.adapter.notifyDataSetChanged();
		}
	}
}
