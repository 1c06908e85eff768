package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

/**
 * choose payment method listener
 * 
 */
class PaymentMethodSelectListener implements OnItemChosenListener {

    final ProductReleasePage owner;

    PaymentMethodSelectListener(ProductReleasePage owner) {
        this.owner = owner;
    }

    /**
     * The chosen payment method is stored in selectedPaymentMethod and shown on the transfer
     * tab.
     */
    @Override
    public void onItemChosen(int index, Object item) {
        owner.selectedPaymentMethod = (ProductType) item;
        owner.rightPaymentMethodView.setText(owner.selectedPaymentMethod.name);
    }
}
