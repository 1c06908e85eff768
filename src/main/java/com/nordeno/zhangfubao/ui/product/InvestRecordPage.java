/*
 * Full-screen overlay that shows an invest record URL in a WebView, with a loading indicator and a
 * back button. setUrl keeps the address and opens the overlay, and buildViews inflates the layout
 * and looks up the views. After the enter transition, initWebView installs the chrome and view
 * clients, turns on JavaScript and zoom, and loads the kept URL. The view client reaches
 * loadingView and loadingContainer directly, which is why both are package fields.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class InvestRecordPage extends OverlayPage implements View.OnClickListener {
	private ViewGroup rootView;
	
	private View backButton;
	private WebView webView;
	private String url;
	/**
	 * Holds the indicator attached at the last page start; the view client sets it to null after
	 * dismissing it.
	 */
	LoadingView loadingView;
	ViewGroup loadingContainer;
	
	/**
	 * The url is set before open(), since onEnterFinished loads it.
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
		rootView = (ViewGroup)activity.inflate(R.layout.lo_xtb_invest_record);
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
	    // The clients read loadingView and loadingContainer, which buildViews sets up.
	    webView.setWebChromeClient(new InvestRecordChromeClient(this));
	    webView.setWebViewClient(new InvestRecordViewClient(this));
	    webView.getSettings().setJavaScriptEnabled(true);
	    // 设置可以对网页进行缩放
	    webView.getSettings().setBuiltInZoomControls(true);
	    // Built-in pinch zoom remains on, but the zoom buttons are not drawn over the page.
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
