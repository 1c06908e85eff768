/*
 * Renders purchase-request orders, turning their numeric state and payment codes into Chinese
 * labels. The handled and bought states are shown in green, and the not-bought and deleted states
 * in red. No click handling is set up on these rows.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.OrderInfo;

public class SubscribeListAdapter extends ObjectListAdapter {

	public int getLayoutId() {
		return R.layout.subscribe_list_item;
	}

	public void bindView(View view, Object entity, int position) {
	}

	public View getView(int position, View view, ViewGroup parent) {
		SubscribeViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new SubscribeViewHolder();
			holder.desc = (TextView) view.findViewById(R.id.subscribe_desc);
			holder.moneyCount = (TextView) view.findViewById(R.id.tv_moneycnt);
			holder.amount = (TextView) view.findViewById(R.id.tv_amount);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.state = (TextView) view.findViewById(R.id.tv_state);
			holder.date = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(holder);
		} else {
			holder = (SubscribeViewHolder) view.getTag();
		}

		OrderInfo orderInfo = (OrderInfo) getItem(position);
		// Falls back to the requirement text when the product title is empty; the order's product
		// must be non-null here.
		if (!StringUtils.isEmpty(orderInfo.product.title)) {
			holder.desc.setText(orderInfo.product.title);
		} else {
			holder.desc.setText(orderInfo.requirement);
		}
		holder.moneyCount.setText(DensityUtils.formatAmount(orderInfo.money));
		// The amount view shows the order's name field, converted to a string.
		holder.amount.setText(String.valueOf(orderInfo.name));
		// State 0 is plain text; states 1 and 2 are green and states 3 and 4 are red.
		switch (orderInfo.state) {
		case 0:
			holder.state.setText("客服未处理");
			break;
		case 1:
			ViewUtils.setText(holder.state, StringUtils.colorText("客服已处理",
					"#46ba97"));
			break;
		case 2:
			ViewUtils.setText(holder.state,
					StringUtils.colorText("购买成功", "#46ba97"));
			break;
		case 3:
			ViewUtils.setText(holder.state,
					StringUtils.colorText("未购买", "#ff0000"));
			break;
		case 4:
			ViewUtils.setText(holder.state,
					StringUtils.colorText("已删除", "#ff0000"));
			break;
		}
		// The payment code picks the time wording: 0 means any time, 1 within three days, 2 more
		// than three days.
		switch (orderInfo.payment) {
		case 0:
			holder.time.setText("随时");
			break;
		case 1:
			holder.time.setText("三天以内");
			break;
		case 2:
			holder.time.setText("三天以上");
			break;
		}
		holder.date.setText(orderInfo.dateline);
		return view;
	}

}
