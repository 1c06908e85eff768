/*
 * Links WebView load events to a FundFlowPage's loadingView and loadingContainer. A start attaches
 * and shows a LoadingView. A finish dismisses it and hides the container. An error dismisses it,
 * hides the container and prompts about a network error, with the page field reset to null each
 * time.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class WebPageViewClient extends WebViewClient{
	final FundFlowPage page;
	WebPageViewClient(FundFlowPage page) {
		this.page = page;
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// A finish that follows an error, or a second finish, finds the field null and does
		// nothing.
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
