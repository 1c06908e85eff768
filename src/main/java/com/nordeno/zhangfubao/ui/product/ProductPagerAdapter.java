/*
 * Serves a fixed list of prebuilt views as pager pages. instantiateItem adds the view at a
 * position to the container and returns it as the page key. destroyItem removes that same view,
 * and isViewFromObject matches by identity.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ProductPagerAdapter extends PagerAdapter {
    final ProductReleasePage owner;

    private List items;

    public ProductPagerAdapter(ProductReleasePage owner, List pageItemList) {
        this.owner = owner;
        this.items = pageItemList;
    }

    public int getCount() {
        return items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Each element is cast to View, so the list must hold only views.
        View view = (View) items.get(position);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) items.get(position));
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
