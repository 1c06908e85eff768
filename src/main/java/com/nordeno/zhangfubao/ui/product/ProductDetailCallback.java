/*
 * Receives a Product picked on the screen that ProductReleasePage starts from its search icon, and
 * copies it into the transfer tab. It stores the product and its id on the page, fills the name,
 * deadline, profit and establishment-date fields, and selects the right type whose id matches the
 * product's category.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

/**
 * fills the transfer form with the chosen product
 * 
 * 
 */
class ProductDetailCallback implements ValueCallback {

    final ProductReleasePage owner;

    ProductDetailCallback(ProductReleasePage owner) {
        this.owner = owner;
    }

    /*
     * 获取选中的产品数据
     */
    @Override
    public void accept(Object value) {
        owner.selectedProduct = (Product) value;
        owner.selectedProductId = owner.selectedProduct.productId;

        ViewUtils.setText(owner.rightProductNameEdit, owner.selectedProduct.title);
        ViewUtils.setText(owner.rightDateEdit, owner.selectedProduct.deadline);
        if (owner.selectedProduct.profit.contains("%"))
            owner.selectedProduct.profit = owner.selectedProduct.profit.replace("%", "");
        ViewUtils.setText(owner.rightProfitEdit, owner.selectedProduct.profit);
        // An empty establishDate leaves the create-time view as it was; otherwise the text is
        // parsed with DateUtils.toDate and reformatted with dateFormat.
        if (!StringUtils.isEmpty(owner.selectedProduct.establishDate))
            ViewUtils.setText(owner.rightCreateTimeView,
                        DateUtils.dateFormat.format(DateUtils.toDate(owner.selectedProduct.establishDate)));
        // There is no break, so the last matching channel wins; if no id matches,
        // selectedRightType and its view keep their previous values.
        for (Object o : owner.rightTypes) {
            Channel channel = (Channel) o;
            if (owner.selectedProduct.category == channel.id) {
                owner.selectedRightType = channel;
                ViewUtils.setText(owner.rightTypeMoneytoView, owner.selectedRightType.name);
            }
        }
    }

}
