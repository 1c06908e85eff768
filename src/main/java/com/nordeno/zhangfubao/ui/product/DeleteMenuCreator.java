package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * Builds the swipe menu for each row of my transfers and my buybacks: one red 90dp delete button
 * with an icon.
 */
class DeleteMenuCreator implements SwipeMenuCreator {

	final BaseListScreen page;

	DeleteMenuCreator(BaseListScreen listScreen) {
		page = listScreen;
	}

	@Override
	public void create(SwipeMenu menu) {
		// greyItem is built and colored but never added to the menu, so only deleteItem appears.
		SwipeMenuItem greyItem = new SwipeMenuItem(page.host.getActivity().getApplicationContext());
		greyItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));

		SwipeMenuItem deleteItem = new SwipeMenuItem(page.host.getActivity().getApplicationContext());
		// 设置item背景
		deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
		// 设置item宽度
		deleteItem.setWidth(DensityUtils.dpToPx(90));
		// 设置item图标
		deleteItem.setIcon(R.drawable.ic_delete);
		// 添加一个按钮到菜单
		menu.addMenuItem(deleteItem);

	}
}
