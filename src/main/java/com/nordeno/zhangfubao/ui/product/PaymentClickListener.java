package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Product;

/**
 * Login-gated click handler for a fire card's button: it opens the product's detail page, not the
 * subscribe page, once the user is logged in.
 */
class PaymentClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final Product product;

    PaymentClickListener(ZfbHomeFragment homeFragment, Product product) {
        this.fragment = homeFragment;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!Globals.loggedIn) {
            this.fragment.host.requireLogin(new PaymentLoginCallback(this));
        } else {
            this.fragment.host.openProduct(this.product);
        }
    }
}
