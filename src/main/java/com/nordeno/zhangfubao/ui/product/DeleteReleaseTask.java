package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.ProductRelease;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Deletes the release at page.selectedPosition on the server, then removes that row from the
 * adapter.
 */
class DeleteReleaseTask extends AsyncLoader {

	final ReleaseListPage page;

	Selection response;

	/** The release tapped when the task was made: a later tap changes selectedPosition, not this. */
	final ProductRelease product;

	DeleteReleaseTask(ReleaseListPage releaseListPage) {
		page = releaseListPage;
		product = (ProductRelease) page.adapter.getItem(page.selectedPosition);
	}

	@Override
	protected void prepare() {
		response = WealthApi.getInstance().deleteProductRelease(product.investmentId);
	}

	@Override
	protected void updateUi() {
		if (response.disabledValue == 0) {
			// The row is removed as the release it shows, wherever an earlier delete moved it.
			page.adapter.getItems().remove(product);
			page.adapter.notifyDataSetChanged();
		}
	}
}
