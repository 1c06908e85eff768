/*
 * Applies a chosen profit condition to SearchProductFragment. The picked Channel is kept, its
 * categoryId becomes the profit filter sent by loadPage, and its name replaces the label text.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class ProfitPickerListener implements OnItemChosenListener {
    final SearchProductFragment fragment;

    ProfitPickerListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int which, Object value) {
        fragment.profitOption = (Channel) value;
        fragment.profitValue = fragment.profitOption.categoryId;
        fragment.profitView.setText(fragment.profitOption.name);
    }
}
