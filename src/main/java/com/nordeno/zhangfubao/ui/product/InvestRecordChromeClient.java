/*
 * Chrome client for the invest record page; it holds the page but ignores every title it receives.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InvestRecordChromeClient extends WebChromeClient{
	final InvestRecordPage page;
	InvestRecordChromeClient(InvestRecordPage page) {
		this.page = page;
	}
	
	@Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
