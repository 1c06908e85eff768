/*
 * Shows the account tab: a profile header that switches between a login prompt and the signed-in
 * user's name, invite code and avatar, plus entries that each open another screen through proxy.
 * The layout is inflated once and kept in bgView, so buildViews only re-adds and re-wires it, and
 * releaseViews detaches it from the main container. Each time the page finishes entering or is
 * shown again, refreshUserInfo reads Globals.loggedIn and Globals.user to pick the header state
 * and starts UnreadCountTask. Every listener is this page, so all clicks pass through onClick,
 * which sends logged-out users to login first.
 */
package com.nordeno.zhangfubao.ui.product;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.ChoosePhotoActivity;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.task.AssetsLoadTask;
import com.nordeno.zhangfubao.ui.widget.CircleRecycleImageView;
import com.nordeno.zhangfubao.ui.widget.CircleTextView;
import com.nordeno.zhangfubao.ui.widget.CircleDrawable;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.io.File;

public class AccountPage
    extends OverlayPage
    implements OnClickListener
{
    CircleRecycleImageView avatarView;
    /**
     * bgView is the whole inflated layout, kept between builds; profileHeader is its clickable
     * header that opens the profile.
     */
    private ViewGroup bgView, profileHeader;
    /**
     * 登陆button
     */
    private Button loginButton, transactionButton, inviteGiftButton, mySavedButton;

    /**
     * 用户登录信息
     */
    private View usernameView, settingView, accountView, manualView, recommendView, attentionView, integralView;
    private View notificationView;
    /**
     * 邀请码
     */
    private TextView inviteCodeView;
    int redDotCount;

    /**
     * 消息小红点
     */
    CircleTextView noticeNumberView;

    /**
     * The page keeps the tab bar and is not full screen; buildViews correspondingly uses
     * addContent, not addContentFullScreen.
     */
    public boolean isFullScreen() {
        return false;
    }

    public boolean hidesTabBar() {
        return false;
    }

    @Override
    protected void initViews() {
    }

    public void refresh(){
        open();
    }

    @Override
    protected void buildViews(){
        // Inflated only on the first build; later builds reuse the same view tree, so the lookups
        // below return the same views and the listeners are simply set again.
        if(bgView == null){
            bgView = (ViewGroup) proxy.inflate(R.layout.lo_account);
        }
        proxy.addContent(bgView);
        profileHeader = (ViewGroup) bgView.findViewById(R.id.vg_bg);
        profileHeader.setOnClickListener(this);
        loginButton = (Button) bgView.findViewById(R.id.btn_login);
        avatarView = (CircleRecycleImageView) bgView.findViewById(R.id.iv_account_icon);
        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        usernameView = bgView.findViewById(R.id.vg_username);
        integralView = bgView.findViewById(R.id.vg_integral);
        integralView.setOnClickListener(this);
        attentionView = bgView.findViewById(R.id.vg_attention);
        attentionView.setOnClickListener(this);
        recommendView = bgView.findViewById(R.id.vg_recomment);
        recommendView.setOnClickListener(this);
        settingView = bgView.findViewById(R.id.vg_setting);
        settingView.setOnClickListener(this);
        manualView = bgView.findViewById(R.id.vg_manual);
        manualView.setOnClickListener(this);
        accountView = bgView.findViewById(R.id.vg_account);
        accountView.setOnClickListener(this);
        inviteCodeView = (TextView) bgView.findViewById(R.id.tv_invitecode);
        notificationView = bgView.findViewById(R.id.vg_notification);
        notificationView.setOnClickListener(this);
        noticeNumberView = (CircleTextView) bgView.findViewById(R.id.tv_notice_number);
        transactionButton = (Button) bgView.findViewById(R.id.btn_transaction_center);
        transactionButton.setOnClickListener(this);
        inviteGiftButton = (Button) bgView.findViewById(R.id.btn_invite_gift);
        inviteGiftButton.setOnClickListener(this);
        mySavedButton = (Button) bgView.findViewById(R.id.btn_my_saved);
        mySavedButton.setOnClickListener(this);
    }

    @Override
    protected void releaseViews(){
        // Detaches the kept layout from the host's main container without discarding it, so the
        // next buildViews can add it back.
        ViewGroup vg = (ViewGroup) proxy.findViewById(R.id.main);
        vg.removeView(bgView);
    }

    @Override
    protected View getRootView() {
        return bgView;
    }

    @Override
    protected void onEnterFinished() {
        refreshUserInfo();
    }

    /**
     * Both branches go on to request the unread count, so it is refreshed even when logged out.
     */
    public void refreshUserInfo(){
        if (!Globals.loggedIn) {
            showLogin();
        } else {
            showUserInfo();
        }
        new UnreadCountTask(this).execute();
    }

    /**
     * Refreshes on every show as well as after entry, so a login or profile change made on another
     * screen appears when coming back.
     */
    @Override
    public void onPostShow(){
        super.onPostShow();
        refreshUserInfo();
    }

    /**
     * Unlike refreshUserInfo, only re-requests the unread count; the header is left as it is.
     */
    public void reloadUserInfo(){
        new UnreadCountTask(this).execute();
    }

    @Override
    public void onClick(View v){
        // While logged out, every click, whichever view it came from, only asks for login.
        // loginButton has no branch below, so its click acts only through this check.
        if(!Globals.loggedIn){
            proxy.requireLogin(new BackLoginCallback(this));
        }else{
            if (v == avatarView){
                // Started from the hosting activity asking for a cropped 1:1 image, so the result
                // arrives in that activity's onActivityResult with request code 1001, not in this
                // page.
                Intent intent = new Intent(proxy.getContext(), ChoosePhotoActivity.class);
                intent.putExtra("need_cuts", true);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                proxy.getActivity().startActivityForResult(intent, 1001);
            }else if (v == integralView){
                // The points page's address comes with my rewards, which showUserInfo loads.
                if (AppData.returnProfit != null) {
                    proxy.showIntegral(AppData.returnProfit.integral);
                }
            }else if (v == attentionView){
                proxy.showAttention();
            }else if (v == recommendView){
                proxy.showRecommend();
            }else if (v == accountView){
                proxy.showAccount();
            } else if (v == profileHeader) {
                proxy.showProfile();
            } else if (v == settingView) {
                proxy.showSettings();
            } else if (v == transactionButton) {
                proxy.showTransactionCenter();
            } else if (v == inviteGiftButton){
                proxy.showInviteGift();
            } else if (v == mySavedButton) {
                proxy.showMySaved();
            } else if (v == notificationView){
                proxy.showNotifications();
            } else if (v == manualView) {
                // The guide address carries the app's version name as a query parameter.
                WebViewActivity.start(AppEnvironment.getProxyContext().getActivity(), "使用指南",
                        "http://www.app.example/util/appDirection.action?version="+ DensityUtils.getVersionName(), 0);
            }
        }        
    }

    /**
     * Switches the avatar to the round, center-cropped style before loading the local file;
     * ImageLoadTask gets 0 as its second argument here and 1 in uploadAvatar, the only difference
     * between the two calls.
     */
    public void setAvatar(String url){
        avatarView.setCircle(true);
        avatarView.setBackgroundDrawable(null);
        avatarView.setScaleType(ScaleType.CENTER_CROP);
        File file = FileStorage.getFile(url);
        new ImageLoadTask(this, 0, file).execute();
    }

    /**
     * Unlike setAvatar, leaves the avatar style unchanged.
     */
    public void uploadAvatar(String url){
        File file = FileStorage.getFile(url);
        new ImageLoadTask(this, 1, file).execute();
    }

    /**
     * Placeholder look: an uncropped camera icon centered on a solid circle from CircleDrawable,
     * the same look showUserInfo uses when the user has no head image.
     */
    private void showLogin(){
        ViewUtils.show(loginButton);
        avatarView.setCircle(false);
        avatarView.setScaleType(ScaleType.CENTER);
        avatarView.setBackgroundDrawable(new CircleDrawable(0xffcdd2d5));
        avatarView.setImageResource(R.drawable.camera_white);
        ViewUtils.hide(usernameView);
    }

    private void showUserInfo(){
        ViewUtils.hide(loginButton);
        ViewUtils.show(usernameView);
        // A non-empty name wins over the account username; e.g. an empty name with username "abc"
        // shows only tv_username, labelled 账号.
        if(!StringUtils.isEmpty(Globals.user.name)){
            ViewUtils.show(usernameView.findViewById(R.id.tv_nickname));
            ViewUtils.setText(usernameView.findViewById(R.id.tv_nickname), "姓名:  " + Globals.user.name);
            ViewUtils.hide(usernameView.findViewById(R.id.tv_username));
        }else{
            ViewUtils.hide(usernameView.findViewById(R.id.tv_nickname));
            ViewUtils.show(usernameView.findViewById(R.id.tv_username));
            ViewUtils.setText(usernameView.findViewById(R.id.tv_username), "账号:  " + Globals.user.username);
        }
        // A recomment of 0 hides the invite code; any other value is printed in decimal, e.g. 1024
        // gives "邀请码:  1024".
        if (Globals.user.recomment == 0) {
            ViewUtils.hide(inviteCodeView);
        } else {
            ViewUtils.show(inviteCodeView);
            ViewUtils.setText(inviteCodeView, "邀请码:  " + String.valueOf(Globals.user.recomment));
        }

        // Same styling rules as setAvatar and showLogin: round crop for a remote image,
        // placeholder otherwise.
        if(!StringUtils.isEmpty(Globals.user.head)){
            avatarView.setCircle(true);
            avatarView.setBackgroundDrawable(null);
            avatarView.setScaleType(ScaleType.CENTER_CROP);
            avatarView.setImageHttp(Globals.user.head);
        }else{
            avatarView.setCircle(false);
            avatarView.setScaleType(ScaleType.CENTER);
            avatarView.setBackgroundDrawable(new CircleDrawable(0xffcdd2d5));
            avatarView.setImageResource(R.drawable.camera_white);
        }

        // Skipped once AppData.returnProfit is present, so repeated refreshes do not start the
        // task again.
        if (AppData.returnProfit == null) {
            new AssetsLoadTask().execute();
        }
    }

}
