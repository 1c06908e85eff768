/*
 * Click listener for one featured product card; it keeps the card's Product and hands it to
 * app.openProduct when the card body is tapped.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.Product;

class FireProductClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final Product fireProduct;
  
  FireProductClickListener(SecondHandMarketFragment owner, Product fireProduct) {
    this.owner = owner;
    this.fireProduct = fireProduct;
  }

  @Override
  public void onClick(View v) {
    this.owner.app.openProduct(fireProduct);
  }
}
