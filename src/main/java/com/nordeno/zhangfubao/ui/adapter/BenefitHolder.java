package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one benefit convert row.
 */
class BenefitHolder {
	/**
	 * Every field stays null until an adapter assigns it; the holder does no view lookups itself.
	 */
	public TextView productNameView;
	public TextView profitView;
	public TextView expectProfitView;
	public TextView daysView;
	public TextView moneyView;
	public View commentGroup;
	public TextView commentView;
	public ImageView statusView;
	public ImageView stateView;
}
