/*
 * Receives swipe start and end events for the rights list and does nothing with either.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeListener implements SwipeMenuListView.OnSwipeListener {

	final RightsConvertPage page;

	SwipeListener(RightsConvertPage rightsPage) {
		page = rightsPage;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
