/*
 * OK-button handler of the cancel dialog: it starts a CancelBookingTask for its record, using the
 * adapter held by the CancelDialogListener that opened the dialog.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.model.InvestRecord;

/**
 * 取消预约：确认对话框中点击确定
 */
class CancelConfirmListener implements View.OnClickListener {
	
	private final InvestRecord item;
	final CancelDialogListener parent;

	CancelConfirmListener(CancelDialogListener parent, InvestRecord item) {
		this.parent = parent;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		new CancelBookingTask(parent.adapter, item).execute();
	}
}
