/*
 * Registers with the phone, code, password and referral code that SignUpPage's validators stored
 * on the page; those fields must be set before execute, because prepare reads them. When
 * disabledValue is 0, it starts ReloginTask with the same phone and password and a
 * RegisterSuccessCallback.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.task.ReloginTask;
import com.nordeno.zhangfubao.model.Selection;

class RegisterTask extends AsyncLoader {
    
    final SignUpPage page;

    private Selection response;

    RegisterTask(SignUpPage signUpPage) {
        page = signUpPage;
    }

    @Override
    protected void prepare() {
        response = WealthApi.getInstance().registerByPhone(page.phone, page.verifyCode, page.password, page.referralCode);
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            new ReloginTask(page.phone, page.password, new RegisterSuccessCallback(this)).execute();
        }
    }
}
