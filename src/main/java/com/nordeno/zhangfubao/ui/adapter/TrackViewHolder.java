package com.nordeno.zhangfubao.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached views of one track_list_item row.
 */
class TrackViewHolder {
	/**
	 * Every field stays null until an adapter assigns it; the holder does no view lookups itself.
	 */
	public TextView productName;
	public TextView categoryName;
	public TextView amount;
	public TextView profit;
	public TextView buyTime;
	public TextView time;
	public TextView payer;
	public LinearLayout payerLayout;
	public TextView state;
	public TextView date;
	public TextView payType;
	public LinearLayout remarkLayout;
	public TextView remark;
	public LinearLayout payTypeLayout;
}
