package com.nordeno.zhangfubao.host;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.nordeno.zhangfubao.model.InvestRecord2;
import com.nordeno.zhangfubao.model.Channel2;
import com.nordeno.zhangfubao.error.CrashHandler;
import com.nordeno.zhangfubao.ui.product.BasePage;
import com.nordeno.zhangfubao.ui.widget.AbstractPopupList;

import java.util.List;

public interface HostActivity {

    void showLoadingDialog();

    void hideLoadingDialog();

    void showNetworkError();

    void hideNetworkError();

    void showEmptyView();

    CrashHandler getCrashHandler();

    void onReload();

    void showErrorPage();

    void hideErrorPage();

    void showContentLoading();

    void dismissAll();

    void setTitleBarVisible();

    void showTitleBar();

    void onSave();

    void onRefresh();

    void hideKeyboard();

    void showKeyboard();

    void onRetry();

    void loadMore();

    void resetState();

    void clearCache();

    void saveState();

    void restoreState();

    void onDestroyView();

    Context getContext();

    Drawable loadDrawable(String url);

    View findView(int id);

    void setSize(int width, int height);

    void setTimeout(long timeout);

    void showForm(ArticleDetail detail);

    void showDetail(InvestDetail detail);

    void showList(Article item);

    void showItem(ProductSummary detail);

    void showConfirm(VoidCallback voidCallback);

    void setValueCallback(ValueCallback callback);

    void setValueCallbackAt(final ValueCallback callback, int index);

    void showEditor(BasePage pendingPage);

    void setStatus(String str, Boolean b);

    void showItems(List items);

    void showPopupWindow(List items, final View anchor,
                         final VoidCallback callback, final PopupWindow.OnDismissListener listener,
                         int id, Object target);

    void showPopupWindowAt(List items, final View anchor,
                           final VoidCallback callback, final PopupWindow.OnDismissListener listener,
                           boolean cancelable, int index, int id);

    void setLoading(boolean loading);

    void addContent(View content);

    void addContentFullScreen(View view);

    Activity getActivity();

    void setUserId(long userId);

    void updateForm(ArticleDetail detail);

    void showMenu(Product product);

    void updateMenu(Product product);

    AbstractPopupList getDialog();

    void setTitleRes(int resId);

    void showMenuItem(Product product);

    void showMessage(String string);

    AbstractPopupList getPopup();

    void setTitle(String string);

    void showTitleRes(int resId);

    void showHint(String string);

    void setColor(int color);

    void dismissDialog();

    void showTip(String string);

    View findViewById(int id);

    ImageCompressor getRequestHelper();

    void showError(String string);

    Resources getResources();

    Object getSystemService(String service);

    void showWarning(String string);

    boolean isActive();

    Handler getHandler();

    void showSuccess(String string);

    void showInfo(String string);

    void finishRefresh();

    void showAlert(String string);

    void showBusy();

    void hideBusy();

    void lockScreen();

    void unlockScreen();

    void enableTouch();

    void disableTouch();

    void flushLog();

    void resetView();

    void refreshMenu();

    void notifyChanged();

    void closeDrawer();

    void openDrawer();

    void toggleSidebar();

    void showSheet(InvestRecord2 record);

    void showPage(Channel2 channel);

    void removeContent(View view);

    void removeContentFullScreen(View view);

}
