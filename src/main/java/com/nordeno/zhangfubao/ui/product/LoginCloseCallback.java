package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Login close callback that returns from the page the login screen was opened over.
 */
class LoginCloseCallback implements VoidCallback {

    final BuybackListPage2 page;

    LoginCloseCallback(BuybackListPage2 buybackListPage) {
        page = buybackListPage;
    }

    @Override
    public void onConfirm() {
        // Navigates back through the owning page's activity.
        page.activity.goBack();
    }

}
