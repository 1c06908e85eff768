/*
 * Caches one notice row's views and the Notice now bound to it, which the click handler reads
 * back.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.Notice;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

class SpecialViewHolder {
	public Notice item;
	public JKImageView image;
	public TextView name;
	public TextView intro;
}
