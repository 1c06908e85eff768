/*
 * Makes the first subscription request from the subscribe page's validated fields. On success,
 * updateUi shows a toast. On a ServiceException, code 1307 opens a chooser over replaceOptions
 * whose listener resends through SubscribeTask, and every other code falls back to the base error
 * handling.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

class SubscribeConflictTask extends AsyncLoader {
    final ProductSubscribeFragment owner;
    private Selection response;

    SubscribeConflictTask(ProductSubscribeFragment psf) {
        owner = psf;
    }

    protected void prepare() {
        // Reads owner.product.productId, so the product must be set; validateInput ensures this
        // before the task starts. The timing is sent as the chosen index.
        response = WealthApi.getInstance().subscribeProduct(String.valueOf(owner.product.productId)
                , owner.customerName, owner.moneyText, owner.idNumber, String.valueOf(owner.selectedTimeIndex)
                , owner.extraDesc);
    }

    @Override
    protected void onError(ServiceException e) {
        String message;
        // Only 1307 is answered with a choice; any other code takes the normal error handling.
        switch (e.getCode()) {
            // show normal error
            case 1306:
            case 1308:
                super.onError(e);
                break;
            // already subscribed for this customer: let the user replace or add to it
            case 1307:
                message = "您已经为" + owner.customerName + "预约过这个产品";
                // The message names the customer taken from the validated form.
                ChooseDialog.show(owner.host.getContext(), owner.replaceOptions
                        , new ReplaceOptionListener(this), message);
                break;
            default:
                super.onError(e);
                break;
        }
    }

    protected void updateUi() {
        if (response.disabledValue == 0) {
            Toast.makeText(owner.host.getContext(), "预约成功", Toast.LENGTH_LONG).show();
        }
    }
}
