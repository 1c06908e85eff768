/*
 * Removes one favorite. The constructor captures the swiped row's article, and prepare() asks the
 * API to remove it by id. On success, updateUi() drops that same object from the adapter's list
 * and redraws.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Selection;

class DeleteSavedTask extends AsyncLoader {
	final SavedInfoList saved;
	Selection result;
	/** The row tapped when the task was made: a later tap changes selectedPosition, not this. */
	final ArticleDetail info;
	
	DeleteSavedTask(SavedInfoList saved) {
		this.saved = saved;
		info = (ArticleDetail) saved.adapter.getItem(saved.selectedPosition);
	}
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().removeFavoriteInfo(info.id);
	}

	@Override
	protected void updateUi() {
		// On a nonzero disabledValue the row stays in the list.
		if (result.disabledValue == 0) {
			saved.adapter.getItems().remove(info);
			saved.adapter.notifyDataSetChanged();
		}
	}
}
