/*
 * Listener for the subscribe button on a featured product card; it subscribes only after the
 * fragment's login check passes, and a failed check has already requested the login prompt.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.Product;

class FireSubscribeClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final Product fireProduct;
  
  FireSubscribeClickListener(SecondHandMarketFragment owner, Product fireProduct) {
    this.owner = owner;
    this.fireProduct = fireProduct;
  }

  @Override
  public void onClick(View v) {
    if (owner.isLoggedIn()) {
      owner.app.subscribeProduct(fireProduct);
    }
  }
}
