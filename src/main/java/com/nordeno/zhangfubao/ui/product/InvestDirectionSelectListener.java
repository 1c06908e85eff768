/*
 * Handles a pick from the investment-direction dialog, which ProductReleasePage opens from any of
 * its three direction views. It stores the chosen ProductType in selectedInvestDirection and
 * writes its name to all three views, so the product, transfer and buyback tabs always show the
 * same direction.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

/**
 * choose invest direction listener
 * 
 */
class InvestDirectionSelectListener implements OnItemChosenListener {

    final ProductReleasePage owner;

    InvestDirectionSelectListener(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(int index, Object item) {
        owner.selectedInvestDirection = (ProductType) item;
        owner.investDirectionView.setText(owner.selectedInvestDirection.name);
        owner.rightInvestView.setText(owner.selectedInvestDirection.name);
        owner.buybackInvestView.setText(owner.selectedInvestDirection.name);
    }

}
