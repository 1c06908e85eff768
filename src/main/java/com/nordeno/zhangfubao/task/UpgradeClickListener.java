/*
 * Button handler of the upgrade alert; it starts an ApkDownloader for Globals.latestVersion.url.
 */
package com.nordeno.zhangfubao.task;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordeno.zhangfubao.cache.Globals;

class UpgradeClickListener implements OnClickListener {
    final UpdateChecker checker;

    UpgradeClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        new ApkDownloader(Globals.latestVersion.url).start();
    }
}
