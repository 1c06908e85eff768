/*
 * Routes a tap on a banner page to a screen chosen by the banner's ptypeId, reading the Banner
 * from the tapped view's tag. Types 1 to 3 open a product, an article or an activity detail, and
 * only when productId is nonzero. Types 4 and 5 always open benefit or investment detail, using
 * productId as the record id. Any other type opens banner.url as a web page when the url is
 * non-empty.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.BenefitTransfer;

class BannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	BannerClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must be a Banner put there by whoever built the page views; the pager adapter
		// only attaches this listener.
		Banner banner = (Banner) view.getTag();
		if (banner.ptypeId == 1) {
			if (banner.productId != 0) {
				AppEnvironment.getProxyContext().openProduct(banner.productId);
			}
		} else if (banner.ptypeId == 2) {
			if (banner.productId != 0) {
				Article article = new Article();
				article.id = banner.productId;
				AppEnvironment.getProxyContext().openArticle(article);
			}
		} else if (banner.ptypeId == 3) {
			if (banner.productId != 0) {
				// The activity detail receives the banner's name, url and image as well as its id.
				ArticleDetail articleDetail = new ArticleDetail();
				articleDetail.id = banner.productId;
				articleDetail.name = banner.name;
				articleDetail.url = banner.url;
				articleDetail.imageUrl = banner.imageUrl;
				AppEnvironment.getProxyContext().openActivityDetail(
						articleDetail);
			}
		} else if (banner.ptypeId == 4) {
			// Unlike types 1 to 3 there is no zero check, so a productId of 0 is passed on as the
			// record id.
			BenefitTransfer record = new BenefitTransfer();
			record.recordId = banner.productId;
			AppEnvironment.getProxyContext().openBenefitDetail(record);
		} else if (banner.ptypeId == 5) {
			InvestDetail investment = new InvestDetail();
			investment.id = banner.productId;
			AppEnvironment.getProxyContext().openInvestDetail(investment);
		} else {
			if (!StringUtils.isEmpty(banner.url)) {
				DensityUtils.openWebPage(AppEnvironment.getProxyContext().getContext(),
						banner.url);
			}
		}
	}
}
