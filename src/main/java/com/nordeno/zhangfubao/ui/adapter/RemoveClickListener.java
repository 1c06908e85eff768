/*
 * Confirm handler for the cancel-reservation dialog; it starts a CancelSubscribeTask for the
 * project captured when the remove icon was tapped.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.model.Project;

class RemoveClickListener implements View.OnClickListener {

	final BenefitRecordAdapter adapter;
	private final Project project;

	RemoveClickListener(BenefitRecordAdapter adapter, Project project) {
		this.adapter = adapter;
		this.project = project;
	}

	@Override
	public void onClick(View v) {
		// 点击了删除预约
		new CancelSubscribeTask(adapter, project).execute();
	}
}
