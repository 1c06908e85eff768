/*
 * Chrome client for ChargePage whose title callback is empty, so titles reported by the WebView
 * are ignored.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChargeChromeClient extends WebChromeClient {
    final ChargePage page;

    ChargeChromeClient(ChargePage page) {
        this.page = page;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
