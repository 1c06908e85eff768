/*
 * Handles a pick in the category popup of InfoList. It restores the list's opacity and copies the
 * chosen Channel's id and name into the list. It then resets the type filter to the first cached
 * notice, clears the old rows and restarts paging.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Channel;

/**
 * 目录选择回掉
 */
class CategorySelectCallback implements VoidCallback {
	final InfoList list;
	
	CategorySelectCallback(InfoList list) {
		this.list = list;
	}
	
	@Override
	public void onConfirm() {
		this.list.categoryButton.setSelected(false);	//选中目录
		this.list.host.getPopup().setViewAlpha(this.list.listView, 1f);
		this.list.categoryId = ((Channel)this.list.host.getPopup().getItem()).categoryId;
		this.list.categoryName = ((Channel)this.list.host.getPopup().getItem()).name;
		this.list.categoryButton.setText(this.list.categoryName); 
		
		// With no notices cached, typeId and the type button keep their earlier values.
		if (!AppData.notices.isEmpty()) {
			this.list.typeId = ((Channel)AppData.notices.get(0)).categoryId;  // 分类id 
			this.list.typeButton.setText(((Channel)AppData.notices.get(0)).name);
		}
		
		//刷新相关数据
		if (this.list.items != null) {
			// Clearing the shared buffer before reset() drops rows that belong to the old
			// category.
			this.list.items.clear();
		}
		this.list.reset();
	}
	
}
