/*
 * Shows articles as rows with a thumbnail, title, date and capped like and comment counts, and
 * opens the bound article when a row is tapped. Each row's holder is kept as the root view's tag
 * and also records the row's current article, which is how onClick finds what to open.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

public class SearchInfoListAdapter extends ObjectListAdapter implements
		View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.zfb_info_list_item;
	}

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		InfoViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new InfoViewHolder();
			holder.image = (JKImageView) view.findViewById(R.id.info_img);
			holder.name = (TextView) view.findViewById(R.id.info_name);
			holder.time = (TextView) view.findViewById(R.id.info_time);
			holder.likeNum = (TextView) view.findViewById(R.id.like_num);
			holder.viewNum = (TextView) view.findViewById(R.id.view_num);
			view.setTag(holder);
		} else {
			holder = (InfoViewHolder) view.getTag();
		}

		ArticleDetail article = (ArticleDetail) getItem(position);
		// Rebinding on every call keeps a recycled row pointing at the article now shown, not the
		// one it was first made for.
		holder.item = article;
		holder.image.setImageHttp(article.sltImageUrl);
		holder.name.setText(article.name);
		holder.time.setText(article.dateline);
		// Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
		if (article.goods > 99) {
			holder.likeNum.setText("99+");
		} else {
			holder.likeNum.setText(String.valueOf(article.goods));
		}
		if (article.comments > 99) {
			holder.viewNum.setText("99+");
		} else {
			holder.viewNum.setText(String.valueOf(article.comments));
		}

		// All rows share the adapter as their listener; the row is told apart by its tag.
		view.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is the row root, whose tag is the holder set at inflation.
		InfoViewHolder holder = (InfoViewHolder) v.getTag();
		ArticleDetail article = holder.item;
		AppEnvironment.getProxyContext().openArticle(article);
	}

}
