/*
 * Click handler bound to one BenefitHolder: a tap asks the fragment's host to open the benefit
 * detail for that holder, with no login check.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.BenefitHolder;

class FundClickListener implements View.OnClickListener {
    final ZfbHomeFragment fragment;
    private final BenefitHolder holder;

    FundClickListener(ZfbHomeFragment zfbHomeFragment, BenefitHolder benefitHolder) {
        this.fragment = zfbHomeFragment;
        this.holder = benefitHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // holder.info is read at click time, so the page gets whatever value the holder has at
        // that moment.
        this.fragment.host.openBenefitDetail(this.holder.info);
    }
}
