/*
 * Caches the name, phone and state views of one reservation row.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

class RecommendViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public TextView stateView;
}
