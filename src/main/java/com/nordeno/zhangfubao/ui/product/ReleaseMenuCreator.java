/*
 * Builds the swipe menu shown on each row of ReleaseListPage. The menu holds one item, 90 dp wide,
 * with a red background and the delete icon, created with the application context. Because it is
 * the only item added, ReleaseMenuItemClickListener, which ignores the item index, deletes the row
 * on any menu click.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

class ReleaseMenuCreator implements SwipeMenuCreator {
    
    final ReleaseListPage page;

    ReleaseMenuCreator(ReleaseListPage releaseListPage) {
        page = releaseListPage;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(
                page.activity.getContext().getApplicationContext());
        item.setBackground(new ColorDrawable(Color.rgb(0xC9,
                0xC9, 0xCE)));
        SwipeMenuItem deleteItem = new SwipeMenuItem(page.activity.getContext()
                .getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                63, 37)));

        // set item width
        deleteItem.setWidth(DensityUtils.dpToPx(90));
        // The delete icon is set on the same item that the menu gets next.
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }

}
