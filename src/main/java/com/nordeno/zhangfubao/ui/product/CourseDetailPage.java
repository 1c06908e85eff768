/*
 * Detail overlay for one course article shown in a WebView, with like and view counters, a like
 * toggle that needs login, and sharing through OnekeyShare. setCourse stores the article, clears
 * the entered and courseLoaded flags and opens the page. show starts a RefreshTask, and when the
 * enter animation ends, setupWebView installs the clients and tries loadCourse. The
 * loading-overlay and fullscreen container fields are package-private because CourseWebViewClient
 * and FullscreenChromeClient read and replace them.
 */
package com.nordeno.zhangfubao.ui.product;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.ui.widget.LoadingView;

public class CourseDetailPage extends OverlayPage implements View.OnClickListener {
    private ViewGroup root;
    Article course;

    FrameLayout fullscreenContainer;
    FrameLayout mainContainer;
    /**
     * Holds the page's fullscreen view while it is shown. FullscreenChromeClient sets and clears
     * it, and while it is non-null a second request is refused.
     */
    View customView = null;

    private WebView webView;
    private TextView viewCountView;
    private View backView;
    private ViewGroup likeButton;
    ImageView likeIcon;
    private ImageButton shareButton;

    TextView likeCountView;
    ViewGroup loadingView;
    /**
     * Set by CourseWebViewClient at each page start and nulled by whichever client dismisses it
     * first.
     */
    LoadingView loadingIndicator;
    private boolean entered;
    private boolean courseLoaded;

    /**
     * Only favor values 1 and 0 change the icon; any other value keeps the previous image. The
     * view counter shows the course's comments field.
     */
    final void updateLikeState() {
        if (this.course.favor == 1) {
            this.likeIcon.setImageResource(R.drawable.icon_like_red);
        } else if (this.course.favor == 0) {
            this.likeIcon.setImageResource(R.drawable.list_good);
        }
        ViewUtils.setText(this.likeCountView, String.valueOf(this.course.goods));
        ViewUtils.setText(this.viewCountView, String.valueOf(this.course.comments));
    }

    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("\u638C\u5BCC\u5B9D");
        oks.setTitleUrl(course.url);
        oks.setText(course.name);
        oks.setImageUrl(course.sltImageUrl);
        oks.setUrl(course.url);
        oks.setSite(this.app.getContext().getString(R.string.app_name));
        oks.setSiteUrl(course.url);
        // The customizer replaces the title only for WechatMoments; other platforms keep the title
        // set above.
        oks.setShareContentCustomizeCallback(new CourseShareCustomizer(this));
        oks.show(this.app.getContext());
    }

    private void setupWebView() {
        this.webView.setWebChromeClient(new FullscreenChromeClient(this));
        this.webView.setWebViewClient(new CourseWebViewClient(this));
        // entered is set before loadCourse so its guard can pass on this call.
        this.entered = true;
        loadCourse();
    }

    /** Loads the course's page once the slide has ended and its address has come, whichever is last. */
    final void loadCourse() {
        // Case where the address comes before the slide ends: an earlier call returns because
        // entered is false, and setupWebView's call loads it. Case where it comes after:
        // setupWebView's call skips on a null url, and a later call once url is set loads it.
        // Setting courseLoaded first stops any further call from loading again.
        if (this.entered && !this.courseLoaded && this.course.url != null) {
            this.courseLoaded = true;
            loadUrl(this.course.url);
        }
    }

    public void setCourse(Article item) {
        this.course = item;
        // Both flags are cleared so a reused page waits again for its own enter animation before
        // loading the new address.
        this.entered = false;
        this.courseLoaded = false;
        this.open();
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void buildViews() {
        root = (ViewGroup) app.inflate(R.layout.lo_course_detail);
        app.addContentFullScreen(root);

        fullscreenContainer = (FrameLayout) this.findView(R.id.fullscreen_custom_content);
        mainContainer = (FrameLayout) this.findView(R.id.main_content);

        this.webView = (WebView) this.root.findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A guest has no session cookie to hand the page (CourseLoginListener sets it after sign-in).
        if (Constants.cookie != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie("http://www.portal.example/wealth/", Constants.cookie);
        }

        loadingView = (ViewGroup) this.root.findViewById(R.id.vg_loading);
        likeCountView = (TextView) this.root.findViewById(R.id.tv_like);
        viewCountView = (TextView) this.root.findViewById(R.id.tv_viewnum);

        likeButton = (ViewGroup) root.findViewById(R.id.vg_like);
        likeButton.setOnClickListener(this);

        likeIcon = (ImageView) root.findViewById(R.id.iv_like);

        backView = root.findViewById(R.id.goback);
        backView.setOnClickListener(this);

        shareButton = (ImageButton) this.root.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        webView.onPause();
        // After onPause, about:blank replaces the page content before the root is detached, so
        // nothing of the old page stays loaded.
        this.webView.loadUrl("about:blank");
        app.removeContentFullScreen(this.root);
    }

    @Override
    protected View getRootView() {
        return root;
    }

    @Override
    public void show() {
        super.show();
        // The refresh task starts on every showing, after the base show.
        new RefreshTask(this).execute();
    }

    @Override
    protected void onEnterFinished() {
        // The WebView is set up only now, so the page does not start loading while the overlay is
        // still sliding in.
        setupWebView();
    }


    @Override
    public void onClick(View v) {
        if (v == this.backView) {
            app.goBack();
        } else if (v == this.likeButton) {
            if (!Globals.loggedIn) {
                this.app.showToast("\u60A8\u5C1A\u672A\u767B\u5F55,\u8BF7\u5148\u767B\u5F55");
                // After login, CourseLoginListener copies the new session cookie into the WebView
                // and goes back.
                this.app.requireLogin(new CourseLoginListener(this));
            } else {
                new LikeToggleTask(this).execute();
            }
        } else if (v == this.shareButton) {
            this.showShareDialog();
        }
    }
}
