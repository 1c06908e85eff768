/*
 * Base for background jobs. execute shows the loading dialog when shouldShowDialog allows it, then
 * runs prepare on a new thread through LoadRunnable. A UiUpdater posted back through handler then
 * calls updateUi, or onError with the ServiceException, and hides the dialog.
 */
package com.nordeno.zhangfubao.task;

import android.os.Handler;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;

public abstract class AsyncLoader {
    /**
     * new Handler() binds to the constructing thread's Looper, so subclasses must be created on a
     * thread that has one for results to come back there.
     */
    Handler handler = new Handler();
    protected HostActivity host;

    public AsyncLoader() {
        host = AppEnvironment.getProxyContext();
    }

    protected abstract void prepare() throws ServiceException;

    protected void onError(ServiceException exception) {
        // Code 2 with a logged-in user starts a ReloginTask with the stored credentials instead of
        // showing the error.
        if (exception.getCode() == 2 && Globals.loggedIn) {
            new ReloginTask(Globals.user.username, Globals.user.password).execute();
        } else {
            AppEnvironment.getProxyContext().showError(exception.getDetail(),false);
        }
    }

    protected abstract void updateUi();

    protected boolean shouldShowDialog() {
        return true;
    }

    protected void showLoading() {
        if (shouldShowDialog()) {
            LoadingHandler.showLoading(AppEnvironment.getProxyContext().getContext());
        }
    }

    protected void hideLoading() {
        if (shouldShowDialog()) {
            LoadingHandler.dismissLoading();
        }
    }

    public void execute() {
        this.showLoading();
        new Thread(new LoadRunnable(this)).start();
    }
}
