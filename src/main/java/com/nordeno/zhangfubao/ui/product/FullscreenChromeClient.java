/*
 * Chrome client for the course page that handles the page's fullscreen custom views and hides the
 * loading overlay early. onShowCustomView moves the supplied view into page.fullscreenContainer
 * and hides mainContainer. onHideCustomView reverses this and notifies the saved callback. It
 * shares customView, the containers and the loading fields with CourseDetailPage and
 * CourseWebViewClient.
 */
package com.nordeno.zhangfubao.ui.product;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

class FullscreenChromeClient extends WebChromeClient {
    final CourseDetailPage page;
    private CustomViewCallback customViewCallback;

    FullscreenChromeClient(CourseDetailPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onHideCustomView() {
        this.page.mainContainer.setVisibility(View.VISIBLE);
        if (this.page.customView != null) {
            this.page.customView.setVisibility(View.GONE);
            this.page.fullscreenContainer.removeView(this.page.customView);
            this.page.customView = null;
            this.page.fullscreenContainer.setVisibility(View.GONE);
            // Exceptions from the callback are caught and ignored; the restore above has already
            // completed by then.
            try {
                this.customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At progress 41 with the overlay visible, the overlay is hidden. At exactly 40 it stays
        // until a later update or the page finishes.
        if (newProgress > 40 && this.page.loadingView.getVisibility() == View.VISIBLE) {
            if (page.loadingIndicator != null) {
                page.loadingIndicator.dismiss();
                page.loadingIndicator = null;
            }

            ViewUtils.hide(page.loadingView);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.page.customView != null) {
            // A request that comes while one view is already shown is declined at once by
            // reporting it hidden.
            callback.onCustomViewHidden();
        } else {

            // Full-screen video is only placed in the container on API level 14 and above
            if (DensityUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.page.fullscreenContainer.addView(view);
                this.page.customView = view;
                this.customViewCallback = callback;
                this.page.mainContainer.setVisibility(View.INVISIBLE);
                this.page.fullscreenContainer.setVisibility(View.VISIBLE);
                this.page.fullscreenContainer.bringToFront();
            }

            // super is called in both SDK branches. Below API 14 customView stays null, so a later
            // onHideCustomView only makes mainContainer visible.
            super.onShowCustomView(view, callback);
        }
    }
}
