package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.InvestRecord2;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class RightsDeleteTask extends AsyncLoader {

	Selection result;
	final RightsConvertPage page;

	RightsDeleteTask(RightsConvertPage rightsPage) {
		page = rightsPage;
	}

	@Override
	protected void prepare() {
		// The row is found by selectedPosition, which a later swipe-menu tap overwrites.
		InvestRecord2 record = (InvestRecord2) page.adapter.getItem(page.selectedPosition);
		result = WealthApi.getInstance().deleteBenefitRelease(record.recordId);
	}

	@Override
	protected void updateUi() {
		// The row leaves the list only when the result's disabledValue is 0.
		if (result.disabledValue == 0) {
			page.adapter.getItems().remove(page.selectedPosition);
			page.adapter.notifyDataSetChanged();
		}
	}
}
