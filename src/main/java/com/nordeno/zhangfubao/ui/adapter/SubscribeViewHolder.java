/*
 * Caches the six text views of one order row so they can be reused when rows are recycled.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

class SubscribeViewHolder {
	public TextView desc;
	public TextView moneyCount;
	public TextView amount;
	public TextView time;
	public TextView state;
	public TextView date;
}
