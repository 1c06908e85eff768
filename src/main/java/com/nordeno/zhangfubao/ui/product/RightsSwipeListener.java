package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class RightsSwipeListener implements SwipeMenuListView.OnSwipeListener {

	final RightsConvertPage page;

	RightsSwipeListener(RightsConvertPage rightsPage) {
		page = rightsPage;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
