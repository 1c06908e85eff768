/*
 * Swipe listener for TrackListScreen whose start and end callbacks are empty, so swipes trigger no
 * extra action.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    final TrackListScreen page;

    SwipeStateListener(TrackListScreen page) {
        this.page = page;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
