/*
 * Click handler for one row of the home page's Xtb list. A logged-in user goes straight to the
 * product; anyone else gets a login prompt.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ProductSummary;

class XtbItemClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final ProductSummary item;

    XtbItemClickListener(final ZfbHomeFragment target, final ProductSummary holder) {
        this.fragment = target;
        this.item = holder;
    }

    @Override
    public void onClick(final View v) {
        if (! Globals.loggedIn) {
            // The login callback only goes back; it does not open this product afterwards.
            this.fragment.app.requireLogin(new XtbLoginCallback(this));
        } else {
            this.fragment.app.openProduct(item);
        }
    }
}
