/*
 * Stores a product type picked in the dialog opened from either the product or buyback type view.
 * It writes the name to both views, since the two tabs share selectedProductType.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

/**
 * choose product type listener
 * 
 */
class ProductTypeSelectListener implements OnItemChosenListener {

    final ProductReleasePage owner;

    ProductTypeSelectListener(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(int index, Object item) {
        owner.selectedProductType = (Channel) item;
        owner.productTypeView.setText(owner.selectedProductType.name);
        owner.buybackTypeView.setText(owner.selectedProductType.name);
    }

}
