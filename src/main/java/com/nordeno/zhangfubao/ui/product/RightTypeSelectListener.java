/*
 * Stores the right type picked in the dialog opened from rightTypeMoneytoView and shows its name
 * there. This selection can later be replaced by ProductDetailCallback.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

/**
 * choose right type listener
 * 
 */
class RightTypeSelectListener implements OnItemChosenListener {

    final ProductReleasePage owner;

    RightTypeSelectListener(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(int index, Object item) {
        owner.selectedRightType = (Channel) item;
        owner.rightTypeMoneytoView.setText(owner.selectedRightType.name);
    }

}
