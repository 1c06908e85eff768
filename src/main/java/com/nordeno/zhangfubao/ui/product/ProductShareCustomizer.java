/*
 * Changes the share content per platform just before the share library sends it. For Wechat
 * Moments the title becomes the app name plus the product title; for example a title "Fund A"
 * gives "掌富宝 | Fund A". Every other platform keeps the title set in showShareDialog.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class ProductShareCustomizer implements ShareContentCustomizeCallback {
    final ProductDetailFragment owner;

    ProductShareCustomizer(ProductDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShare(Platform platform, ShareParams paramsToShare) {
        // 判断指定的平台，若针对此平台变换分享文字，不指定的平台用原来的
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle("掌富宝 | " + owner.product.title);
        }
    }
}
