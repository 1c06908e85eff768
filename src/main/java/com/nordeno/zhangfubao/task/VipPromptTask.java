/*
 * prepare waits half a second and then fetches the pop-up selection. updateUi shows the dialog
 * only when the selection is enabled and AppData.popActivity has state 1, type 2 and joined not
 * above zero. Each showing is counted per activity id in PrefsHelper.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.dialog.AdDialog;

/**
 * Loads the pop-up activity (activity/getPopActivity) at start and shows it in an AdDialog, at most
 * three times per activity.
 */
public class VipPromptTask extends AsyncLoader {

    Selection selection;

    @Override
    protected void prepare() throws ServiceException {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // updateUi takes the activity's fields from AppData.popActivity, not from the returned
        // selection.
        selection = WealthApi.getInstance().getPopActivity();
    }

    @Override
    protected void updateUi() {
        if (selection.disabledValue == 0) {
            if (AppData.popActivity != null) {
                if (AppData.popActivity.state == 1 && AppData.popActivity.type == 2 && AppData.popActivity.joined <= 0) {
                    // The count is read before showing and again when writing. With a stored 2 the
                    // dialog shows and 3 is written, after which this check fails.
                    if (PrefsHelper.getActivityStatus(AppEnvironment.getProxyContext().getContext(), AppData.popActivity.id) < 3) {
                        AdDialog.show(AppEnvironment.getProxyContext().getContext(), new PromptCallback(this));
                        PrefsHelper.setActivityStatus(AppEnvironment.getProxyContext().getContext(), AppData.popActivity.id, PrefsHelper.getActivityStatus(AppEnvironment.getProxyContext().getContext(), AppData.popActivity.id) + 1);
                    }
                }
            }
        }
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }
}
