/*
 * Holds the views of one reservation row so that a recycled row skips repeated view lookups.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder {
	public ImageView stateIcon;
	public TextView userName;
	public TextView phone;
	public TextView time;
	public ImageView removeIcon;
}
