/*
 * Declares what the rest of the app asks of the hosting screen. It opens pages for products,
 * articles, courses and accounts, and web flows given by URL. It also shows popups, toasts, errors
 * and lists, gates actions behind login, and gives access to the underlying Activity, Context,
 * Resources, Handler and views. The tasks here reach it through AppEnvironment.getProxyContext()
 * each time instead of keeping their own reference.
 */
package com.nordeno.zhangfubao.host;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.util.ImageCompressor;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.error.CrashHandler;
import com.nordeno.zhangfubao.ui.product.AnimatedPage;
import com.nordeno.zhangfubao.ui.widget.AbstractPopupList;

import java.util.List;

public interface HostActivity {

    void goBack();

    void openInfo();

    void search();

    void openSearch();

    void openProductSearch();

    /**
     * CrashHandler offers setUserId, which changes the user id written into later crash reports.
     */
    CrashHandler getCrashHandler();

    void openCourse();

    void openSecondHand();

    void openXtb();

    void showBenefitConvertList();

    void showBuybackList();

    void openNotices();

    void openInvest();

    void showAttention();

    void showRecommend();

    void showAccount();

    void showProfile();

    void showSettings();

    void showTransactionCenter();

    void showInviteGift();

    void showMySaved();

    void showNotifications();

    void logout();

    void openInvite();

    /**
     * The tasks use this Context to show the loading dialog, to show toasts and to start the PDF
     * viewer.
     */
    Context getContext();

    View inflate(int id);

    void showProductList(int id, int fot);

    void openProduct(long productId);

    void openArticle(ArticleDetail detail);

    void openInvestDetail(InvestDetail detail);

    void openArticle(Article article);

    void openProduct(ProductSummary summary);

    void requireLogin(VoidCallback callback);

    void pickBenefit(ValueCallback callback);

    void startForResult(final ValueCallback callback, int index);

    void show(AnimatedPage page);

    /**
     * AsyncLoader.onError passes a ServiceException's detail here, with false as the second
     * argument.
     */
    void showError(String message, Boolean b);

    void openNotifications(List items);

    void showPopup(List items, final View anchor,
                  final VoidCallback callback, final PopupWindow.OnDismissListener listener,
                  int id, Object target);

    void showPopup(List items, final View anchor,
                  final VoidCallback callback, final PopupWindow.OnDismissListener listener,
                  boolean cancelable, int index, int id);

    void setInputEnabled(boolean enabled);

    void addContent(View content);

    void addContentFullScreen(View view);

    /**
     * CrashHandler reads the package manager and package name through this Activity,
     * CancelListener finishes it, and the update dialogs are built on it.
     */
    Activity getActivity();

    void openSpecial(long specialistId);

    /**
     * PromptCallback calls this with an ArticleDetail copied from AppData.popActivity.
     */
    void openActivityDetail(ArticleDetail detail);

    void openProduct(Product product);

    void subscribeProduct(Product product);

    AbstractPopupList getReleasePopup();

    void showProductTab(int category);

    void showTransactionRecord(Product product);

    /**
     * CrashToastThread calls this from a worker thread that has prepared its own Looper.
     */
    void showToast(String string);

    AbstractPopupList getPopup();

    void openCharge(String url);

    void openRelease(int index);

    void openWithdraw(String url);

    void editUserInfo(int mode);

    void showMySubscribes();

    void openFundFlow(String url);

    View findViewById(int id);

    /**
     * CallbackTask.prepare calls compress(fileName) on the returned object from a background
     * thread.
     */
    ImageCompressor getImageCompressor();

    void openAutoBid(String url);

    Resources getResources();

    void openFundAccount(String url);

    boolean isLoggedIn();

    /**
     * AsyncLoader does not use this; it creates its own Handler on the thread that constructs it.
     */
    Handler getHandler();

    void openResetPayPassword(String url);

    void openInvestRecord(String url);

    void showMyReleases();

    void showIntegral(String integral);

    void showHomeTab();

    void showDiscoveryTab();

    void showAccountTab();

    void showMyConverts();

    void showMyBuybacks();

    void openRecommendList();

    void showMyTracks();

    void openHotActivity();

    void showAddTrack();

    void showChangePassword();

    void showSuggestion();

    void showRegister();

    void showForgotPassword();

    void openBenefitDetail(BenefitTransfer record);

    void openCategory(CourseModule channel);

    void removeContent(View view);

    void removeContentFullScreen(View view);

}
