/*
 * Opens the article linked to a clicked banner. The clicked view's tag must be a Banner, and a
 * productId of 0 means the click is ignored.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.Banner;

class CourseItemClickListener implements View.OnClickListener {

    final CourseBannerPagerAdapter owner;

    CourseItemClickListener(CourseBannerPagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        Banner banner = (Banner) v.getTag();
        if (banner.productId != 0) {
            Article article = new Article();
            article.id = banner.productId;
            AppEnvironment.getProxyContext().openArticle(article);
        }
    }
}
