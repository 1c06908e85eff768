/*
 * Receives the product chosen in the picker that the subscribe form starts. Stores it as the
 * form's product and shows its title in the product name field.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Product;

class ProductPickCallback implements ValueCallback {

    final ProductSubscribeFragment owner;

    ProductPickCallback(ProductSubscribeFragment psf) {
        owner = psf;
    }

    public void accept(Object object) {
        owner.product = (Product)object;

        ViewUtils.setText(owner.productNameView, owner.product.title);
    }
}
