/*
 * Share hook for the buyback detail page. For the WechatMoments platform only, the title becomes
 * the fixed app title, a " | " separator and the page's shareText.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareTitleCustomizer implements ShareContentCustomizeCallback {
    final BuybackDetailPage page;

    ShareTitleCustomizer(BuybackDetailPage page) {
        this.page = page;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            shareParams.setTitle("\u638C\u5bCC\u5B9D | " + page.shareText);
        }
    }
}
