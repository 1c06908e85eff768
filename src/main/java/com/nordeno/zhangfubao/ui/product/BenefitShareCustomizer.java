/*
 * For the platform named by WechatMoments.NAME, replaces the share title with a fixed prefix plus
 * the record's name, read from the detail screen's holder at share time. Other platforms keep the
 * title set by shareBenefit.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class BenefitShareCustomizer implements ShareContentCustomizeCallback {
    final BenefitConvertDetailFragment fragment;

    BenefitShareCustomizer(BenefitConvertDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle("聚益理财 | 信托转让-" + fragment.detailHolder.info.name);
        }
    }
}
