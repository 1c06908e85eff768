/*
 * Swipe listener for the favorites list whose start and end callbacks take no action.
 */
package com.nordeno.zhangfubao.ui.product;

class SavedSwipeListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener {
	final SavedInfoList saved;
	
	SavedSwipeListener(SavedInfoList saved) {
		this.saved = saved;
	}
	@Override
	public void onSwipeStart(int position) {
	}
	@Override
	public void onSwipeEnd(int position) {
	}
}
