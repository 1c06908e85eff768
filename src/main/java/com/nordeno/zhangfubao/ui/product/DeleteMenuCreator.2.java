package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * Builds the single swipe action for each row of the buyback list; the item at index 0 is always
 * the red delete button.
 */
class DeleteMenuCreator implements SwipeMenuCreator {
	final BuybackListFragment fragment;

	DeleteMenuCreator(final BuybackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(final SwipeMenu menu) {
		// this item is configured but never added to the menu
		final SwipeMenuItem menuItem = new SwipeMenuItem(fragment.app.getContext()
				.getApplicationContext());
		menuItem.setBackground(new ColorDrawable(Color.rgb(0xc9, 0xc9, 0xCE)));
		
		// Uses the application context so the menu item does not hold the fragment's activity.
		final SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.app.getContext()
				.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(DensityUtils.dpToPx(90));
		// set a icon
		deleteItem.setIcon(R.drawable.ic_delete);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
