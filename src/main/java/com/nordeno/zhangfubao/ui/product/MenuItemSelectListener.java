/*
 * Handles a swipe-menu button on TrackListScreen by storing the row position in page.selectedIndex
 * and starting a DeleteItemTask, which reads that index.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuItemSelectListener implements SwipeMenuListView.OnMenuItemClickListener {
    final TrackListScreen page;

    MenuItemSelectListener(TrackListScreen page) {
        this.page = page;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        page.selectedIndex = position;
        new DeleteItemTask(page).execute();
    }
}
