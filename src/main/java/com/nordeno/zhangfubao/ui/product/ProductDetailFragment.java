/*
 * Full-screen overlay page that shows one product. Its web page is loaded by product id, and a bar
 * of buttons sits under it. setProductId or setProduct stores the id and opens the page;
 * buildViews wires the views and cookie, and onEnterFinished loads the page and starts
 * LoadRelationTask. The helper classes in this package reach into the package-private fields: the
 * tasks update focusButton and product, and ProductWebViewClient swaps loading and toggles
 * loadingContainer. Follow, email, reserve and transaction actions each need a login first; each
 * login callback only restores the web cookie and goes back.
 */
package com.nordeno.zhangfubao.ui.product;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.ui.dialog.InputDialog;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class ProductDetailFragment extends OverlayPage implements View.OnClickListener {
    private ViewGroup rootView;
    private View backButton;
    private WebView webView;
    private Button transactionButton;
    /**
     * Package-private so FollowTask can change its label.
     */
    Button focusButton;
    private Button forwardEmailButton;
    private Button reserveButton;
    private ImageButton shareButton;
    /**
     * Null while no loading view is attached. ProductWebViewClient replaces it on each page start
     * and sets it back to null once dismissed.
     */
    LoadingView loading;

    /**
     * Used to build the share URL and for the follow request, even while product is still null.
     */
    long productId;
    /**
     * Set by setProduct, or created empty by LoadRelationTask. The share, email, reserve and
     * record actions read it.
     */
    Product product;

    ViewGroup loadingContainer;

    /**
     * state 2 disables reserve and gives it the disabled background; any other state re-enables
     * it. attention 0 or 1 picks the follow label, and other values keep the current text.
     */
    final void refreshButtons(){
        if(product.state == 2) {
            reserveButton.setBackgroundResource(R.drawable.sp_btn_bg_disable);
            reserveButton.setEnabled(false);
        } else {
            reserveButton.setEnabled(true);
        }

        if (product.attention == 0) {
            focusButton.setText("我要关注");
        } else if (product.attention == 1) {
            focusButton.setText("已关注");
        }
    }

    /**
     * 显示分享界面
     */
    private void showShareDialog() {
        // The same share URL, built from productId, is used as titleUrl, url and siteUrl. product
        // must already be set because its title is the share text.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        //title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("掌富宝");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://www.finance-portal.example/wealth/product/share?pId=" + productId);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(product.title);
        //网络图片的url：所有平台
        oks.setImageUrl("http://www.finance-portal.example/resource/logo/icon.png");
        // url：在微信、微博，Facebook等平台中使用
        oks.setUrl("http://www.finance-portal.example/wealth/product/share?pId=" + productId);
        // site是分享此内容的网站名称，siteUrl是分享此内容的网站地址
        oks.setSite(app.getContext().getString(R.string.app_name));
        oks.setSiteUrl("http://www.finance-portal.example/wealth/product/share?pId=" + productId);
        // 朋友圈分享时使用自定义标题
        oks.setShareContentCustomizeCallback(new ProductShareCustomizer(this));
        oks.show(app.getContext());
    }

    /**
     * Only the id is stored; any earlier product is kept until LoadRelationTask replaces its data.
     */
    public void setProductId(long id) {
        productId = id;
        open();
    }

    /**
     * The id is taken from the product so both stay consistent before open runs.
     */
    public void setProduct(Product product) {
        this.product = product;
        this.productId = product.productId;
        open();
    }

    @Override
    protected void initViews() {

    }

    public void showEmailDialog() {
        InputDialog.show(app.getContext(), new EmailInputCallback(this));
    }

    /**
     * Builds the page once per showing. The views inflated here are removed again by releaseViews.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void buildViews() {
        rootView = (ViewGroup) app.inflate(R.layout.lo_new_product_detail);
        app.addContentFullScreen(rootView);

        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        shareButton = (ImageButton) rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        webView = (WebView) rootView.findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        // JavaScript is turned on for the product page, and the client takes over loading
        // callbacks and link handling.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProductWebViewClient(this));
        CookieManager cookieManager = CookieManager.getInstance();
        // The current session cookie is set for the wealth path before any page loads, so the
        // first request already carries it.
        cookieManager.setCookie("http://www.finance-portal.example/wealth/", Constants.cookie);

        loadingContainer = (ViewGroup) rootView.findViewById(R.id.vg_loading);
        transactionButton = (Button) rootView.findViewById(R.id.btn_transaction_record);
        transactionButton.setOnClickListener(this);

        focusButton = (Button) rootView.findViewById(R.id.btn_focus);
        forwardEmailButton = (Button) rootView.findViewById(R.id.btn_forward_email);
        reserveButton = (Button) rootView.findViewById(R.id.btn_reserve);

        focusButton.setOnClickListener(this);
        forwardEmailButton.setOnClickListener(this);
        reserveButton.setOnClickListener(this);

        // The loading view is shown right away, before onEnterFinished loads the URL, and is
        // dismissed when the first page finishes or fails.
        loading = LoadingView.attach(app.getContext(), loadingContainer);
        ViewUtils.show(loadingContainer);
    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {
        // The web page is loaded only after the enter animation finishes, and the button state is
        // fetched at the same time.
        String url = "http://www.finance-portal.example/wealth/product/share?pId=" + productId;
        webView.loadUrl(url);
        new LoadRelationTask(this).execute();
    }

    @Override
    protected void onPostShow() {
        super.onPostShow();
        // Fetched again on each show, so the buttons reflect changes made elsewhere, such as a
        // follow done after login.
        new LoadRelationTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the stored buttons.
        if (v == backButton) {
            app.goBack();
        } else if (v == focusButton) {
            // Without a login, the action is dropped and login is requested instead; the callback
            // only restores the cookie and goes back, so the user must tap again.
            if(!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new FocusLoginCallback(this));
                return;
            }
            new FollowTask(this).execute();
        } else if (v == forwardEmailButton) {
            if(!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new EmailLoginCallback(this));
                return;
            }
            showEmailDialog();
        } else if (v == reserveButton) {
            if(!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new ReserveLoginCallback(this));
                return;
            }
            // product must not be null here, since it is passed straight to the subscribe screen.
            app.subscribeProduct(product);
        } else if (v == transactionButton) {
            if(!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new RecordLoginCallback(this));
                return;
            }
            app.showTransactionRecord(product);
        } else if (v == shareButton) {
            showShareDialog();
        }
    }
}
