/*
 * Chrome client for AutoBillPage whose title callback is empty, so titles reported by the WebView
 * are ignored.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AutoBillChromeClient extends WebChromeClient {
    final AutoBillPage page;

    AutoBillChromeClient(AutoBillPage page) {
        this.page = page;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
