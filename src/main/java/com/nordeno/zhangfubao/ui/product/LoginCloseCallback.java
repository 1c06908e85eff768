/*
 * Passed to the login prompt by CachedBuybackListPage; on confirm it calls goBack on that page's
 * activity.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class LoginCloseCallback implements VoidCallback {

    final CachedBuybackListPage page;

    LoginCloseCallback(CachedBuybackListPage buybackListPage) {
        page = buybackListPage;
    }

    @Override
    public void onConfirm() {
        page.activity.goBack();
    }

}
