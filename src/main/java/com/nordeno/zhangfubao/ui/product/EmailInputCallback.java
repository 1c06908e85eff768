/*
 * Turns the text entered in the email input dialog into a SendEmailTask that sends the current
 * product to that address.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;

class EmailInputCallback implements ValueCallback {

    final ProductDetailFragment owner;

    EmailInputCallback(ProductDetailFragment owner) {
        this.owner = owner;
    }


    @Override
    public void accept(Object item) {
            // The dialog's value must be non-null, since toString is called on it directly.
            String email = item.toString();
            new SendEmailTask(owner,email).execute();
    }

}
