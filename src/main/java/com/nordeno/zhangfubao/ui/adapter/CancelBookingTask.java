/*
 * Cancels one buy-back subscription. prepare sends the record id to WealthApi and keeps the reply
 * in result. updateUi acts only on a disabledValue of 0: it shows a toast, removes the record from
 * the adapter and notifies the adapter's listener.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.InvestRecord;
import com.nordeno.zhangfubao.model.Selection;

/**
 * 取消预约
 */
class CancelBookingTask extends AsyncLoader {
	
	final BuyBackRecordAdapter adapter;
	InvestRecord item;
	Selection result;
	
	public CancelBookingTask(BuyBackRecordAdapter adapter, InvestRecord item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	protected void prepare() {
		result = WealthApi.getInstance().cancelBuybackSubscribe(item.id);
	}

	@Override
	protected void updateUi() {
		if(result.disabledValue == 0) {
			AppEnvironment.getProxyContext().showToast("取消预约成功");
			adapter.removeItem(item);
			if (adapter.listener != null)
				adapter.listener.onConfirm();
		}
	}
}
