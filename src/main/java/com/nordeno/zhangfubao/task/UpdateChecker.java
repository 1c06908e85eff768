/*
 * Checks for a newer app version without a loading dialog. prepare asks WealthApi to check against
 * Globals.latestVersion, and updateUi acts only when the returned selection is not disabled. It
 * compares that version's code with the installed one and toasts the optional message if nothing
 * is newer. Otherwise the version state picks one of two dialogs: an alert whose dismissal
 * finishes the Activity (states 0 and 2), or a confirm dialog that can be declined (state 1). The
 * buttons of both start an ApkDownloader for the new version's URL.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.dialog.AlertDialog;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;

public class UpdateChecker extends AsyncLoader {
    Selection selection;
    /** Shown when there is no newer version, if set (e.g. "already the latest version"). */
    private String message;

    @Override
    protected void prepare() throws ServiceException {
        selection = WealthApi.getInstance().checkUpdate(Globals.latestVersion);
    }

    /**
     * On a failed check the message is still shown when Globals.latestVersion is not newer than
     * the installed code; no dialog is shown.
     */
    @Override
    protected void onError(ServiceException exception) {
        if (Globals.latestVersion.versionCode <= DensityUtils.getVersionCode()) {
            if (!StringUtils.isEmpty(message)){
                AppEnvironment.getProxyContext().showToast(message);
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void updateUi() {
        if (selection.disabledValue == 0) {
            // E.g. with installed code 5, a latest code of 6 and state 1, the confirm dialog
            // appears; a latest code of 5 shows only the message, if one is set.
            if (Globals.latestVersion.versionCode <= DensityUtils.getVersionCode()) {
                if (!StringUtils.isEmpty(message)){
                    AppEnvironment.getProxyContext().showToast(message);
                }
            } else {
                switch (Globals.latestVersion.state) {
                    case 0:
                        showUpgradeDialog();
                        break;
                    case 1:
                        showUpdateDialog();
                        break;
                    case 2:
                        showUpgradeDialog();
                        break;
                    // Any other state shows nothing.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    public void showUpgradeDialog() {
        final AlertDialog alert = new AlertDialog(AppEnvironment.getProxyContext().getActivity());
        alert.setButtonText("现在升级");
        alert.setTitle("掌富宝有新版本啦!");
        alert.setContent(Globals.latestVersion.versionDesc);
        alert.setClickListener(new UpgradeClickListener(this),false);
        alert.setDismissCallback(new CancelListener(this));
        alert.show();
    }

    public void showUpdateDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(AppEnvironment.getProxyContext().getActivity());
        confirmDialog.setTexts("掌富宝有新版本啦!",Globals.latestVersion.versionDesc, "暂不升级","立即升级");
        confirmDialog.setYesListener(new RetryClickListener(this));
        confirmDialog.show();
    }
}
