/*
 * Binds ArticleDetail records into rows, using the same inflate-once, tag-cached holder pattern
 * with HotActivityHolder. On every bind, the image height is set to half the screen width, the
 * thumbnail URL is loaded, and the like and comment counts are capped for display.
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

public class HotActivityAdapter extends ObjectListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.hot_activity_list_item;
	}

	@Override
	public void bindView(View v, Object data, int position) {
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HotActivityHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new HotActivityHolder();
			holder.image = (JKImageView) view.findViewById(R.id.iv_info_img);
			holder.title = (TextView) view.findViewById(R.id.tv_info_name);
			holder.time = (TextView) view.findViewById(R.id.tv_info_time);
			holder.likeCount = (TextView) view.findViewById(R.id.tv_like_num);
			holder.viewCount = (TextView) view.findViewById(R.id.tv_view_num);
			view.setTag(holder);
		} else {
			holder = (HotActivityHolder) view.getTag();
		}
		ArticleDetail info = (ArticleDetail) getItem(position);
		// For example, a screen width of 1080 gives an image height of 540.
		int imageHeight = AppEnvironment.screenWidth >> 1;
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
		holder.image.setImageHttp(info.sltImageUrl);
		holder.title.setText(info.name);
		holder.time.setText(info.dateline);
		// For example, 100 shows "99+" and 99 shows "99".
		if (info.goods > 99) {
			holder.likeCount.setText("99+");
		} else {
			holder.likeCount.setText("" + info.goods);
		}
		// The view-count text shows the comment count. For example, 1000 shows "999+".
		if (info.comments > 999) {
			holder.viewCount.setText("999+");
		} else {
			holder.viewCount.setText("" + info.comments);
		}

		return view;
	}

}
