/*
 * Views of a pageType 3 article row, which has three image slots, kept in the row's tag for reuse.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class InfoType3Holder {
	public TextView name;
	public JKImageView image1;
	public JKImageView image2;
	public JKImageView image3;
	public TextView time;
	public TextView likeNum;
	public TextView viewNum;
}
