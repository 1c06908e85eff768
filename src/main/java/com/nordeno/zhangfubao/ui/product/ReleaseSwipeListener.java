/*
 * Swipe listener for ReleaseListPage's list; both callbacks are empty, so swipes trigger nothing
 * in the page.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class ReleaseSwipeListener implements SwipeMenuListView.OnSwipeListener {
    final ReleaseListPage page;

    ReleaseSwipeListener(ReleaseListPage releaseListPage) {
        page = releaseListPage;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }

}
