/*
 * Adjusts share content per platform just before a share from ReturnProfitPage goes out. Only
 * WechatMoments gets a title of the profit name and intro joined by a vertical bar; other
 * platforms keep what share() set.
 */
package com.nordeno.zhangfubao.ui.product;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

class ProfitShareCustomizer implements ShareContentCustomizeCallback {
	final ReturnProfitPage page;
	ProfitShareCustomizer(ReturnProfitPage p) {
		page = p;
	}

	@Override
	public void onShare(Platform platform, ShareParams shareParams) {
		//判断是否是朋友圈
		if(WechatMoments.NAME.equals(platform.getName())) {
			// Example: name "A" and intro "B" give the title "A | B".
			String text = page.profitInfo.name + " | " + page.profitInfo.intro;
			shareParams.setTitle(text);
		}
		
	}
}
