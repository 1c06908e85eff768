/*
 * Swipe listener for the buyback list that does nothing on swipe start or end; it only keeps the
 * fragment it was created with.
 */
package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class BuybackSwipeListener implements SwipeMenuListView.OnSwipeListener {
	final BuybackListFragment fragment;

	BuybackSwipeListener(final BuybackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSwipeStart(final int position) {
	}

	@Override
	public void onSwipeEnd(final int position) {
	}
}
