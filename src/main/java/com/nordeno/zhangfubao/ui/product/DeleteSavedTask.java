package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Selection;

class DeleteSavedTask extends AsyncLoader {
	final SavedInfoList saved;
	Selection result;
	
	DeleteSavedTask(SavedInfoList saved) {
		this.saved = saved;
	}
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().removeFavoriteInfo(
				((ArticleDetail)saved.adapter.getItem(this.saved.selectedPosition)).id);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			saved.adapter.getItems().remove(this.saved.selectedPosition);
			saved.adapter.notifyDataSetChanged();
		}
	}
}
