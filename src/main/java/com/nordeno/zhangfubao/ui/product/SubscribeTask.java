/*
 * Resends the subscription with the chosen subscribeType after a conflict, using the same fields
 * as the first request. A toast confirms it when disabledValue is 0.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

import android.widget.Toast;

class SubscribeTask extends AsyncLoader {
    final ProductSubscribeFragment owner;
    private Selection response;

    SubscribeTask(ProductSubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // subscribeType is sent as its number: 1 or 2 when ReplaceOptionListener has set it.
        response = WealthApi.getInstance().subscribeProductOverride(String.valueOf(owner.product.productId)
                , owner.customerName, owner.moneyText, owner.idNumber, String.valueOf(owner.selectedTimeIndex)
                , owner.extraDesc, String.valueOf(owner.subscribeType));
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            Toast.makeText(owner.host.getContext(), "预约成功", Toast.LENGTH_LONG).show();
        }
    }

}
