/*
 * Lists PurchaseOrder rows as a payment date and an amount. getView caches the two text views in a
 * TransactionViewHolder on the view tag and reads each order through the inherited getItem, which
 * clamps out-of-range indexes.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.PurchaseOrder;
import com.nordeno.zhangfubao.AppEnvironment;

public class TransactionListAdapter extends ObjectListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.product_transaction_list_item;
	}

	@Override
	public void bindView(View view, Object item, int index) {
		// Nothing To Do
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		TransactionViewHolder viewHolder;
		if(view == null){
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			viewHolder = new TransactionViewHolder();
			viewHolder.amountView = (TextView)view.findViewById(R.id.tv_money_amount);
			viewHolder.dateView = (TextView)view.findViewById(R.id.tv_datetime);
			view.setTag(viewHolder);
		}else{
			viewHolder = (TransactionViewHolder)view.getTag();
		}
		PurchaseOrder order = (PurchaseOrder)getItem(index);
		// dateline is first turned into a Date by DateUtils.toDate and then formatted with
		// DateUtils.dateFormat.
		ViewUtils.setText(viewHolder.dateView, DateUtils.dateFormat.format(DateUtils.toDate(order.dateline)));
		// total is inserted as is between the fixed texts, so total 50 gives "打款金额：50万元".
		ViewUtils.setText(viewHolder.amountView, "打款金额："+order.total+"万元");
		return view;
	}
}
