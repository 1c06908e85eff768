/*
 * Attached to the remove icon of each record the user owns, it opens a ConfirmDialog asking to
 * cancel the booking; only the dialog's confirm button, through CancelConfirmListener, performs
 * the cancellation.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.InvestRecord;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

/**
 * 取消预约：item中点击按钮
 */
class CancelDialogListener implements View.OnClickListener {

	private final InvestRecord item;
	/**
	 * Read by CancelConfirmListener to reach the adapter.
	 */
	final BuyBackRecordAdapter adapter;

	CancelDialogListener(BuyBackRecordAdapter adapter, InvestRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Confirm Cancel Booking
		String title = "确定要取消预约吗？";
		String msg = "取消预约后系统将删除您的预约信息";
		ConfirmDialog.show(AppEnvironment.getProxyContext().getContext(), title, msg, null, new CancelConfirmListener(this, item));
	}
}
