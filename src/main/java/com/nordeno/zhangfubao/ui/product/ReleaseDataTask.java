/*
 * Loads the investment-direction and payment-method choice lists for ProductReleasePage and
 * selects a default from each. prepare clears both lists on the page, registers them in queryLists
 * and passes that to listInvestCategoryChoices, keeping the returned Selection. updateUi relies on
 * the result set by prepare and on the lists the call filled. shouldShowDialog returns false.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * query product release data
 * 
 * 
 */
class ReleaseDataTask extends AsyncLoader {

    final ProductReleasePage owner;
    private Selection result;

    ReleaseDataTask(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        owner.queryLists.clear();
        owner.investDirections.clear();
        owner.paymentMethods.clear();
        owner.queryLists.add(owner.investDirections);
        owner.queryLists.add(owner.paymentMethods);
        result = WealthApi.getInstance().listInvestCategoryChoices(owner.queryLists);
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void updateUi() {
        // Defaults are set only when disabledValue is 0 and both lists are non-empty. The first
        // item of each list is chosen, and its toString() is shown on the payment view and on all
        // three direction views.
        if (result.disabledValue == 0 && !owner.investDirections.isEmpty()
            && !owner.paymentMethods.isEmpty()) {
            owner.selectedInvestDirection = (ProductType) owner.investDirections.get(0);
            owner.selectedPaymentMethod = (ProductType) owner.paymentMethods.get(0);

            owner.rightPaymentMethodView.setText(owner.selectedPaymentMethod.toString());
            owner.investDirectionView.setText(owner.selectedInvestDirection.toString());
            owner.rightInvestView.setText(owner.selectedInvestDirection.toString());
            owner.buybackInvestView.setText(owner.selectedInvestDirection.toString());
        }
    }

}
