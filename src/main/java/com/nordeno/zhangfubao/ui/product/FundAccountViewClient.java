/*
 * Drives the fund account page's loading indicator from WebView load events. A page start attaches
 * a LoadingView in the page's container and shows it. A finish or an error dismisses it and clears
 * the page field, and an error also shows a network-error prompt.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class FundAccountViewClient extends WebViewClient{
	final FundAccountPage page;
	FundAccountViewClient(FundAccountPage page) {
		this.page = page;
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// The null check makes a repeated finish, or a finish after onReceivedError has already
		// cleared the field, do nothing.
		if (page.loadingView != null) {
			page.loadingView.dismiss();
			ViewUtils.hide(page.loadingContainer);
			page.loadingView = null;
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.loadingView = LoadingView.attach(page.activity.getActivity(), page.loadingContainer);
		ViewUtils.show(page.loadingContainer);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (page.loadingView != null) {
			page.loadingView.dismiss();
			page.loadingView = null;
		}
		ViewUtils.hide(page.loadingContainer);
		LoadingHandler.showPrompt(page.activity.getActivity(), "网络错误", null);
	}
	
	
}
