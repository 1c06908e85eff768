/*
 * Applies a chosen deadline condition to SearchProductFragment. The picked Channel is kept, its
 * categoryId becomes the deadline filter that loadPage sends, and its name is shown on the header
 * label.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class DeadlinePickerListener implements OnItemChosenListener {
    final SearchProductFragment fragment;

    DeadlinePickerListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int which, Object value) {
        fragment.deadlineOption = (Channel) value;
        fragment.deadlineValue = fragment.deadlineOption.categoryId;
        fragment.deadlineView.setText(fragment.deadlineOption.name);
    }
}
