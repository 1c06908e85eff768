/*
 * Caches the six text views of one BuyBackAdapter row so getView skips repeated findViewById
 * calls.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

class BuyBackViewHolder {
	
	public TextView userName;
	
	public TextView categoryName;
	
	public TextView scale;
	
	public TextView time;
	
	public TextView state;
	
	public TextView date;

}
