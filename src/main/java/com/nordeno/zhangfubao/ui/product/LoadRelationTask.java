/*
 * Loads the product's view data without a loading dialog and then refreshes the detail page's
 * reserve and follow buttons. prepare makes sure the page has a Product object before calling
 * getProductView, and updateUi relies on the relation that prepare stored.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.Selection;

class LoadRelationTask extends AsyncLoader {

    final ProductDetailFragment owner;

    Selection relation;

    LoadRelationTask(ProductDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // When the page was opened through setProductId no Product exists yet, so an empty one is
        // created. refreshButtons later reads state and attention from this same object.
        if (owner.product == null) {
            owner.product = new Product();
        }

        relation = WealthApi.getInstance().getProductView(owner.product, owner.productId);
    }

    @Override
    public boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void updateUi() {
        // The buttons are refreshed only when disabledValue is 0.
        if (relation.disabledValue == 0) {
            owner.refreshButtons();
        }
    }
}
