/*
 * Adjusts shared content per platform. For WeChat Moments the title becomes the fixed prefix, a
 * separator and the article name, while other platforms keep the title set in showShareDialog.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 微信分享消息
 */
class WechatShareCallback implements ShareContentCustomizeCallback {
	final InfoDetail detail;
	
	WechatShareCallback(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if (WechatMoments.NAME.equals(platform.getName())) {
			paramsToShare.setTitle("掌富宝" + " | " + detail.info.name);
		}
	}
}
