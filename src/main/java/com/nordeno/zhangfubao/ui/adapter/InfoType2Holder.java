/*
 * Views of a pageType 2 (default) article row, kept in the row's tag for reuse.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class InfoType2Holder {
	public TextView name;
	public JKImageView image;
	public TextView time;
	public TextView likeNum;
	public TextView viewNum;
}
