package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Login prompted by an action_request: link of the activity page: hands the session cookie to the
 * page's site and goes back.
 */
class ActionRequestLoginCallback
    implements VoidCallback
{
    final DetailWebViewClient client;

    ActionRequestLoginCallback(DetailWebViewClient client) {
        super();
        this.client = client;
    }

    @Override
    public void onConfirm() {
        // Set before going back, so the cookie is in place for this address before the screen
        // changes.
        CookieManager.getInstance().setCookie("http://www.app.example/wealth/", Constants.cookie);
        client.page.proxy.goBack();
    }

}
