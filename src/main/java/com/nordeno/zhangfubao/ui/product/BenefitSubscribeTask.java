/*
 * Subscribes the user to the shown record by its recordId. When disabledValue is 0, it shows a
 * success toast, raises the record count by one and resets the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class BenefitSubscribeTask extends AsyncLoader {
    final BenefitConvertDetailFragment owner;
    Selection result;

    BenefitSubscribeTask(BenefitConvertDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().subscribeBenefit(owner.detailHolder.info.recordId);
    }

    @Override
    protected void updateUi() {
        // A nonzero disabledValue leaves the count and the list unchanged.
        if (result.disabledValue == 0) {
            owner.app.showToast("预约成功");
            BenefitTransfer record = owner.detailHolder.info;
            // Updates the count locally instead of reloading the detail.
            record.records += 1;
            ViewUtils.setText(owner.countText, record.records + "条");
            owner.reset();
        }
    }

}
