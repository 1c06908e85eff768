/*
 * Serves a fixed list of prebuilt banner views to a ViewPager. instantiateItem adds the view at
 * that position to the container and returns the view itself as the page key, and isViewFromObject
 * compares views with that key by identity.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter for banner views.
 */
public class CourseBannerPagerAdapter extends PagerAdapter {

	private List pages;

	public CourseBannerPagerAdapter(List pages) {
		super();
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) pages.get(position);
		((ViewPager) container).addView(view);

		// Each time the page is instantiated, a new CourseItemClickListener replaces the view's
		// listener.
		view.setOnClickListener(new CourseItemClickListener(this));

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
