/*
 * After a login requested from the course page, hands the new Constants.cookie to the WebView
 * CookieManager for the site's wealth path, then navigates back via app.goBack().
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.CookieManager;

import com.nordeno.zhangfubao.api.Constants;
import com.nordeno.zhangfubao.callback.VoidCallback;

class CourseLoginListener implements VoidCallback {
    final CourseDetailPage page;

    CourseLoginListener(CourseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onConfirm() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie("http://www.portal.example/wealth/", Constants.cookie);
        page.app.goBack();
    }
}
