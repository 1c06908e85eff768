/*
 * Article detail overlay that shows an article's page in a WebView with like, save, share and back
 * actions. setInfo stores the article and opens the page. buildViews wires the WebView to
 * InfoWebViewClient, InfoChromeClient and a JavaScript bridge named imagelistner, and sets a site
 * cookie. Once shown, LoadInfoTask fetches view data, loads info.url and refreshes the counts.
 * Like and save run LikeTask or CollectTask when logged in and otherwise ask for login, while the
 * web clients show and clear the shared loading overlay as pages load.
 */
package com.nordeno.zhangfubao.ui.product;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

@SuppressLint("SetJavaScriptEnabled") public class InfoDetail extends OverlayPage implements View.OnClickListener {

	private WebView webView; // h5页面
	private ViewGroup contentView;
	private TextView viewCountText;  //浏览量
	private ImageButton shareButton;
	private View backButton;  // 回退

	/**
	 * Article being shown, set by setInfo before open() and read by the tasks, web clients and
	 * share dialog.
	 */
	ArticleDetail info;
	
	TextView likeCountText; //点赞的数量
	ImageView likeIcon;  //点赞图标

	private ViewGroup likeLayout; //点赞点击事件

	private ViewGroup saveLayout; //收藏板块

	/**
	 * Shared with both web clients. loadingDialog is set to null after each dismiss, except when
	 * onPageStarted replaces it with a new one.
	 */
	ViewGroup loadingView;  //加载样式页面
	LoadingView loadingDialog;

	/**
	 * favor 1 shows the red like icon and 0 the plain one, and any other value leaves the icon
	 * unchanged. The like count comes from goods and the view count from comments.
	 */
	final void refreshLikeState() {
		if (info.favor == 1) {
			likeIcon.setImageResource(R.drawable.icon_like_red);
		} else if (info.favor == 0) {
			likeIcon.setImageResource(R.drawable.list_good);
		}
		ViewUtils.setText(likeCountText, String.valueOf(info.goods));
		ViewUtils.setText(viewCountText, String.valueOf(info.comments));
	}
	

	/**
	 * Builds a share sheet from info. The title link, page link and site link all use info.url,
	 * and the text is the article name. WechatShareCallback then changes the title for one
	 * platform.
	 */
	private void showShareDialog() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		oks.setTitle("掌富宝");  // 标题
		oks.setTitleUrl(info.url);
		oks.setText(info.name);  
		// The server image is shared unless it is just the bare site address, in which case
		// sltImageUrl is used.
		if(!info.imageUrl.equals("http://www.finance-app.example")){
			oks.setImageUrl(info.imageUrl); //后台传过来的图片
		}else {
			oks.setImageUrl(info.sltImageUrl);
		}
		
		oks.setUrl(info.url); //分享的网络连接
		oks.setSite(host.getContext().getString(R.string.app_name));
		oks.setSiteUrl(info.url);
		//自定义微信的消息内容
		oks.setShareContentCustomizeCallback(new WechatShareCallback(this));

		// 启动分享GUI
		oks.show(host.getContext());
		
	}
	
	/**
	 * Runs from InfoWebViewClient.onPageFinished, so only the anchors present at that moment get
	 * the handler that forwards their href to imagelistner.openImage.
	 */
	final void injectImageClickScript() {
		// 为所有<a>标签绑定点击事件，交给imagelistner打开链接
		String js = 
				"javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"a\"); " +
				"for(var i=0;i<objs.length;i++)  {" +
				"    objs[i].onclick=function()  " +
				"    {  " +
				"        window.imagelistner.openImage(this.href);  " +
				"    }  " +
				"}" +
				"})()";
				
				webView.loadUrl(js);
	}

	/**
	 * Stores the article first, because the tasks started after the page is shown read this field.
	 */
	public void setInfo(ArticleDetail info) {
		this.info = info;
		
		// 读取详情
		open();
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void buildViews() {
		contentView = (ViewGroup) host.inflate(R.layout.lo_info_detail);
		host.addContentFullScreen(contentView);
		
		webView = (WebView) contentView.findViewById(R.id.webview);
		// JavaScript must be on for the injected script and the bridge, and the web client turns
		// it on again on each page start and finish.
		webView.getSettings().setJavaScriptEnabled(true);
		InfoWebViewClient client = new InfoWebViewClient(this);
		webView.setWebViewClient(client);
		// The bridge name must match the window.imagelistner object the injected script calls.
		webView.addJavascriptInterface(new ImageTapBridge(webView, client), "imagelistner");
		webView.setWebChromeClient(new InfoChromeClient(this)); 

		CookieManager cookieManager =  CookieManager.getInstance();
		// The cookie is set before LoadInfoTask loads the page, so requests to that site path
		// carry it.
		cookieManager.setCookie("http://www.fortune-app.example/wealth/",  Constants.cookie);				
		webView.getSettings().setPluginState(WebSettings.PluginState.ON); 

		loadingView = (ViewGroup) contentView.findViewById(R.id.vg_loading);
		likeCountText = (TextView) contentView.findViewById(R.id.tv_like);
		viewCountText = (TextView) contentView.findViewById(R.id.tv_viewnum);
		likeLayout = (ViewGroup) contentView.findViewById(R.id.vg_like);
		likeLayout.setOnClickListener(this);
		likeIcon = (ImageView) contentView.findViewById(R.id.iv_like);
		
		saveLayout = (ViewGroup) contentView.findViewById(R.id.vg_save_info);
		saveLayout.setOnClickListener(this);
		
		backButton = contentView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		shareButton = (ImageButton) contentView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);

	}

	@Override
	protected void releaseViews() {
		// The WebView is paused and stopped before it is removed, and destroyed last. It cannot be
		// reused after destroy(), and buildViews takes a fresh one from each newly inflated
		// layout.
		webView.onPause();
		webView.stopLoading();
		host.removeContentFullScreen(contentView);
		webView.destroy();
	}

	@Override
	protected View getRootView() {
		return contentView;
	}

	/**
	 * Both this and onPostShow start a LoadInfoTask, and each one loads info.url again and
	 * refreshes the counts.
	 */
	@Override
	protected void onEnterFinished() {
		// 读取信息页面，更新浏览量
		new LoadInfoTask(this).execute();
	}
	
	@Override
	protected void onPostShow() {
		super.onPostShow();
		
		// 更新浏览量
		new LoadInfoTask(this).execute();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			host.goBack();
		} else if (view == likeLayout) {
			// Without login, a login screen opens with a callback that sets the cookie and goes
			// back. The like or save is not repeated afterwards.
			if(!Globals.loggedIn){
				host.showToast("您尚未登录,请先登录");
				host.requireLogin(new LikeLoginCallback(this));
				
			}else{
				 new LikeTask(this).execute();   //点赞的异步线程
			}
		} else if(view == saveLayout){
			if(!Globals.loggedIn){
				host.showToast("您尚未登录,请先登录");
				host.requireLogin(new SaveLoginCallback(this));
			}else{
				new CollectTask(this).execute();//收藏
			}
		}else if(view == shareButton){
			showShareDialog();
		}
	}
}
