/*
 * Renders article rows in three layouts chosen by each item's pageType: type 1 has one wide image,
 * type 2 is the default single-image row from getLayoutId, and type 3 shows three images side by
 * side. getView first clamps pageType. It then inflates a new row, or reuses the recycled one only
 * when its tag holds the holder class for that type, and inflates afresh otherwise. A final switch
 * binds title, date, images and capped like and comment counts through that holder. Because the
 * holders live in the view tag, the tag's class is what tells the row layouts apart on reuse.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;

/**
 * Binding happens entirely in the overridden getView below.
 */
public class InfoListAdapter extends ObjectListAdapter {

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	/**
	 * This is only the pageType 2 layout; types 1 and 3 inflate info_list_item1 and
	 * info_list_item3 directly.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.info_list_item2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// At most one of these becomes non-null, the one for info.pageType, and the binding switch
		// reads only that one.
		InfoType1Holder InfoType1Holder = null;
		InfoType2Holder InfoType2Holder = null;
		InfoType3Holder InfoType3Holder = null;
		// Set only when a reused row of the right type last showed an article with a different
		// name, so its images are reset to default_image before the new URLs are set.
		boolean isChange = false;

		// Any item that is not an ArticleDetail throws ClassCastException here.
		ArticleDetail info = (ArticleDetail) getItem(position);
		// A pageType outside 1..3 is rewritten to 2 on the item itself, so later binds of the
		// same item go straight to the default layout.
		if (info.pageType <= 0 || info.pageType > 3) {
			info.pageType = 2;
		}

		View proxyView = null;
		// A fresh row inflates the layout for its pageType and stores the matching holder in the
		// view tag.
		if (view == null) {
			// No default branch is needed, because the clamp above leaves pageType in 1..3.
			switch (info.pageType) {
			case 1:
				proxyView = AppEnvironment.getProxyContext().inflate(
						R.layout.info_list_item1);
				InfoType1Holder = new InfoType1Holder();
				InfoType1Holder.name = (TextView) proxyView
						.findViewById(R.id.tv_type1_info_name);
				InfoType1Holder.image = (JKImageView) proxyView
						.findViewById(R.id.iv_type1_info_img);
				InfoType1Holder.time = (TextView) proxyView
						.findViewById(R.id.tv_type1_info_time);
				InfoType1Holder.likeNum = (TextView) proxyView
						.findViewById(R.id.tv_type1_like_num);
				InfoType1Holder.viewNum = (TextView) proxyView
						.findViewById(R.id.tv_type1_view_num);
				proxyView.setTag(InfoType1Holder);
				break;
			case 2:
				proxyView = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
				InfoType2Holder = new InfoType2Holder();
				InfoType2Holder.image = (JKImageView) proxyView
						.findViewById(R.id.info_img);
				InfoType2Holder.name = (TextView) proxyView
						.findViewById(R.id.info_name);
				InfoType2Holder.time = (TextView) proxyView
						.findViewById(R.id.info_time);
				InfoType2Holder.likeNum = (TextView) proxyView
						.findViewById(R.id.like_num);
				InfoType2Holder.viewNum = (TextView) proxyView
						.findViewById(R.id.view_num);
				proxyView.setTag(InfoType2Holder);
				break;
			case 3:
				proxyView = AppEnvironment.getProxyContext().inflate(R.layout.info_list_item3);
				InfoType3Holder = new InfoType3Holder();
				InfoType3Holder.name = (TextView) proxyView
						.findViewById(R.id.tv_type3_info_name);
				InfoType3Holder.image1 = (JKImageView) proxyView
						.findViewById(R.id.iv_type3_info_img1);
				InfoType3Holder.image2 = (JKImageView) proxyView
						.findViewById(R.id.iv_type3_info_img2);
				InfoType3Holder.image3 = (JKImageView) proxyView
						.findViewById(R.id.iv_type3_info_img3);
				InfoType3Holder.time = (TextView) proxyView
						.findViewById(R.id.tv_type3_info_time);
				InfoType3Holder.likeNum = (TextView) proxyView
						.findViewById(R.id.tv_type3_like_num);
				InfoType3Holder.viewNum = (TextView) proxyView
						.findViewById(R.id.tv_type3_view_num);
				proxyView.setTag(InfoType3Holder);
				break;
			}
			view = proxyView;
		} else {
			// A recycled row can come from any of the three layouts, so each case checks the tag's
			// holder class before reusing it.
			View holdView = view;
			switch (info.pageType) {
			case 1:
				if (holdView.getTag() instanceof InfoType1Holder) {
					InfoType1Holder = (InfoType1Holder) holdView.getTag();
					// Compares the item name with the text the row shows now; e.g. a row that
					// showed "A" reused for "B" sets isChange, while rebinding "A" to the same row
					// does not.
					if (!StringUtils.isEqual(info.name,
							InfoType1Holder.name.getText().toString())) {
						isChange = true;
					}
				} else {
					// The tag holds another holder type, so the recycled view is dropped and a
					// type 1 row is inflated in its place; isChange stays false.
					proxyView = AppEnvironment.getProxyContext().inflate(
							R.layout.info_list_item1);
					InfoType1Holder = new InfoType1Holder();
					InfoType1Holder.name = (TextView) proxyView
							.findViewById(R.id.tv_type1_info_name);
					InfoType1Holder.image = (JKImageView) proxyView
							.findViewById(R.id.iv_type1_info_img);
					InfoType1Holder.time = (TextView) proxyView
							.findViewById(R.id.tv_type1_info_time);
					InfoType1Holder.likeNum = (TextView) proxyView
							.findViewById(R.id.tv_type1_like_num);
					InfoType1Holder.viewNum = (TextView) proxyView
							.findViewById(R.id.tv_type1_view_num);
					proxyView.setTag(InfoType1Holder);
					// The new row, not the recycled one, becomes the returned view.
					view = proxyView;
				}
				break;
			case 2:
				if (holdView.getTag() instanceof InfoType2Holder) {
					InfoType2Holder = (InfoType2Holder) holdView.getTag();
					if (!StringUtils.isEqual(info.name, InfoType2Holder.name.getText()
							.toString())) {
						isChange = true;
					}
				} else {
					// Same fallback for type 2: inflate the default layout when the tag is not an
					// InfoType2Holder.
					proxyView = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
					InfoType2Holder = new InfoType2Holder();
					InfoType2Holder.image = (JKImageView) proxyView
							.findViewById(R.id.info_img);
					InfoType2Holder.name = (TextView) proxyView
							.findViewById(R.id.info_name);
					InfoType2Holder.time = (TextView) proxyView
							.findViewById(R.id.info_time);
					InfoType2Holder.likeNum = (TextView) proxyView
							.findViewById(R.id.like_num);
					InfoType2Holder.viewNum = (TextView) proxyView
							.findViewById(R.id.view_num);
					proxyView.setTag(InfoType2Holder);
					view = proxyView;
				}
				break;
			case 3:
				if (holdView.getTag() instanceof InfoType3Holder) {
					InfoType3Holder = (InfoType3Holder) holdView.getTag();
					if (!StringUtils.isEqual(info.name,
							InfoType3Holder.name.getText().toString())) {
						isChange = true;
					}
				} else {
					// Same fallback for type 3 when the tag is not an InfoType3Holder.
					proxyView = AppEnvironment.getProxyContext().inflate(
							R.layout.info_list_item3);
					InfoType3Holder = new InfoType3Holder();
					InfoType3Holder.name = (TextView) proxyView
							.findViewById(R.id.tv_type3_info_name);
					InfoType3Holder.image1 = (JKImageView) proxyView
							.findViewById(R.id.iv_type3_info_img1);
					InfoType3Holder.image2 = (JKImageView) proxyView
							.findViewById(R.id.iv_type3_info_img2);
					InfoType3Holder.image3 = (JKImageView) proxyView
							.findViewById(R.id.iv_type3_info_img3);
					InfoType3Holder.time = (TextView) proxyView
							.findViewById(R.id.tv_type3_info_time);
					InfoType3Holder.likeNum = (TextView) proxyView
							.findViewById(R.id.tv_type3_like_num);
					InfoType3Holder.viewNum = (TextView) proxyView
							.findViewById(R.id.tv_type3_view_num);
					proxyView.setTag(InfoType3Holder);
					view = proxyView;
				}
				break;
			}
		}

		// Binding relies on the holder set above for the pageType.
		switch (info.pageType) {
		case 1:
			// The image spans the full width, with a height of half the screen width; e.g.
			// screenWidth 1080 gives a 540 px tall image.
			int imgheight = AppEnvironment.screenWidth >> 1;
			InfoType1Holder.image
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, imgheight));
			// The image is blanked only when the row changed article; a fresh row or the same
			// article keeps what it already shows.
			if (isChange) {
				InfoType1Holder.image.setImageResource(R.drawable.default_image);
			}
			InfoType1Holder.image.setImageHttp(info.sltImageUrl);
			InfoType1Holder.name.setText(info.name);
			InfoType1Holder.time.setText(info.dateline);

			// Counts above 99 read "99+"; e.g. goods 100 shows "99+" and goods 99 shows "99".
			if (info.goods > 99) {
				InfoType1Holder.likeNum.setText("99+");
			} else {
				InfoType1Holder.likeNum.setText("" + info.goods);
			}

			// comments go into viewNum with the same cap of 99.
			if (info.comments > 99) {
				InfoType1Holder.viewNum.setText("99+");
			} else {
				InfoType1Holder.viewNum.setText("" + info.comments);
			}
			break;
		case 2:
			// Type 2 keeps the image size from its layout; only types 1 and 3 set layout params
			// here.
			if (isChange) {
				InfoType2Holder.image.setImageResource(R.drawable.default_image);
			}
			InfoType2Holder.image.setImageHttp(info.sltImageUrl);
			InfoType2Holder.name.setText(info.name);
			InfoType2Holder.time.setText(info.dateline);

			if (info.goods > 99) {
				InfoType2Holder.likeNum.setText("99+");
			} else {
				InfoType2Holder.likeNum.setText("" + info.goods);
			}

			if (info.comments > 99) {
				InfoType2Holder.viewNum.setText("99+");
			} else {
				InfoType2Holder.viewNum.setText("" + info.comments);
			}
			break;
		case 3:
			// The three images share the width left after 44 dp; each is a third of it wide and a
			// quarter of it tall. E.g. screenWidth 1080 with dpToPx(44) = 132 leaves 948, giving
			// 316 by 237 px.
			int imgwidth = (AppEnvironment.screenWidth - DensityUtils.dpToPx(44)) / 3;
			// imgheight was declared in case 1; the switch body is one scope, so case 3 only
			// assigns it.
			imgheight = (AppEnvironment.screenWidth - DensityUtils.dpToPx(44)) >> 2;
			InfoType3Holder.image1
					.setLayoutParams(new LinearLayout.LayoutParams(imgwidth,
							imgheight));
			InfoType3Holder.image2
					.setLayoutParams(new LinearLayout.LayoutParams(imgwidth,
							imgheight));
			InfoType3Holder.image3
					.setLayoutParams(new LinearLayout.LayoutParams(imgwidth,
							imgheight));
			// All three images are reset together, since one name change means a different article
			// for every slot.
			if (isChange) {
				InfoType3Holder.image1.setImageResource(R.drawable.default_image);
				InfoType3Holder.image2.setImageResource(R.drawable.default_image);
				InfoType3Holder.image3.setImageResource(R.drawable.default_image);
			}
			InfoType3Holder.image1.setImageHttp(info.sltImageUrl);
			InfoType3Holder.image2.setImageHttp(info.sltImageUrl2);
			InfoType3Holder.image3.setImageHttp(info.sltImageUrl3);
			InfoType3Holder.name.setText(info.name);
			InfoType3Holder.time.setText(info.dateline);

			if (info.goods > 99) {
				InfoType3Holder.likeNum.setText("99+");
			} else {
				InfoType3Holder.likeNum.setText("" + info.goods);
			}

			if (info.comments > 99) {
				InfoType3Holder.viewNum.setText("99+");
			} else {
				InfoType3Holder.viewNum.setText("" + info.comments);
			}
			break;
		}
		// This is either the recycled view or a newly inflated one, whichever the type check
		// chose.
		return view;
	}
}
