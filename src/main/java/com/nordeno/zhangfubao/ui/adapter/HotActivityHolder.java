/*
 * Holds the row views that HotActivityAdapter looks up once and then reuses through the row's tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class HotActivityHolder {
	public JKImageView image;
	public TextView title;
	public TextView time;
	public TextView likeCount;
	public TextView viewCount;

}
