/*
 * Keeps the invest record page's loading indicator in step with WebView loads. On each page start
 * it attaches a LoadingView to the page's container and shows the container. On finish it
 * dismisses the view and hides the container. On error it does the same and then shows a
 * network-error prompt.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class InvestRecordViewClient extends WebViewClient{
	final InvestRecordPage page;
	InvestRecordViewClient(InvestRecordPage page) {
		this.page = page;
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Only acts while an indicator is stored, so a finish arriving after an error, or a second
		// finish, changes nothing.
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
