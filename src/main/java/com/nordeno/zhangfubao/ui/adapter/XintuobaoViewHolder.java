/*
 * Caches one product row's text views and the ProductSummary now bound to it, which the click
 * handler opens.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.ProductSummary;

class XintuobaoViewHolder {

	public TextView name;
	public TextView bidName;
	public TextView yearRate;
	public TextView time;
	public TextView availAmount;
	public ProductSummary item;
}
