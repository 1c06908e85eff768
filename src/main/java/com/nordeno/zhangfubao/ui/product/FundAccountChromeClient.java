/*
 * Chrome client for the fund account page; it keeps the page reference but discards every received
 * title.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FundAccountChromeClient extends WebChromeClient{
	final FundAccountPage page;
	FundAccountChromeClient(FundAccountPage page) {
		this.page = page;
	}
	
	@Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
