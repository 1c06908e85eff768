package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

/**
 * View holder with cached image, title, like count and view count views.
 */
class ImageHolder {
	public JKImageView image;
	public TextView titleView;
	public TextView likeView;
	public TextView viewCountView;
}
