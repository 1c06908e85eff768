package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Product;

/**
 * Login-gated click handler for a hot product's picture; logged-in users get the same subscribe
 * page as PayClickListener for the captured product.
 */
class RechargeClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final Product product;

    RechargeClickListener(ZfbHomeFragment zfbHomeFragment, Product product) {
        this.fragment = zfbHomeFragment;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!Globals.loggedIn) {
            this.fragment.host.requireLogin(new RechargeLoginCallback(this));
        } else {
            this.fragment.host.subscribeProduct(this.product);
        }
    }
}
