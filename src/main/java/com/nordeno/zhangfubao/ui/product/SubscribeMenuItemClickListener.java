/*
 * Handles taps on the swipe menu. It stores the row position in the screen's selectedIndex, which
 * UnsubscribeTask then reads to find the row.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class SubscribeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final SubscribeListScreen screen;

	SubscribeMenuItemClickListener(SubscribeListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onMenuItemClick( int position, SwipeMenu menu, int index) {
		screen.selectedIndex = position;
		new UnsubscribeTask( screen ).execute();
	}

}
