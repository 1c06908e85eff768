/*
 * Ties ChargePage's loading indicator to WebView page events through the page's loadingView and
 * loadingContainer fields. On a page start it attaches a new LoadingView into the container and
 * shows it. On a finish it dismisses the loader and hides the container. On an error it does the
 * same and then shows a network-error prompt. Form resubmission falls through to the default
 * WebViewClient handling.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

class ChargeWebClient extends WebViewClient {
    final ChargePage page;

    ChargeWebClient(ChargePage page) {
        this.page = page;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Does nothing without a loader, so repeated finishes or a finish after an error have no
        // effect.
        if (null != page.loadingView) {
            page.loadingView.dismiss();
            ViewUtils.hide(page.loadingContainer);
            page.loadingView = null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new loader is attached on every start; a start before the last finish dismisses the
        // earlier one first.
        if (null != page.loadingView) {
            page.loadingView.dismiss();
        }
        page.loadingView = LoadingView.attach(page.activity.getContext(), page.loadingContainer);
        ViewUtils.show(page.loadingContainer);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (null != page.loadingView) {
            page.loadingView.dismiss();
            page.loadingView = null;
        }
        // Hidden even when no loader was attached, unlike in onPageFinished.
        ViewUtils.hide(page.loadingContainer);
        LoadingHandler.showPrompt(page.activity.getContext(), "网络错误", null);
    }
}
