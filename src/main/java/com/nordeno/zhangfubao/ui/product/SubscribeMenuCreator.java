/*
 * Builds the swipe menu for each row of SubscribeListScreen. Only one item is added to the menu: a
 * delete item with a solid colour background, 90 dp wide, showing the delete icon. Each item is
 * made with the application context taken from the screen's host.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

class SubscribeMenuCreator implements SwipeMenuCreator {
	final SubscribeListScreen screen;

	SubscribeMenuCreator(SubscribeListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void create(SwipeMenu menu) {
		// 此菜单项未加入菜单
        new SwipeMenuItem(screen.host.getContext().getApplicationContext())
                .setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));

        // 创建"删除"菜单动作
        SwipeMenuItem deleteItem = new SwipeMenuItem(screen.host.getContext().getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // dpToPx turns 90 dp into pixels for the current density, so the item keeps the same
        // physical width on every screen.
        deleteItem.setWidth( DensityUtils.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
	}

}
