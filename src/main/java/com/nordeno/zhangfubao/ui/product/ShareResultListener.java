/*
 * Reacts to OnekeyShare results: only a completed share starts ShareRewardTask for the page, while
 * cancellations and errors are ignored without any message.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListener
    implements PlatformActionListener
{
    final ActivityDetailPage page;

    ShareResultListener(ActivityDetailPage page) {
    this.page = page;
}

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {
        ShareRewardTask task = new ShareRewardTask(page);
        task.execute();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

}
