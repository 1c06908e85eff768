/*
 * Drives the screen's loading indicator from page events. A page start stores LoadingView.attach's
 * result in loader and shows the area; a finish dismisses it and hides the area. An error
 * dismisses it, hides the area and shows a network-error prompt.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

class ResetPwdWebViewClient extends WebViewClient {
    final ResetPwdFragment fragment;

    ResetPwdWebViewClient(ResetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the first finish after a start dismisses; loader is then set to null so later
        // finishes skip this block.
        if (fragment.loader != null) {
            fragment.loader.dismiss();
            ViewUtils.hide(fragment.loadingView);
            fragment.loader = null;
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loader = LoadingView.attach(fragment.app.getContext(), fragment.loadingView);
        ViewUtils.show(fragment.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (fragment.loader != null) {
            fragment.loader.dismiss();
            fragment.loader = null;
        }
        // The area is hidden even when no loader was attached.
        ViewUtils.hide(fragment.loadingView);
        LoadingHandler.showPrompt(fragment.app.getContext(), "网络错误", null);
    }
}
