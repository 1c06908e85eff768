/*
 * Yes-button handler of the selection dialog: it passes the chosen BenefitTransfer to the owning
 * adapter's convertCallback and then goes back through the proxy context; with a null callback a
 * click does nothing at all.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.BenefitTransfer;

class ConvertConfirmListener implements View.OnClickListener{
    final RightsConvertAdapter owner;
    private final BenefitTransfer product;
    ConvertConfirmListener(RightsConvertAdapter adapter, BenefitTransfer product){
        owner=adapter;
        this.product=product;
    }
    @Override
    public void onClick(View v) {
        if(owner.convertCallback!=null){
            owner.convertCallback.accept(product);
            AppEnvironment.getProxyContext().goBack();
        }
    }
}
