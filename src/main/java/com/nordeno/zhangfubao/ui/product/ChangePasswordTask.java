/*
 * Sends the old and new password captured by ChangePasswordPage through WealthApi.editPwd.
 * updateUi reads the result that prepare stored. Only when its disabledValue is 0 does it log the
 * user out and show a toast; any other value leaves the page as it is.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class ChangePasswordTask extends AsyncLoader {
    final ChangePasswordPage outerPage;
    Selection result;

    ChangePasswordTask(ChangePasswordPage page) {
        super();
        outerPage = page;
    }

    @Override
    protected void prepare() {
        this.result = WealthApi.getInstance().editPwd(this.outerPage.oldPassword, this.outerPage.newPassword);
    }

    @Override
    protected void updateUi() {
        if (result.disabledValue == 0) {
            this.outerPage.app.logout();
            this.outerPage.app.showToast("\u5BC6\u7801\u4FEE\u6539\u6210\u529F,\u8BF7\u7528\u65B0\u5BC6\u7801\u767B\u5F55");
        }
    }
}
