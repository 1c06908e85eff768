/*
 * Fetches the condition categories when a filter list on SearchProductFragment is empty, then
 * opens the picker. The picker type comes from pickerType, which onClick sets before starting this
 * task.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class PickerLoadTask extends AsyncLoader {
    final SearchProductFragment fragment;
    Selection result;

    PickerLoadTask(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void prepare() {
        this.result = WealthApi.getInstance().listCondCategories();
    }

    @Override
    protected void updateUi() {
        // The dialog opens only when disabledValue is 0; any other value leaves it closed.
        if (this.result.disabledValue == 0) {
            this.fragment.showPicker();
        }
    }
}
