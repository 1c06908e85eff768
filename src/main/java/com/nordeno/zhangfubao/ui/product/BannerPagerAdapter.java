/*
 * Pager adapter over a fixed list of pre-built page views. Each view is added to the pager when
 * its position is instantiated and removed when it is destroyed.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    final ZfbHomeFragment fragment;
    private List pages;

    public BannerPagerAdapter(ZfbHomeFragment homeFragment, List pages) {
        super();
        this.fragment = homeFragment;
        this.pages = pages;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.pages.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the item key, which lets isViewFromObject match pages by
        // identity with ==.
        View view = (View) this.pages.get(position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View v, Object object) {
        return v == object;
    }
}
