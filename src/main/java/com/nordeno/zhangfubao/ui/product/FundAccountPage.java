/*
 * Full-screen overlay that shows one URL in a WebView, with a loading indicator and a back button.
 * setUrl stores the address and opens the page. buildViews inflates the layout and finds the
 * views. Once the enter transition ends, initWebView attaches both clients, configures the
 * settings and loads the stored URL. loadingView and loadingContainer are package fields so that
 * FundAccountViewClient can show and hide the indicator during each load.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class FundAccountPage extends OverlayPage implements View.OnClickListener {
	private ViewGroup rootView;
	
	private View backButton;
	private WebView webView;
	private String url;
	/**
	 * Set by the view client when a page starts and reset to null once dismissed; null means no
	 * indicator is showing.
	 */
	LoadingView loadingView;
	ViewGroup loadingContainer;
	
	/**
	 * The url must be stored before open(), because onEnterFinished loads it through initWebView.
	 */
	public void setUrl(String url) {
		this.url = url;
		open();
	}
	
	@Override
	protected void initViews() {
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)activity.inflate(R.layout.lo_xtb_fund_account);
		activity.addContentFullScreen(rootView);

		// initViews
		webView = (WebView) rootView.findViewById(R.id.webview);
		loadingContainer = (ViewGroup)rootView.findViewById(R.id.vg_loading);
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void releaseViews() {
		activity.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		initWebView();
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			activity.goBack();
		}
	}

	private void initWebView() {
	    // These clients drive loadingView and loadingContainer, so both must already be set by
	    // buildViews.
	    webView.setWebChromeClient(new FundAccountChromeClient(this));
	    webView.setWebViewClient(new FundAccountViewClient(this));
	    webView.getSettings().setJavaScriptEnabled(true);
	    // 设置可以对网页进行缩放
	    webView.getSettings().setBuiltInZoomControls(true);
	    // Pinch zoom stays available through the built-in controls while the on-screen zoom
	    // buttons are hidden.
	    webView.getSettings().setDisplayZoomControls(false);
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
	    } else {
	        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    }
	    
	    loadUrl(url);
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
