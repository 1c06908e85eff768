/*
 * Handles a tap on a row's swipe-menu button: it records the row's position on the page and starts
 * a RightsDeleteTask for that row.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final RightsConvertPage page;

	SwipeMenuItemClickListener(RightsConvertPage rightsPage) {
		page = rightsPage;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// This must be set before the task is built, because the task's constructor reads it.
		page.selectedPosition = position;
		RightsDeleteTask task = new RightsDeleteTask(page);
		task.execute();
	}
}
