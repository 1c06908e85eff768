/*
 * Shows articles in a single row layout. It reuses the ZfbInfoHolder kept in each recycled row's
 * tag and binds image, title, date and two capped counters. Unlike InfoListAdapter, it has no
 * pageType handling and no default-image reset before a new URL is set.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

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
		ZfbInfoHolder holder = null;

		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
			holder = new ZfbInfoHolder();
			holder.image = (JKImageView) view
					.findViewById(R.id.info_img);
			holder.name = (TextView) view
					.findViewById(R.id.info_name);
			holder.time = (TextView) view
					.findViewById(R.id.info_time);
			holder.likeNum = (TextView) view
					.findViewById(R.id.like_num);
			holder.viewNum = (TextView) view
					.findViewById(R.id.view_num);
			view.setTag(holder);
		} else {
			// Assumes every recycled view came from this layout and carries a ZfbInfoHolder tag.
			holder = (ZfbInfoHolder) view.getTag();
		}

		ArticleDetail info = (ArticleDetail) getItem(position);
		holder.image.setImageHttp(info.sltImageUrl);
		holder.name.setText(info.name);
		holder.time.setText(info.dateline);

		// Likes cap at 99 but comments at 999; e.g. goods 120 shows "99+", comments 1000 shows
		// "999+" and comments 999 shows "999".
		if (info.goods > 99) {
			holder.likeNum.setText("99+");
		} else {
			holder.likeNum.setText("" + info.goods);
		}

		if (info.comments > 999) {
			holder.viewNum.setText("999+");
		} else {
			holder.viewNum.setText("" + info.comments);
		}

		return view;
	}
}
