/*
 * Drives the loading overlay of InfoDetail across page loads and sends pic: links to an image
 * viewer. onPageStarted shows the overlay with a fresh LoadingView, and onPageFinished or
 * onReceivedError removes it. onPageFinished also injects the anchor click script again. It shares
 * loadingDialog and loadingView with InfoChromeClient, which may clear them first.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

/**
 * 信息页面数据载入  h5
 * @see android.webkit.WebViewClient
 */
class InfoWebViewClient extends WebViewClient {
	final InfoDetail detail;
	
	InfoWebViewClient(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// If InfoChromeClient already cleared the dialog past 40 percent, nothing is dismissed
		// here.
		if (detail.loadingDialog != null) {
			detail.loadingDialog.dismiss();
			ViewUtils.hide(detail.loadingView);
			detail.loadingDialog = null;
		}
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url); 
		// Injection follows each finished page, so every loaded page gets its anchors bound.
		detail.injectImageClickScript();
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) { 
		view.getSettings().setJavaScriptEnabled(true);
		// An earlier dialog is dismissed before a new one replaces it, so repeated starts leave
		// only one dialog attached.
		if (detail.loadingDialog != null) {
			detail.loadingDialog.dismiss();
		}
		detail.loadingDialog = LoadingView.attach(detail.host.getContext(), detail.loadingView);
		ViewUtils.show(detail.loadingView); 

		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {			// 当加载网页的某个资源发生错误
		if (detail.loadingDialog != null) {  // 错误时
			detail.loadingDialog.dismiss();
			detail.loadingDialog = null;
		}
		ViewUtils.hide(detail.loadingView);
		LoadingHandler.showPrompt(detail.host.getContext(), "网络错误", null);
		
		super.onReceivedError(view, errorCode, description, failingUrl);  
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		boolean result = true;
		if (url.startsWith("pic:")) {
			// pic:开头的链接作为图片地址打开，相对地址补全为站点地址
			String imageUrl = url.replace("pic:", "");
			if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
				imageUrl = "http://www.fortune-app.example" + imageUrl;
			}
			Intent intent = new Intent(); 
			intent.putExtra("image", imageUrl);
			intent.setClass(detail.host.getContext(), ShowWebImageActivity.class);
			detail.host.getContext().startActivity(intent);
			// Fade-in for the image viewer while the current screen stays in place.
			detail.host.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_stay);
			
		} else {
			// Other URLs fall back to the default handling.
			result = super.shouldOverrideUrlLoading(view, url); 
		}
		return result;
	}
}
