/*
 * Web client for the course page that drives its loading overlay and routes image links. Each page
 * start attaches a fresh LoadingView into page.loadingView. A finish or an error dismisses it and
 * nulls the reference, though FullscreenChromeClient may already have done so once progress passed
 * 40. URLs with the "pic:" scheme become absolute image addresses and open in ShowWebImageActivity
 * instead of the WebView.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

class CourseWebViewClient extends WebViewClient {
    final CourseDetailPage page;

    CourseWebViewClient(CourseDetailPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null check makes this a no-op when the chrome client or an error has already
        // dismissed the indicator, so it is not dismissed again.
        if (page.loadingIndicator != null) {
            page.loadingIndicator.dismiss();
            ViewUtils.hide(this.page.loadingView);
            this.page.loadingIndicator = null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new indicator replaces the field on every start, so only the latest one is tracked.
        this.page.loadingIndicator = LoadingView.attach(this.page.app.getContext(), this.page.loadingView);
        ViewUtils.show(this.page.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.page.loadingIndicator != null) {
            this.page.loadingIndicator.dismiss();
            this.page.loadingIndicator = null;
        }

        // The overlay is hidden even when no indicator was attached, and then an error prompt is
        // shown.
        ViewUtils.hide(this.page.loadingView);
        LoadingHandler.showPrompt(this.page.app.getContext(), "\u7F51\u7edc\u9519\u8bef", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overridden = false;
        // Links with the "pic:" scheme open the image in the image viewer
        if (url.startsWith("pic:")) {
            // replace removes every "pic:" occurrence. For example, "pic:/img/a.jpg" becomes
            // "/img/a.jpg", which lacks the host and so gets the fixed site prefix.
            String imageUrl = url.replace("pic:", "");
            if (!imageUrl.startsWith("http://www.portal.example")) {
                imageUrl = "http://www.portal.example" + imageUrl;
            }

            Intent intent = new Intent();
            intent.putExtra("image", imageUrl);
            intent.setClass(this.page.app.getContext(), ShowWebImageActivity.class);
            this.page.app.getContext().startActivity(intent);
            // Replaces the activity transition with a fade-in while the current screen stays in
            // place.
            this.page.app.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_stay);
            overridden = true;
        } else {
            // Other URLs get the default handling, which lets the WebView load them itself.
            overridden = super.shouldOverrideUrlLoading(view, url);
        }

        return overridden;
    }

}
