package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

/**
 * Adapter with a single row layout for ArticleDetail items, so a recycled view is always assumed
 * to carry a ZfbInfoHolder tag.
 */
public class ZfbInfoListAdapter extends ObjectListAdapter {

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.zfb_info_list_item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ZfbInfoHolder InfoType1Holder = null;

		View proxyView;
		if (view == null) {
			proxyView = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
			InfoType1Holder = new ZfbInfoHolder();
			InfoType1Holder.image = (JKImageView) proxyView
					.findViewById(R.id.info_img);
			InfoType1Holder.name = (TextView) proxyView
					.findViewById(R.id.info_name);
			InfoType1Holder.time = (TextView) proxyView
					.findViewById(R.id.info_time);
			InfoType1Holder.likeNum = (TextView) proxyView
					.findViewById(R.id.like_num);
			InfoType1Holder.viewNum = (TextView) proxyView
					.findViewById(R.id.view_num);
			proxyView.setTag(InfoType1Holder);
			view = proxyView;
		} else {
			View holdView = view;
			// This cast holds only while every view given back comes from this adapter's own
			// inflate above.
			InfoType1Holder = (ZfbInfoHolder) holdView.getTag();
		}

		ArticleDetail info = (ArticleDetail) getItem(position);
		InfoType1Holder.image.setImageHttp(info.sltImageUrl);
		InfoType1Holder.name.setText(info.name);
		InfoType1Holder.time.setText(info.dateline);

		// Likes cap at "99+" but comments cap at "999+", so the two counts have different limits.
		if (info.goods > 99) {
			InfoType1Holder.likeNum.setText("99+");
		} else {
			InfoType1Holder.likeNum.setText("" + info.goods);
		}

		if (info.comments > 999) {
			InfoType1Holder.viewNum.setText("999+");
		} else {
			InfoType1Holder.viewNum.setText("" + info.comments);
		}

		return view;
	}
}
