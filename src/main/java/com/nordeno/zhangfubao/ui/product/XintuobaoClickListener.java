/*
 * Row listener for the last product section; it opens the bound ProductSummary as a product only
 * when the login check passes, and otherwise the check itself requests login.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.ProductSummary;

class XintuobaoClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final ProductSummary xintuobaoItem;
  
  XintuobaoClickListener(SecondHandMarketFragment owner, ProductSummary xintuobaoItem) {
    this.owner = owner;
    this.xintuobaoItem = xintuobaoItem;
  }

  @Override
  public void onClick(View v) {
    if (owner.isLoggedIn()) {
      owner.app.openProduct(xintuobaoItem);
    }
  }
}
