package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SwipeMenuListView's SwipeMenuItem (baoyz, not served by any registry): one button of
 * a row's menu, with its background, width in pixels and icon.
 */
public class SwipeMenuItem {
	Drawable background;
	int width;
	int icon;

	/**
	 * The context is ignored here; baoyz's item keeps it to load resources by id.
	 */
	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
