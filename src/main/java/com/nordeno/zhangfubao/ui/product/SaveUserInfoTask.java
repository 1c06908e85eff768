/*
 * Sends one profile field, as a mode and a value text, through updateUserInfo in prepare. updateUi
 * leaves the edit page only if disabledValue is 0; otherwise the page stays open.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class SaveUserInfoTask extends AsyncLoader {
    Selection result;
    final EditUserInfoPanel owner;

    public SaveUserInfoTask(EditUserInfoPanel panel, int mode, String value) {
        this.owner = panel;
        // mode and value are fixed when the task is built; the fields they fill are declared below
        // the constructor.
        this.mode = mode;
        this.value = value;
    }

    int mode;
    String value;

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().updateUserInfo(this.mode, this.value);
    }

    @Override
    protected void updateUi() {
        if (result.disabledValue == 0) {
            owner.app.goBack();
        }
    }
}
