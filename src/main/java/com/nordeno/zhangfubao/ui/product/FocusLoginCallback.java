/*
 * Runs after the login that the follow button asks for is confirmed. It copies Constants.cookie
 * into the WebView cookie store for the wealth site path, so the web page sends the new session
 * cookie, and then calls the app's goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

class FocusLoginCallback  implements VoidCallback {

    final ProductDetailFragment productDetail;


    FocusLoginCallback(ProductDetailFragment productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public void onConfirm() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie("http://www.finance-portal.example/wealth/", Constants.cookie);
        productDetail.app.goBack();

    }
    
}
