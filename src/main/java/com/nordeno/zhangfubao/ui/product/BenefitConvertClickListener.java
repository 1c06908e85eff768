/*
 * Click listener for one row in the transfer section; it keeps that row's BenefitTransfer and
 * passes it to the app's benefit-detail screen when the row is tapped.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.BenefitTransfer;

class BenefitConvertClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final BenefitTransfer benefitConvertItem;
  
  BenefitConvertClickListener(SecondHandMarketFragment owner, BenefitTransfer benefitConvertItem) {
    this.owner = owner;
    this.benefitConvertItem = benefitConvertItem;
  }

  @Override
  public void onClick(View v) {
    this.owner.app.openBenefitDetail(benefitConvertItem);
  }
}
