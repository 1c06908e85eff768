/*
 * Views of one article row, kept in the row's tag for reuse by getView.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class ZfbInfoHolder {
	public TextView name;
	public JKImageView image;
	public TextView time;
	public TextView likeNum;
	public TextView viewNum;
}
