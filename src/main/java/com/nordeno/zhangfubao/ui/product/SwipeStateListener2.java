package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Both swipe callbacks are deliberately empty; registering this listener has no effect on
 * behaviour.
 */
class SwipeStateListener2 implements SwipeMenuListView.OnSwipeListener {
	final BuybackListFragment fragment;

	SwipeStateListener2(final BuybackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSwipeStart(final int position) {
	}

	@Override
	public void onSwipeEnd(final int position) {
	}
}
