/*
 * Sends the current product's information to an email address entered by the user. prepare calls
 * sendProdInfo with the product id and address, and updateUi shows a long toast when the reply
 * allows it.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class SendEmailTask extends AsyncLoader {

    final ProductDetailFragment owner;
    private String email;
    private Selection relation;

    public SendEmailTask(ProductDetailFragment owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    protected void prepare() {
        // The id is read from owner.product, not owner.productId, so the product must already be
        // loaded.
        relation = WealthApi.getInstance().sendProdInfo(owner.product.productId,email);
    }

    @Override
    protected void updateUi() {
        // The success toast appears only when disabledValue is 0; otherwise nothing is shown.
        if (relation.disabledValue == 0) {
            Toast.makeText(owner.app.getContext(), "发送邮件成功", Toast.LENGTH_LONG).show();
        }
    }
}
