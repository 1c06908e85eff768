package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

/**
 * View holder with cached image, title, date and count views.
 */
class ImageHolder {
	public JKImageView image;
	public TextView titleView;
	public TextView dateView;
	public TextView countView;
}
