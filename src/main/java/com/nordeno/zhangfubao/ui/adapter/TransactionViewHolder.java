/*
 * Caches the amount and date views of one transaction row.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

class TransactionViewHolder {
	public TextView amountView;
	public TextView dateView;
}
