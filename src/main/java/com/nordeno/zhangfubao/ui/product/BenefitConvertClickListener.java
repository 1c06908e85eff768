package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.InvestRecord2;

/**
 * Opens the conversion detail for the record bound to one row; the record is fixed at
 * construction.
 */
class BenefitConvertClickListener implements View.OnClickListener {
  final SecondHandMarketFragment owner;
  private final InvestRecord2 benefitConvertItem;
  
  BenefitConvertClickListener(SecondHandMarketFragment owner, InvestRecord2 benefitConvertItem) {
    this.owner = owner;
    this.benefitConvertItem = benefitConvertItem;
  }

  @Override
  public void onClick(View v) {
    this.owner.app.openBenefitDetail(benefitConvertItem);
  }
}
