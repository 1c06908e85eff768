/*
 * Requests an auth code for the given phone through WealthApi in prepare. In updateUi it shows a
 * short toast on the page's context when disabledValue is 0. The phone is passed in by the caller;
 * SignUpPage passes the value its validator has just stored.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class SendCodeTask extends AsyncLoader {
    
    final SignUpPage page;
    private Selection response;

    private String phone;

    public SendCodeTask(SignUpPage signUpPage, String phone) {
        page = signUpPage;
        this.phone = phone;
    }

    @Override
    protected void prepare() {
        response = WealthApi.getInstance().sendAuthcode(phone);
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            Toast.makeText(page.activity.getContext(), "验证码已发送,请检查短信息", Toast.LENGTH_SHORT).show();
        }
    }
}
