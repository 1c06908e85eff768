/*
 * Loads one record's detail into the detail screen's shared detailHolder by the screen's
 * benefitId. HeaderBindTask is chained to load pay methods and fill the header only when the
 * result's disabledValue is 0.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class BenefitDetailTask extends AsyncLoader {
    final BenefitConvertDetailFragment owner;
    Selection result;

    BenefitDetailTask(BenefitConvertDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().getBenefitView(owner.detailHolder, owner.benefitId);
    }

    @Override
    protected void updateUi() {
        if (result.disabledValue == 0) {
            new HeaderBindTask(owner).execute();
        }
    }

}
