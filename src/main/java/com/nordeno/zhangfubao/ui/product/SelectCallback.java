/*
 * Applies the channel picked in the popup. It restores list opacity, stores the channel's
 * categoryId and name as the type filter, shows the name on the type button, and clears the loaded
 * items. It then calls reset so the list reloads for the new type.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;

class SelectCallback implements VoidCallback {

	final InfoList page;

	SelectCallback(InfoList page) {
		this.page = page;
	}

	@Override
	public void onConfirm() {
		this.page.typeButton.setSelected(false);
		this.page.host.getPopup().setViewAlpha(this.page.listView, 1.0F);
		this.page.typeId = ((Channel) this.page.host.getPopup().getItem()).categoryId;
		this.page.typeName = ((Channel) this.page.host.getPopup().getItem()).name;
		this.page.typeButton.setText(this.page.typeName);
		// items can still be null if no page has loaded yet.
		if (this.page.items != null) {
			this.page.items.clear();
		}
		this.page.reset();
	}
}
