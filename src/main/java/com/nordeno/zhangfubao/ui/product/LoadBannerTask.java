/*
 * Fills WealthSchoolPage's banner carousel. prepare fetches course banners into owner.banners only
 * when that list is empty, so later runs reuse banners already loaded. updateUi builds one
 * centre-cropped JKImageView per banner, loads its image URL and tags it with the Banner. It then
 * hands the views to a new CourseBannerPagerAdapter and calls setupBannerIndicator to link the
 * indicator and start auto-scroll.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.ImageView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.CourseBannerPagerAdapter;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadBannerTask extends AsyncLoader {
    Selection result;
    final WealthSchoolPage owner;

    LoadBannerTask(WealthSchoolPage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        if (owner.banners.isEmpty()) {
            result = WealthApi.getInstance().listCourseBanners(owner.banners);
        }
    }

    @Override
    protected void updateUi() {
        List<ImageView> pages = new ArrayList<ImageView>();
        Iterator itr = owner.banners.iterator();
        while (itr.hasNext()) {
            Banner b = (Banner) itr.next();
            JKImageView v = new JKImageView(AppEnvironment.getProxyContext().getContext());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setImageHttp(b.imageUrl);
            v.setTag(b);
            pages.add(v);
        }
        // A new adapter is set on every run, even when the banners came from an earlier load.
        owner.bannerPager.setAdapter(new CourseBannerPagerAdapter(pages));
        owner.setupBannerIndicator();
    }

    @Override
    public boolean shouldShowDialog() {
        return false;
    }

}
