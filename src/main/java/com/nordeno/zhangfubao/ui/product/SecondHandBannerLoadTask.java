/*
 * Loads the banner carousel for the market page, with no progress dialog. prepare calls the API
 * only while the fragment's banner list is empty, handing that list to the call. updateUi builds
 * one image page per banner in the list and binds the pager and indicator, or hides the carousel
 * area when the list has none.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.ImageView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.ui.adapter.BannerPagerAdapter;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

class SecondHandBannerLoadTask extends AsyncLoader {
  final SecondHandMarketFragment owner;
  Selection loadedData;
  
  SecondHandBannerLoadTask(SecondHandMarketFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected boolean shouldShowDialog() {
    return false;
  }
  
  @Override
  protected void prepare() {
    // Once banners is non-empty, a refresh skips the API call, and clearProductLists does not
    // empty this list.
    if (owner.banners.isEmpty()) {
      loadedData = WealthApi.getInstance().listSecondBanners(owner.banners);
    }
  }
  
  @Override
  protected void updateUi() {
    if (!owner.banners.isEmpty()) {
      ViewUtils.show(owner.contentView.findViewById(R.id.viewpager_con));
      ArrayList views = new ArrayList();
      Iterator itr = owner.banners.iterator();
      while (itr.hasNext()) {
        Banner banner = (Banner)itr.next();
        JKImageView imageView = new JKImageView(AppEnvironment.getProxyContext().getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageHttp(banner.imageUrl);
        // The Banner is stored as the view's tag so it can be recovered from the page view.
        imageView.setTag(banner);
        views.add(imageView);
      }
      owner.bannerPager.setAdapter(new BannerPagerAdapter(views));
      // Must follow setAdapter, because the indicator library expects the pager to have an adapter
      // when setViewPager is called.
      owner.setupBannerIndicator();
    } else {
      ViewUtils.hide(owner.contentView.findViewById(R.id.viewpager_con));
    }
  }
}
