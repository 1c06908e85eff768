/*
 * Deletes one benefit release on the server in the background. When the reply's disabledValue is
 * 0, it drops that row from the adapter and redraws the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class RightsDeleteTask extends AsyncLoader {

	Selection result;
	final RightsConvertPage page;
	final BenefitTransfer record;

	RightsDeleteTask(RightsConvertPage rightsPage) {
		page = rightsPage;
		// The row is kept from the tap, since a later swipe-menu tap overwrites selectedPosition.
		record = (BenefitTransfer) page.adapter.getItem(page.selectedPosition);
	}

	@Override
	protected void prepare() {
		result = WealthApi.getInstance().deleteBenefitRelease(record.recordId);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			// Removing by object rather than by index still finds the right row if the list has
			// shifted while the request ran.
			page.adapter.getItems().remove(record);
			page.adapter.notifyDataSetChanged();
		}
	}
}
