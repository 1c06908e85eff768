package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.product.ResetPasswordPage;
import com.nordeno.zhangfubao.util.PrefsHelper;

/**
 * Logs in with a user name (the phone) and password. On success the user is kept in the
 * preferences and the callback, if any, is told, or the reset page opens when a password reset is
 * due (AppData.loginComplete false). Without a callback it is the silent re-login and
 * shows no loading dialog.
 */
public class ReloginTask extends AsyncLoader {
    private final String userName;
    private final String password;
    private final VoidCallback callback;
    private Selection result;

    public ReloginTask(String userName, String password) {
        this(userName, password, null);
    }

    public ReloginTask(String userName, String password, VoidCallback callback) {
        this.userName = userName;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected void prepare() throws ServiceException {
        result = WealthApi.getInstance().login(userName, password);
    }

    @Override
    protected void updateUi() {
        // When disabledValue is not 0, nothing is saved and no callback or page follows.
        if (result.disabledValue == 0) {
            PrefsHelper.saveUserInfo(Globals.user);
            // The silent re-login has no callback, so it never opens the reset page, even when a
            // reset is due.
            if (callback != null && !AppData.loginComplete) {
                // A password reset is due: the reset page logs in again when it is done.
                new ResetPasswordPage().reload();
            } else if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    @Override
    protected boolean shouldShowDialog() {
        // The loading dialog shows only for a login that has a callback.
        return callback != null;
    }
}
