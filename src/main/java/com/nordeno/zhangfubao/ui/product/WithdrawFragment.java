/*
 * Full-screen overlay that shows a web page with a back button. setUrl stores the address and
 * opens the overlay, and buildViews inflates the layout and finds the web view and loading area.
 * Once entry finishes, initWebView attaches the clients, sets JavaScript, zoom and layout, and
 * loads the stored address. WithdrawWebViewClient sets loader and shows or hides loadingView as
 * pages start, finish or fail.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class WithdrawFragment extends OverlayPage implements View.OnClickListener {

    private View backButton;

    private ViewGroup rootView;
    /**
     * The web view client sets this when a page starts and clears it on finish or error.
     */
    LoadingView loader;
    ViewGroup loadingView;
    private String url;
    private WebView webView;

    private void initWebView() {
        webView.setWebChromeClient(new WithdrawChromeClient(this));
        webView.setWebViewClient(new WithdrawWebViewClient(this));
        // JavaScript is on, and pinch zoom is allowed with the on-screen zoom controls hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // Loads the address stored by setUrl, which must run before the overlay enters.
        loadUrl(url);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
        open();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) app.inflate(R.layout.lo_xtb_withdraw);
        app.addContentFullScreen(rootView);
        webView = (WebView) rootView.findViewById(R.id.webview);
        loadingView = (ViewGroup) rootView.findViewById(R.id.vg_loading);

        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(rootView);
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
            app.goBack();
        }
    }

}
