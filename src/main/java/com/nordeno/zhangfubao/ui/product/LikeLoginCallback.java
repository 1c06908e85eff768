/*
 * Called after a login prompted by the like button. It sets the cookie from Constants.cookie for
 * the site path so later WebView requests there send it, then goes back from the login screen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * 点赞登录
 */
class LikeLoginCallback implements VoidCallback {
	final InfoDetail detail;

	LikeLoginCallback(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onConfirm() {
		CookieManager cookieManager =  CookieManager.getInstance();
		cookieManager.setCookie("http://www.fortune-app.example/wealth/",  Constants.cookie);	//点赞
		detail.host.goBack();
	}
}
