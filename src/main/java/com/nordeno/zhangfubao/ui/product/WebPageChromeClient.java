/*
 * Chrome client for a FundFlowPage that keeps the page reference and drops every received title.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient{
	final FundFlowPage page;
	WebPageChromeClient(FundFlowPage page) {
		this.page = page;
	}
	
	/**
	 * 不显示标题
	 */
	@Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
