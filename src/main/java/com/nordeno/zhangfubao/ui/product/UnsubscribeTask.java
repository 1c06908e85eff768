/*
 * Deletes the subscription at the screen's selectedIndex. prepare reads that row's OrderInfo from
 * the adapter and sends its id to the API. When the reply's disabledValue is 0, updateUi drops the
 * row and refreshes the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.OrderInfo;
import com.nordeno.zhangfubao.model.Selection;

class UnsubscribeTask extends AsyncLoader {
	final SubscribeListScreen screen;
	Selection result;

	UnsubscribeTask( SubscribeListScreen screen){
		this.screen = screen;
	}
	
	@Override
	protected void prepare() {
		WealthApi api = WealthApi.getInstance();
		OrderInfo subscribe = (OrderInfo) screen.adapter.getItem( screen.selectedIndex );
		result = api.deleteProductSubscribe( subscribe.id );
	}
	
	@Override
	protected void updateUi() {
		if( result.disabledValue == 0 ){
			// selectedIndex is an int, so this is List.remove(int), which removes by position
			// rather than by object.
			screen.adapter.getItems().remove( screen.selectedIndex );
			screen.adapter.notifyDataSetChanged();
		}
	}

}
