/*
 * A full-screen overlay with a web view that loads the address given through setUrl. buildViews
 * enables JavaScript, installs WebPageClient to drive the loading view, sets Constants.cookie for
 * a fixed site path, and then loads the stored address. releaseViews stops loading, removes the
 * layout and destroys the web view.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class WebPage extends OverlayPage implements OnClickListener {

	private ViewGroup container;
	private View backButton;
	private String url;
	/**
	 * loadingContainer and loadingDialog are shared with WebPageClient, which creates and clears
	 * loadingDialog on each page load.
	 */
	ViewGroup loadingContainer;
	private WebView webView;
	LoadingView loadingDialog;

	/**
	 * Stores the address before open(), because buildViews loads this.url when the views are
	 * built.
	 */
	public void setUrl(String url) {
		this.url = url;
		open();
	}

	@Override
	protected void initViews() {

	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void buildViews() {
		container = (ViewGroup) host.inflate(R.layout.lo_integral_list);
		host.addContentFullScreen(container);
		webView = (WebView) container.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		WebViewClient client = new WebPageClient(this);
		webView.setWebViewClient(client);
		CookieManager cookieManager = CookieManager.getInstance();
		// The cookie is set before loadUrl so that the first request already carries it.
		cookieManager.setCookie("http://www.finance.example/wealth/", Constants.cookie);
		loadingContainer = (ViewGroup) container.findViewById(R.id.vg_loading);
		backButton = container.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		loadUrl(this.url);
	}

	@Override
	protected void releaseViews() {
		webView.stopLoading();
		host.removeContentFullScreen(container);
		// After destroy the web view cannot be used, so loadUrl is only valid while the views are
		// built.
		webView.destroy();
	}

	@Override
	protected View getRootView() {
		return container;
	}

	@Override
	protected void onEnterFinished() {

	}

	@Override
	protected void onPostShow() {
		super.onPostShow();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			host.goBack();
		}
	}

}
