/*
 * Confirm action of the AdDialog shown by VipPromptTask. It copies the id, name, image, URL and
 * share URL of AppData.popActivity into a new ArticleDetail and opens it through the host.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.ArticleDetail;

class PromptCallback implements VoidCallback {
    final VipPromptTask task;

    PromptCallback(VipPromptTask task){
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // Reads AppData.popActivity at click time, not when the dialog was shown, so it must still
        // be non-null then.
        ArticleDetail detail = new ArticleDetail();
        detail.id = AppData.popActivity.infoId;
        detail.name = AppData.popActivity.name;
        detail.imageUrl = AppData.popActivity.imageUrl;
        detail.url = AppData.popActivity.url;
        detail.shareUrl = AppData.popActivity.shareUrl;
        AppEnvironment.getProxyContext().openActivityDetail(detail);
    }
}
