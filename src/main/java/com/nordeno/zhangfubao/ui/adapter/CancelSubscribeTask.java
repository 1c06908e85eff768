/*
 * Cancels one reservation through the API. When the reply's disabledValue is 0, it shows a success
 * toast, drops the project from the adapter, refreshes the list and notifies the adapter's
 * listener.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Project;
import com.nordeno.zhangfubao.model.Selection;

class CancelSubscribeTask extends AsyncLoader {

	final BenefitRecordAdapter adapter;

	public CancelSubscribeTask(BenefitRecordAdapter adapter, Project project) {
		this.adapter = adapter;
		this.project = project;
	}

	Project project;
	Selection result;

	@Override
	protected void prepare() {
		// Stores the reply for updateUi, which reads it and so depends on this step having run
		// first.
		result = WealthApi.getInstance().cancelBenefitSubscribe(project.id);
	}

	@Override
	protected void updateUi() {
		// Any nonzero value leaves the list unchanged and shows nothing.
		if (result.disabledValue == 0) {
			AppEnvironment.getProxyContext().showToast("取消预约成功");
			adapter.removeItem(project);
			// The notify call makes the list redraw without the removed row.
			adapter.notifyDataSetChanged();
			if (adapter.listener != null) {
				adapter.listener.onConfirm();
			}
		}
	}
}
