/*
 * Drives the loading indicator and link handling of a ReturnProfitPage's web view. A page start
 * attaches a LoadingView to the page's loading container and shows it. A page finish or a load
 * error dismisses it and clears the page's loadingDialog field, and an error also shows a
 * network-error prompt. Links with a pic: prefix open in ShowWebImageActivity, and links
 * containing action_request start the page's share flow instead of navigating.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

class ProfitWebViewClient extends WebViewClient {
	final ReturnProfitPage page;
	ProfitWebViewClient(ReturnProfitPage p) {
		page = p;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		// Nulling the field after dismissal makes a later finish callback skip both the dismiss
		// and the hide.
		if (page.loadingDialog != null) {
			page.loadingDialog.dismiss();
			ViewUtils.hide(page.loadingContainer);
			page.loadingDialog = null;
		}
		super.onPageFinished(webview, url);
	}

	@Override
	public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		// The returned LoadingView is kept on the page so the finish or error callback can dismiss
		// it.
		page.loadingDialog = LoadingView.attach(page.app.getContext(), page.loadingContainer);
		ViewUtils.show(page.loadingContainer);
		super.onPageStarted(webview, url, bitmap);
	}

	@Override
	public void onReceivedError(WebView webview, int errCode, String desc, String url) {
		if (page.loadingDialog != null) {
			page.loadingDialog.dismiss();
			page.loadingDialog = null;
		}
		// Hidden whether or not a dialog was attached, unlike in onPageFinished.
		ViewUtils.hide(page.loadingContainer);
		LoadingHandler.showPrompt(page.app.getContext(), "网络错误", null);
		super.onReceivedError(webview, errCode, desc, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (url.startsWith("pic:")) {
			// Example: pic:/img/a.png becomes /img/a.png, which lacks the site prefix and so gets
			// the site root prepended. A pic: URL that already starts with the site root is left
			// as is.
			url = url.replace("pic:", "");
			if (!url.startsWith("http://www.wealth-site.example")) {
				url = "http://www.wealth-site.example" + url;
			}
			Intent intent = new Intent();
			intent.putExtra("image", url);
			intent.setClass(page.app.getContext(), ShowWebImageActivity.class);
			page.app.getContext().startActivity(intent);
			page.app.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_stay);
			// Returning true in this branch and the next keeps the web view from loading the URL
			// itself.
			return true;
		} else if (url.contains("action_request")) {
			page.share();
			return true;
		}
		return super.shouldOverrideUrlLoading(webview, url);
	}
	
}
