/*
 * Full-screen web page that shows a return-profit item, with back and share buttons. Building the
 * views enables JavaScript, installs ProfitWebViewClient, sets a cookie for the site's wealth path
 * and starts LoadReturnProfitTask, which later calls loadUrl. profitInfo, loadingDialog and
 * loadingContainer are package-visible state shared with that task, the web client and the share
 * helpers. share() opens a one-key share sheet built from profitInfo and the current user id, and
 * ShareActionListener and ProfitShareCustomizer receive its callbacks.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.model.ShareInfo;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class ReturnProfitPage extends OverlayPage implements View.OnClickListener {
	
	private ViewGroup rootView;
	private View backButton;
	private ImageButton shareButton;
	private WebView webView;
	/**
	 * Set by ProfitWebViewClient when a page starts loading and nulled when it finishes or fails.
	 */
	LoadingView loadingDialog;
	ViewGroup loadingContainer;
	/**
	 * Created empty with the page; its fields feed the load URL, the share sheet and the share
	 * report.
	 */
	ShareInfo profitInfo = new ShareInfo();
	
	@Override
	protected void initViews() {
		
	}
	
	public void reload() {
		open();
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)app.inflate(R.layout.lo_return_profit);
		app.addContentFullScreen(rootView);
		webView = (WebView)rootView.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProfitWebViewClient(this));
		// The cookie is set before the task calls loadUrl, so the first request can carry it.
		CookieManager.getInstance().setCookie("http://www.wealth-site.example/wealth/", Constants.cookie);
		
		loadingContainer = (ViewGroup)rootView.findViewById(R.id.vg_loading);
		
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		shareButton = (ImageButton)rootView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		
		// Started last, after the web view and loading container exist, because its updateUi calls
		// loadUrl and the page start that follows uses loadingContainer.
		new LoadReturnProfitTask(this).execute();
	}

	@Override
	protected void releaseViews() {
		// Stops any load in progress before the root view is removed.
		webView.stopLoading();
		app.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		
	}

	@Override
	protected void onPostShow() {
		super.onPostShow();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			app.goBack();
		} else if (v == shareButton) {
			share();
		}
	}
	
	final void share() {
		OnekeyShare oks = new OnekeyShare();  
         //关闭sso授权
		oks.disableSSOWhenAuthorize();   
	   	oks.setTitle(profitInfo.name);   
	   	// The same share URL with the userId query is used for the title link, the content link
	   	// and the site link.
	   	oks.setTitleUrl(profitInfo.shareUrl + "?userId=" + Globals.user.id);     
	   	
	   	oks.setText(profitInfo.intro);   	
	   	
	   	// When imageUrl is exactly the site root with no path, a fixed logo image on the same site
	   	// is used instead.
	   	if (profitInfo.imageUrl.equals("http://www.wealth-site.example")) {
	   		oks.setImageUrl("http://www.wealth-site.example/resource/logo/icon.png");
	   	} else {
	   		oks.setImageUrl(profitInfo.imageUrl);  
	   	}
	   	oks.setUrl(profitInfo.shareUrl + "?userId=" + Globals.user.id);    
	   	oks.setSite(app.getContext().getString(R.string.app_name));     
	   	oks.setSiteUrl(profitInfo.shareUrl + "?userId=" + Globals.user.id);   

	   	oks.setCallback(new ShareActionListener(this));
	   	oks.setShareContentCustomizeCallback(new ProfitShareCustomizer(this));  
	   	oks.show(app.getContext());
	}

	
}
