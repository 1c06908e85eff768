/*
 * Drives the page's loading view from web view events. On page start it swaps in a new loading
 * view, and on finish it dismisses it and hides the container. On error it also shows a
 * network-error prompt. A null loadingDialog on the page means no loading view is showing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class WebPageClient extends WebViewClient {

	final WebPage page;

	WebPageClient(WebPage page) {
		this.page = page;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (this.page.loadingDialog != null) {
			this.page.loadingDialog.dismiss();
			ViewUtils.hide(this.page.loadingContainer);
			this.page.loadingDialog = null;
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Any existing loading view is dismissed first, so redirects do not stack one loading view
		// on another.
		if (this.page.loadingDialog != null) {
			this.page.loadingDialog.dismiss();
		}
		this.page.loadingDialog = LoadingView.attach(this.page.host.getActivity(), this.page.loadingContainer);
		ViewUtils.show(this.page.loadingContainer);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (this.page.loadingDialog != null) {
			this.page.loadingDialog.dismiss();
			this.page.loadingDialog = null;
		}
		// The container is hidden even when no loading view was set.
		ViewUtils.hide(this.page.loadingContainer);
		// The prompt text means "network error".
		LoadingHandler.showPrompt(this.page.host.getActivity(), "网络错误", null);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
