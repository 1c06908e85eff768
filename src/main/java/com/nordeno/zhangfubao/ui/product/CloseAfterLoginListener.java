/*
 * Login callback for the buyback list page that, on confirmation, navigates back through the
 * page's app.goBack().
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class CloseAfterLoginListener implements VoidCallback {
    final BuybackListPage page;

    CloseAfterLoginListener(BuybackListPage page) {
        this.page = page;
    }

    @Override
    public void onConfirm() {
        page.app.goBack();
    }
}
