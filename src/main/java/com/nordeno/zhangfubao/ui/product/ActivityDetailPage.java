/*
 * Shows one ArticleDetail in a full-screen WebView with a back button and a share button.
 * setArticle stores the article and opens the page; buildViews needs it already set because it
 * loads article.url. The page owns the WebView and its loading overlay, while DetailWebViewClient
 * drives the overlay through the package-private loadingDialog and loadingView fields and calls
 * injectImageClick after each page. Sharing goes through OnekeyShare, whose completion triggers a
 * reward request.
 */
package com.nordeno.zhangfubao.ui.product;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.LoadingView;
import com.nordeno.zhangfubao.util.StringUtils;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityDetailPage
    extends OverlayPage
    implements OnClickListener
{
    private ViewGroup rootView;
    private View backButton;
    private ImageButton shareButton;
    private WebView webView;
    ArticleDetail article;
    /**
     * Written only by DetailWebViewClient; null means no loading indicator is attached.
     */
    LoadingView loadingDialog;
    ViewGroup loadingView;

    private void showShareMenu()
    {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("掌富宝");
        oks.setText(article.name);
        // An image URL equal to the bare site address is passed over: imageUrl is tried first,
        // then sltImageUrl, then a fixed icon; e.g. imageUrl at the bare address and sltImageUrl
        // set to a real picture shares sltImageUrl.
        if (!article.imageUrl.equals("http://www.finance-app.example")) {
            oks.setImageUrl(article.imageUrl);
        } else if (!article.sltImageUrl.equals("http://www.finance-app.example")) {
            oks.setImageUrl(article.sltImageUrl);
        }
        else{
            oks.setImageUrl("http://www.app.example/resource/logo/icon.png");
        }
        oks.setSite(proxy.getContext().getString(R.string.app_name));
        // An empty shareUrl falls back to the article's own url for the title link, link and site
        // link alike.
        if (StringUtils.isEmpty(article.shareUrl)) {
            oks.setTitleUrl(article.url);
            oks.setUrl(article.url);
            oks.setSiteUrl(article.url);
        }else{
            oks.setTitleUrl(article.shareUrl);
            oks.setUrl(article.shareUrl);
            oks.setSiteUrl(article.shareUrl);
        }
        oks.setCallback(new ShareResultListener(this));
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
        oks.show(proxy.getContext());
    }

    final void injectImageClick(){
        // The name imagelistner must match the one given to addJavascriptInterface in buildViews;
        // each anchor present when this runs hands its href to that bridge on click.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"a\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.href);      }  }})()");
    }

    public void setArticle(ArticleDetail article){
        this.article = article;
        open();
    }

    public void loadUrl(String url){
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) proxy.inflate(R.layout.lo_hot_activity_detail);
        proxy.addContentFullScreen(rootView);
        webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        DetailWebViewClient client = new DetailWebViewClient(this);
        webView.setWebViewClient(client);
        webView.addJavascriptInterface(new ImageTapBridge(webView, client), "imagelistner");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Set before the loadUrl below so the first request already carries the session cookie.
        CookieManager.getInstance().setCookie("http://www.app.example/wealth/", Constants.cookie);
        loadingView = (ViewGroup) rootView.findViewById(R.id.vg_loading);
        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        shareButton = (ImageButton) rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        loadUrl(article.url);
    }

    @Override
    protected void releaseViews(){
        // Stops the page before detaching it and destroys the WebView last, once it is out of the
        // view hierarchy; the next build inflates a new one.
        webView.onPause();
        webView.stopLoading();
        proxy.removeContentFullScreen(rootView);
        webView.destroy();
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    protected void onPostShow(){
        super.onPostShow();
    }

    @Override
    public void onClick(View v){
        if(v == backButton){
            proxy.goBack();
        } else if(v == shareButton){
           showShareMenu();
        }
    }
}
