package com.nordeno.zhangfubao.ui.product;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuItemClickHandler implements SwipeMenuListView.OnMenuItemClickListener {
	final BuybackListFragment fragment;

	MenuItemClickHandler(final BuybackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(final int position, final SwipeMenu menu, final int index) {
		// The tapped row position is stored in selectedPosition because RemoveRecordTask reads it from
		// there instead of taking it as a parameter.
		fragment.selectedPosition = position;
		new RemoveRecordTask(fragment).execute();
	}
}
