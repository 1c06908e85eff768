/*
 * Shows a full-screen overlay that loads one URL into a WebView, with a back button and a loading
 * area. setUrl records the URL and calls open; buildViews inflates the layout and looks up the
 * WebView, loading container and back button. onEnterFinished runs setupWebView, which attaches
 * WebPageChromeClient and WebPageViewClient, enables JavaScript and built-in zoom with hidden
 * controls, sets the layout algorithm by platform version, and loads the URL. releaseViews removes
 * the layout from the activity.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class FundFlowPage extends OverlayPage implements View.OnClickListener {
    private ViewGroup rootView;
    private View backButton;
    private WebView webView;
    private String url;

    LoadingView loadingView;

    ViewGroup loadingContainer;

    /**
     * Needs webView from buildViews and url from setUrl; called from onEnterFinished.
     */
    private void setupWebView() {
        // Both clients are handed this page, which gives them its package-visible loader fields.
        webView.setWebChromeClient(new WebPageChromeClient(this));
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        loadUrl(url);

    }

    /**
     * The URL must be in place before open so that setupWebView can load it once entering
     * finishes.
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
        rootView = (ViewGroup) activity.inflate(R.layout.lo_xtb_fund_flow);
        activity.addContentFullScreen(rootView);
        webView = (WebView) rootView.findViewById(R.id.webview);

        loadingContainer = (ViewGroup) rootView.findViewById(R.id.vg_loading);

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
        setupWebView();

    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            activity.goBack();
        }
    }

}
