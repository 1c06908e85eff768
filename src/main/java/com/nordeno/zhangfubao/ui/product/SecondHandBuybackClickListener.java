/*
 * Click listener for one buyback row; it keeps the row's InvestDetail and opens its detail screen
 * through the app when tapped.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.InvestDetail;

class SecondHandBuybackClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final InvestDetail buybackItem;
  
  SecondHandBuybackClickListener(SecondHandMarketFragment owner, InvestDetail buybackItem) {
    this.owner = owner;
    this.buybackItem = buybackItem;
  }

  @Override
  public void onClick(View v) {
    this.owner.app.openInvestDetail(buybackItem);
  }
}
