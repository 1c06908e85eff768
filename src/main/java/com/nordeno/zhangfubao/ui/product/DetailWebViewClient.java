/*
 * Ties the WebView of an ActivityDetailPage to that page's loading overlay and intercepts two
 * custom link forms. A page start attaches a LoadingView; a finish or error removes it, with
 * loadingDialog null meaning none is attached. Links starting with pic: open an image viewer, and
 * links containing action_request: are reloaded with the user's id or, when logged out, lead to
 * login.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ShowWebImageActivity;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.ViewUtils;

class DetailWebViewClient
	extends WebViewClient
{
	final ActivityDetailPage page;

	DetailWebViewClient(ActivityDetailPage page){
		super();
		this.page = page;
	}

	@Override
	public void onPageFinished(WebView view, String url){
		if(page.loadingDialog != null){
			page.loadingDialog.dismiss();
			ViewUtils.hide(page.loadingView);
			page.loadingDialog = null;
		}
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url);
		// Runs after every finished page, since a newly loaded page no longer has the handlers
		// from the last injection.
		page.injectImageClick();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon){
		view.getSettings().setJavaScriptEnabled(true);
		// An indicator still attached from an earlier start is dismissed first, so at most one is
		// attached.
		if(page.loadingDialog != null){
			page.loadingDialog.dismiss();
		}
		page.loadingDialog = LoadingView.attach(page.proxy.getContext(), page.loadingView);
		ViewUtils.show(page.loadingView);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		if(page.loadingDialog != null){
			page.loadingDialog.dismiss();
			page.loadingDialog = null;
		}
		ViewUtils.hide(page.loadingView);
		LoadingHandler.showPrompt(page.proxy.getContext(), "网络错误", null);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		boolean result;
		// e.g. "pic:/img/a.png" has no scheme, so the site's base address is put in front before
		// the viewer gets it as the "image" extra.
		if(url.startsWith("pic:")){
			String imageUrl = url.replace("pic:", "");
			if(!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")){
				imageUrl = "http://www.app.example" + imageUrl;
			}
			Intent intent = new Intent();
			intent.putExtra("image", imageUrl);
			intent.setClass(page.proxy.getContext(), ShowWebImageActivity.class);
			page.proxy.getContext().startActivity(intent);
			page.proxy.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.slide_stay);
			result = true;
		}else if(url.contains("action_request:")) {
			if (Globals.loggedIn) {
                String actionUrl = url.substring(url.indexOf("action_request:")+"action_request:".length());
                actionUrl = actionUrl + "?userId="+ Globals.user.id + "&p=2";
                view.loadUrl(actionUrl);
				result = true;
            } else {
                // Both branches return true, so the WebView never follows the raw action_request
                // link itself.
                page.proxy.requireLogin(new ActionRequestLoginCallback(this));
				result = true;
            }
        } else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}

}
