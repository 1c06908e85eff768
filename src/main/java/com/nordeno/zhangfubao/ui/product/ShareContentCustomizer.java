/*
 * Adjusts share parameters per platform: only for WeChat Moments is the title replaced with a
 * fixed prefix plus the article name, while other platforms keep the title set in showShareMenu.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareContentCustomizer
    implements ShareContentCustomizeCallback
{
    final ActivityDetailPage page;

    ShareContentCustomizer(ActivityDetailPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle("掌富宝 | " + page.article.name);
        }
    }

}
