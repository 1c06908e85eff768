/*
 * Click handler for one special row built by LoadSpecialTask; it keeps that row's Notice and opens
 * the special by noticeId through the task owner's activity.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.Notice;

class SpecialClickListener implements View.OnClickListener {
    final LoadSpecialTask task;
    private final Notice notice;

    SpecialClickListener(LoadSpecialTask task, Notice notice) {
        this.task = task;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        task.owner.activity.openSpecial(this.notice.noticeId);
    }
}
