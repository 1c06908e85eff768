package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Product;

/**
 * Login-gated click handler for a fire card: opens the subscribe page for the captured product, or
 * asks for login first.
 */
class PayClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final Product product;

    PayClickListener(ZfbHomeFragment zfbHomeFragment, Product product) {
        this.fragment = zfbHomeFragment;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When not logged in, the subscribe page is not opened now, and the callback below does not
        // open it afterwards.
        if (!Globals.loggedIn) {
            this.fragment.host.requireLogin(new PayLoginCallback(this));
        } else {
            this.fragment.host.subscribeProduct(this.product);
        }
    }
}
