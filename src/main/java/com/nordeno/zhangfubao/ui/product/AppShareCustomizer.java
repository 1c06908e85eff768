/*
 * Changes the share content just before it goes out: when the chosen platform is WeChat Moments,
 * the title becomes the app name joined to its slogan, and every other platform keeps the
 * parameters set in SettingsScreen.shareApp.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class AppShareCustomizer implements ShareContentCustomizeCallback {
	final SettingsScreen settings;

	AppShareCustomizer(SettingsScreen settings) {
		this.settings = settings;
	}

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		if (WechatMoments.NAME.equals(platform.getName())) {
			paramsToShare.setTitle("掌富宝 | 最佳理财哪里找，就选掌富宝");
		}
	}

}
