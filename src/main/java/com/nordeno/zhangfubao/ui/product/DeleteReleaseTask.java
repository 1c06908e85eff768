package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Investment2;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Deletes the release at page.selectedPosition on the server, then removes that row from the
 * adapter.
 */
class DeleteReleaseTask extends AsyncLoader {

	final ReleaseListPage page;

	Selection response;

	DeleteReleaseTask(ReleaseListPage releaseListPage) {
		page = releaseListPage;
	}

	@Override
	protected void prepare() {
		// The item is read when the task runs, so the position must still point at the same row.
		Investment2 product = (Investment2) page.adapter.getItem(page.selectedPosition);
		response = WealthApi.getInstance().deleteProductRelease(product.investmentId);
	}

	@Override
	protected void updateUi() {
		if (response.disabledValue == 0) {
			// The row is removed by position; it is only right if the list has not changed since
			// the click.
			page.adapter.getItems().remove(page.selectedPosition);
			page.adapter.notifyDataSetChanged();
		}
	}
}
