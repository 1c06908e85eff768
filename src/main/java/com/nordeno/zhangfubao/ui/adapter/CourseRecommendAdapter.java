/*
 * Shows recommended articles as rows with a thumbnail, name, like count and comment count, and
 * opens the article when a row is tapped. Rows are inflated once, and their views are cached in a
 * CourseRecommendViewHolder set as the row's tag. That holder also keeps the bound Article so
 * onClick can find it.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

public class CourseRecommendAdapter extends ObjectListAdapter implements View.OnClickListener {

	/**
	 * Recomputed for each new row, but it depends only on screen width, so every row gets the same
	 * value.
	 */
	private int imageWidth;

	@Override
	public int getLayoutId() {
		return R.layout.course_recomment_list_item;
	}

	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseRecommendViewHolder holder;
		if (convertView == null) {
			convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new CourseRecommendViewHolder();
			holder.image = (JKImageView) convertView.findViewById(R.id.riv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_course_name);

			holder.like = (TextView) convertView.findViewById(R.id.tv_like);

			holder.views = (TextView) convertView.findViewById(R.id.tv_view_num);

			RelativeLayout imageContainer = (RelativeLayout) convertView.findViewById(R.id.rly_img_container);
			// A third of the screen width after subtracting dpToPx(24): a 1080px screen with
			// dpToPx(24) = 72 gives (1080 - 72) / 3 = 336px.
			imageWidth = (AppEnvironment.screenWidth - DensityUtils.dpToPx(24)) / 3;
			// The image and its container both take that height at full width.
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth));
			imageContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth));

			convertView.setTag(holder);
		} else {
			holder = (CourseRecommendViewHolder) convertView.getTag();
		}
		Article item = (Article) getItem(position);
		holder.item = item;

		holder.image.setImageHttp(item.sltImageUrl);

		holder.name.setText(item.name);

		// Concatenating with "" yields a String, so setText does not take the number as a resource
		// id.
		holder.like.setText(item.goods + "");

		holder.views.setText(item.comments + "");

		convertView.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		CourseRecommendViewHolder holder = (CourseRecommendViewHolder) v.getTag();
		Article item = holder.item;
		AppEnvironment.getProxyContext().openArticle(item);
	}
}
