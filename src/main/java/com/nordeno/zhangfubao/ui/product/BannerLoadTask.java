/*
 * prepare() fills the fragment's bannerList from the homepage banner API, but only when the list
 * is empty. updateUi() turns each Banner into a center-cropped image view, installs the views as
 * the pager's pages and calls initBanner(). If any of the six AppData lists is still empty at that
 * point, all six are cleared and the SequentialLoadTask chain restarts at step 0, so every list is
 * refilled from the start.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.ImageView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.ui.adapter.BannerPagerAdapter;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads homepage banners into the fragment's bannerList, builds one image view per banner, and may
 * restart the category chain.
 */
class BannerLoadTask extends AsyncLoader {
    final ZfbHomeFragment fragment;
    /**
     * Set only when prepare() actually fetched; otherwise it stays null, and updateUi() does not
     * read it.
     */
    Selection result;

    BannerLoadTask(ZfbHomeFragment zfbHomeFragment) {
        this.fragment = zfbHomeFragment;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        // Banners are fetched only while bannerList is empty, so a second run reuses the list it
        // already has and leaves result null.
        if (this.fragment.bannerList.isEmpty()) {
            this.result = WealthApi.getInstance().listHomepageBanners(this.fragment.bannerList);
        }
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    public boolean shouldShowDialog() {
        return false;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
        ArrayList views = new ArrayList<>();
        for (Banner b : (List<Banner>) this.fragment.bannerList) {
            JKImageView imageView = new JKImageView(AppEnvironment.getProxyContext().getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageHttp(b.imageUrl);
            // The Banner is kept as the view's tag, which ties each pager page back to its data.
            imageView.setTag(b);
            views.add(imageView);
        }
        this.fragment.bannerPager.setAdapter(new BannerPagerAdapter(views));
        this.fragment.initBanner();
        // One empty list is enough to trigger the reload. For example, if only notices is empty,
        // the five filled lists are cleared too before step 0 starts.
        if (AppData.banners.isEmpty() || AppData.productCategories.isEmpty() || AppData.notices.isEmpty() || AppData.investments.isEmpty() || AppData.records.isEmpty() || AppData.channels.isEmpty()) {
            AppData.productCategories.clear();
            AppData.banners.clear();
            AppData.notices.clear();
            AppData.investments.clear();
            AppData.records.clear();
            AppData.channels.clear();
            new SequentialLoadTask(this.fragment, 0).execute();
        }
    }
}
