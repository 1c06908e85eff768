/*
 * Called after a login prompted by the save button. It sets the cookie from Constants.cookie for
 * the site path so later WebView requests there send it, then goes back from the login screen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * 收藏登录
 */
class SaveLoginCallback implements VoidCallback {
	final InfoDetail detail;

	SaveLoginCallback(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onConfirm() {
		CookieManager cookieManager =  CookieManager.getInstance();
		cookieManager.setCookie("http://www.fortune-app.example/wealth/",  Constants.cookie);	//收藏
		detail.host.goBack();
	}
}
