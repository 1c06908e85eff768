/*
 * Pager adapter over a fixed list of prebuilt card views. Each page is the list entry at its
 * position: it is added to the container when the pager instantiates it and removed when the pager
 * destroys it, so the same views are reused.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class FireProductPagerAdapter extends PagerAdapter {
  private List views;
  final SecondHandMarketFragment owner;
  
  public FireProductPagerAdapter(SecondHandMarketFragment owner, List views) {
    this.owner = owner;
    this.views = views;
  }
  
  @Override
  public int getCount() {
    return this.views.size();
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = (View)this.views.get(position);
    ((ViewPager)container).addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager)container).removeView((View)this.views.get(position));
  }
  
  /**
   * Identity comparison works because instantiateItem returns the page View itself as its key
   * object.
   */
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
