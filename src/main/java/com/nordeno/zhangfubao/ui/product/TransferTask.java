/*
 * Sends the release page's transfer form to the API in prepare. When disabledValue is 0, updateUi
 * shows a confirm dialog. One dialog button closes the release page through
 * TransferConfirmListener, and the other dials customer service through
 * TransferServiceCallListener.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

class TransferTask extends AsyncLoader {
    final ProductReleasePage owner;
    private Selection response;

    TransferTask(ProductReleasePage owner) {
        this.owner = owner;
    }

    /**
     * Reads selectedProductId, selectFlag and the three selected objects at run time, so
     * selectedRightType, selectedInvestDirection and selectedPaymentMethod must not be null.
     */
    @Override
    protected void prepare() {
        // The thirteen arguments are passed by position, so their order must match
        // releaseBenefit's parameter list exactly. selectFlag and the payment method are sent
        // as strings.
        response = WealthApi.getInstance().releaseBenefit(owner.rightProductNameText
                , String.valueOf(owner.rightTimeLimit),
                String.valueOf(owner.rightScale)
                , owner.createTimeText, owner.rightProfitText
                , owner.rightProductIntroText, owner.nickNameText
                , owner.phoneText, String.valueOf(owner.selectedProductId)
                , String.valueOf(owner.selectedRightType.id)
                , String.valueOf(owner.selectedInvestDirection.id)
                , String.valueOf(owner.selectFlag)
                , String.valueOf(owner.selectedPaymentMethod.id));
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            String message = "您发布的信托转让信息已经提交，客服会在1-3个工作日与您联系，如" +
                    "您急需转让此信托，请直接联系客服。";
            // The dialog uses the application-wide proxy context, not the page's host.
            ConfirmDialog dialog = new ConfirmDialog(AppEnvironment.getProxyContext().getContext());
            dialog.setTexts("提示", message, "联系客服", "确定");
            dialog.setYesListener(new TransferConfirmListener(this));
            dialog.setNoListener(new TransferServiceCallListener(this));
            dialog.show();
        }
    }
}
