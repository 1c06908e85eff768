/*
 * Views of a pageType 1 article row, found once at inflation and kept in its tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class InfoType1Holder {
	public TextView name;
	public JKImageView image;
	public TextView time;
	public TextView likeNum;
	public TextView viewNum;
}
