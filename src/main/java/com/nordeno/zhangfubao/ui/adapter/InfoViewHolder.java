/*
 * Caches the views of one article row plus the article it currently shows, so a click can find the
 * bound ArticleDetail.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

class InfoViewHolder {
	public ArticleDetail item;
	public JKImageView image;
	public TextView name;
	public TextView time;
	public TextView likeNum;
	public TextView viewNum;
}
