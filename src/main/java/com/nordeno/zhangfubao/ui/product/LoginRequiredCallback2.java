package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

class LoginRequiredCallback2
    implements VoidCallback
{
    final DetailWebViewClient page;

    LoginRequiredCallback2(DetailWebViewClient page) {
        super();
        this.page = page;
    }

    @Override
    public void onConfirm() {
        CookieManager.getInstance().setCookie("http://www.app.example/wealth/", Constants.cookie);
        page.page.proxy.goBack();
    }

}
