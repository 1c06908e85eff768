/*
 * Yes-button handler of the optional update dialog; each click starts an ApkDownloader for
 * Globals.latestVersion.url.
 */
package com.nordeno.zhangfubao.task;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordeno.zhangfubao.cache.Globals;

class RetryClickListener implements OnClickListener {
    final UpdateChecker checker;

    RetryClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View view) {
        new ApkDownloader(Globals.latestVersion.url).start();
    }
}
