/*
 * Full-screen overlay that shows one product's page in a WebView. setProduct keeps the product and
 * opens the overlay, and buildViews inflates the layout and finds the views. After the enter
 * transition, initWebView attaches the chrome and view clients, sets up JavaScript and zoom, and
 * loads product.url. The view client reaches loadingView and loadingContainer directly to show and
 * hide the indicator.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class ProductDetailPage extends OverlayPage implements View.OnClickListener {
	private ViewGroup rootView;
	
	private View backButton;
	private WebView webView;
	private ProductSummary product;
	/**
	 * Non-null only while a load is in progress; the view client sets it and clears it.
	 */
	LoadingView loadingView;
	ViewGroup loadingContainer;
	
	/**
	 * The product must be set before open(), because onEnterFinished reads product.url and a null product
	 * would throw there.
	 */
	public void setProduct(ProductSummary product) {
		this.product = product;
		open();
	}
	
	@Override
	protected void initViews() {
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)activity.inflate(R.layout.lo_xtb_product_detail);
		activity.addContentFullScreen(rootView);

		// initViews
		webView = (WebView) rootView.findViewById(R.id.webview);
		loadingContainer = (ViewGroup)rootView.findViewById(R.id.vg_loading);
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void releaseViews() {
		// Halts any load still running before the layout is removed, so the WebView stops fetching
		// once the overlay is released.
		webView.stopLoading();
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
	    webView.setWebChromeClient(new ProductDetailChromeClient(this));
	    webView.setWebViewClient(new ProductDetailViewClient(this));
	    webView.getSettings().setJavaScriptEnabled(true);
	    // 设置可以对网页进行缩放
	    webView.getSettings().setBuiltInZoomControls(true);
	    // Keeps pinch zoom but hides the on-screen zoom buttons.
	    webView.getSettings().setDisplayZoomControls(false);
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
	    } else {
	        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    }
	    
	    loadUrl(product.url);
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
