/*
 * Caches one secondhand buy-back row's views, including the comment container that is shown or
 * hidden as a whole, and the InvestDetail bound to the row for onClick.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;

/**
 * Secondhand-Market
 *
 */
class SecondhandBuyBackViewHolder {
	public TextView title;
	public TextView profit;
	public TextView deadline;
	public TextView category;
	public RoundProgressBar progress;
	public TextView percent;
	public TextView comment;
	public View commentContainer;

	public InvestDetail item;
}
