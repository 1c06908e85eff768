package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class ReleaseMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ReleaseListPage page;

    ReleaseMenuItemClickListener(ReleaseListPage releaseListPage) {
        page = releaseListPage;
    }

    /**
     * The position is stored on the page for the task, which takes that row's release when it is
     * made, so a second click before it finishes deletes its own row.
     */
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        page.selectedPosition = position;
        new DeleteReleaseTask(page).execute();
    }

}
