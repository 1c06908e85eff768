package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

/**
 * Caches one course row's views and article for the click handler.
 */
class CourseRecommendViewHolder {

	public JKImageView image;

	public TextView name;

	public TextView like;

	public TextView views;

	public Article item;
}
