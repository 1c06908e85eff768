/*
 * Caches one record row's views plus the bound InvestRecord, which BuyBackRecordAdapter.onClick
 * reads back from the row tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.model.InvestRecord;

class BuyBackRecordViewHolder {
	
	public InvestRecord record;
	public ImageView stateIcon;
	public TextView customerName;
	public TextView contact;
	public TextView money;
	public TextView time;
	public ImageView removeIcon;

}
