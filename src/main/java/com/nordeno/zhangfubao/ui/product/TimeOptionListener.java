/*
 * Stores the index picked in the timing chooser on the subscribe page and shows the matching
 * label; for example, index 1 shows the second entry of timeOptions.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class TimeOptionListener implements OnItemChosenListener {
    final ProductSubscribeFragment owner;

    TimeOptionListener(ProductSubscribeFragment subscribeFragment) {
        this.owner = subscribeFragment;
    }

    public void onItemChosen(int index, Object object) {
        owner.selectedTimeIndex = index;
        owner.timeView.setText(String.valueOf(owner.timeOptions.get(owner.selectedTimeIndex)));
    }
}
