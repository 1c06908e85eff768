/*
 * Swipe listener for the subscription list. Both callbacks are empty, so the start and end of a
 * swipe cause no action.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SubscribeSwipeListener implements SwipeMenuListView.OnSwipeListener {
	final SubscribeListScreen screen;

	SubscribeSwipeListener(SubscribeListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}

}
