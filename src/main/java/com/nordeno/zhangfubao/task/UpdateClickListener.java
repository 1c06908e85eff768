package com.nordeno.zhangfubao.task;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordeno.zhangfubao.cache.Globals;

class UpdateClickListener implements OnClickListener {
    final UpdateChecker checker;

    UpdateClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View view) {
        new ApkDownloader(Globals.latestVersion.url).start();
    }
}
