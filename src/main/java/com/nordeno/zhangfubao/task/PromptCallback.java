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
        ArticleDetail detail = new ArticleDetail();
        detail.id = AppData.profile.infoId;
        detail.name = AppData.profile.name;
        detail.imageUrl = AppData.profile.imageUrl;
        detail.url = AppData.profile.url;
        detail.shareUrl = AppData.profile.shareUrl;
        AppEnvironment.getProxyContext().openActivityDetail(detail);
    }
}
