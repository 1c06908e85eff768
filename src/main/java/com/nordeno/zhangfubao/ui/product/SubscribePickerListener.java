/*
 * Applies a chosen subscription-amount condition to SearchProductFragment. The picked Channel is
 * kept, its categoryId becomes the subscribe filter that loadPage sends, and its name is shown on
 * the header label.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class SubscribePickerListener implements OnItemChosenListener {
    final SearchProductFragment fragment;

    SubscribePickerListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int which, Object value) {
        // The value must be a Channel, or the cast throws ClassCastException.
        fragment.subscribeOption = (Channel) value;
        fragment.subscribeValue = fragment.subscribeOption.categoryId;
        fragment.subscribeView.setText(fragment.subscribeOption.name);
    }
}
