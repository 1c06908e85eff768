/*
 * Drives the loading indicator of the product web page and intercepts links the page cannot open
 * by itself. A new LoadingView is attached when each page starts, and it is dismissed once on
 * finish or error. Image links open a full-screen image activity, PDF links go to PdfDownloadTask,
 * and Office documents only get a toast.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.task.PdfDownloadTask;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class ProductWebViewClient extends WebViewClient {

    final ProductDetailFragment owner;

    ProductWebViewClient(ProductDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A finish can arrive more than once or after an error has already cleared the view, so
        // the null check makes the dismissal happen only once.
        if (owner.loading != null) {
            owner.loading.dismiss();
            ViewUtils.hide(owner.loadingContainer);
            owner.loading = null;
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new loading view is attached for every page start, including redirects, and the
        // owner's field is overwritten.
        owner.loading = LoadingView.attach(owner.app.getContext(), owner.loadingContainer);
        ViewUtils.show(owner.loadingContainer);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The loading container is hidden even when no loading view is attached, and then a
        // network-error prompt is shown.
        if (owner.loading != null) {
            owner.loading.dismiss();
            owner.loading = null;
        }

        ViewUtils.hide(owner.loadingContainer);
        LoadingHandler.showPrompt(owner.app.getContext(), "网络错误", null);

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 页面中点击的图片以 pic: 开头，打开大图浏览
        if (url.startsWith("pic:")) {
            // replace removes every "pic:" in the URL. A relative path gets the site host in
            // front, so "pic:/img/a.png" becomes the host followed by "/img/a.png".
            String image = url.replace("pic:", "");
            if (!image.startsWith("http://www.finance-portal.example")){
                image = "http://www.finance-portal.example"+image;
            }

            Intent intent = new Intent();
            intent.putExtra("image", image);
            intent.setClass(owner.app.getContext(), ShowWebImageActivity.class);
            owner.app.getContext().startActivity(intent);
            // Uses a fade-in for the image screen while the current page stays in place.
            owner.app.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_stay);
            // Returning true stops the WebView from trying to load the "pic:" URL itself.
            return true;
        } else if (url.endsWith(".pdf")) {
            PdfDownloadTask task = new PdfDownloadTask();
            // The PDF URL is handed to the download task, and the WebView does not navigate.
            task.execute(url);
            return true;
        }else if(url.endsWith(".doc")||url.endsWith("docx")||url.endsWith("ppt")||url.endsWith("pptx")){
            owner.app.showToast("该文档不是pdf文档，暂无法查看");
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
