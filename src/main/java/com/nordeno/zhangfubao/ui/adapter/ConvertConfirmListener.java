package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.InvestRecord2;

/**
 * Hands the chosen record to the adapter's callback and leaves the page.
 */
class ConvertConfirmListener implements View.OnClickListener{
    final RightsConvertAdapter owner;
    private final InvestRecord2 product;
    ConvertConfirmListener(RightsConvertAdapter adapter, InvestRecord2 product){
        owner=adapter;
        this.product=product;
    }
    @Override
    public void onClick(View v) {
        // With no callback set, confirming does nothing and the page stays.
        if(owner.convertCallback!=null){
            owner.convertCallback.accept(product);
            AppEnvironment.getProxyContext().goBack();
        }
    }
}
