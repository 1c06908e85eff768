/*
 * Feeds a ViewPager from a list of ready-made page views. Each page is the list element itself: it
 * is added to the pager on demand, gets a new BannerClickListener, and is removed again by
 * position.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	/**
	 * Holds View objects, cast at each use; the constructor keeps the given list reference.
	 */
	private List items;

	public BannerPagerAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) items.get(position);
		((ViewPager) container).addView(view);

		view.setOnClickListener(new BannerClickListener(this));

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, which matches instantiateItem returning that view.
		return view == object;
	}

}
