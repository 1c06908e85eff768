package com.nordeno.zhangfubao.ui.product;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The JavaScript bridge "imagelistner" of the article pages: the onclick script that InfoDetail
 * and ActivityDetailPage inject reports each tapped link to openImage, and the page's web client
 * opens it as it opens a followed link ("pic:" links in ShowWebImageActivity).
 */
class ImageTapBridge {
	final WebView webView;
	final WebViewClient client;

	ImageTapBridge(WebView webView, WebViewClient client) {
		this.webView = webView;
		this.client = client;
	}

	/**
	 * Only methods with this annotation can be called from page script on API 17 and later.
	 */
	@JavascriptInterface
	public void openImage(final String url) {
		// Called on the bridge's thread; the web client runs on the UI thread.
		webView.post(new Runnable() {
			@Override
			public void run() {
				// The return value is ignored, so the client must open the link itself rather than
				// leave it to the WebView.
				client.shouldOverrideUrlLoading(webView, url);
			}
		});
	}
}
