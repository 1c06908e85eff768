/*
 * Chrome client for WithdrawFragment's web view; it keeps a reference to that screen and overrides
 * title updates to do nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WithdrawChromeClient extends WebChromeClient {
    final WithdrawFragment fragment;

    WithdrawChromeClient(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
