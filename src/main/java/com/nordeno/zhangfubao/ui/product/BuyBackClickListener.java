/*
 * Click handler for one buy-back row on the home page. It keeps that row's InvestDetail and asks
 * the fragment's app to open it.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.InvestDetail;

class BuyBackClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final InvestDetail item;
    BuyBackClickListener(final ZfbHomeFragment target,
        final InvestDetail item1) {
        this.fragment = target;
        this.item = item1;
    }

    @Override
    public void onClick(View v) {
        this.fragment.app.openInvestDetail(item);
    }
}
