/*
 * Keeps ProductReleasePage's currentTab and title in step with the pager's selected tab, so that
 * the release button validates the form that is visible. Only onPageSelected does any work; the
 * two scroll callbacks are empty.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.ViewPager;

/**
 * release page changed
 */
class ReleasePageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductReleasePage owner;

    ReleasePageChangeListener(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The switch reads the pager's current item rather than the position argument. Any value
        // other than 0 to 2 leaves currentTab and the title unchanged.
        switch (owner.tabViewPager.getCurrentItem()) {
            case 0:
                owner.currentTab = 0;
                owner.titleView.setText("发布产品");
                break;
            case 1:
                owner.currentTab = 1;
                owner.titleView.setText("发布信托转让");
                break;
            case 2:
                owner.currentTab = 2;
                owner.titleView.setText("发布受让信托");
                break;
        }
    }

}
