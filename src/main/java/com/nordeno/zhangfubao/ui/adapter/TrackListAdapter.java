/*
 * Renders investment records: product name, term, category and payment method, state, record date,
 * purchase date, payer, amount, profit rate and remark. Category and payment method are looked up
 * in cached lists. Payment method, payer and remark each have their own layout, which is shown or
 * hidden on every bind so that recycled rows never keep stale sections.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Investment;
import com.nordeno.zhangfubao.model.ProductType;

import java.text.ParseException;
import java.util.Date;

public class TrackListAdapter extends ObjectListAdapter implements
		View.OnClickListener {
	/**
	 * Reused by the payment-method lookup in getView as its loop variable.
	 */
	private ProductType payType;

	@Override
	public int getLayoutId() {
		return R.layout.track_list_item;
	}

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TrackViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new TrackViewHolder();
			holder.productName = (TextView) view
					.findViewById(R.id.tv_product_name);
			holder.categoryName = (TextView) view
					.findViewById(R.id.tv_category_name);
			holder.amount = (TextView) view.findViewById(R.id.tv_amount);
			holder.profit = (TextView) view.findViewById(R.id.tv_profit);
			holder.buyTime = (TextView) view.findViewById(R.id.tv_buy_time);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.payer = (TextView) view.findViewById(R.id.tv_payer);
			holder.payerLayout = (LinearLayout) view
					.findViewById(R.id.ll_payer);
			holder.state = (TextView) view.findViewById(R.id.tv_state);
			holder.date = (TextView) view.findViewById(R.id.tv_date);
			holder.payType = (TextView) view.findViewById(R.id.tv_payType);
			holder.remarkLayout = (LinearLayout) view
					.findViewById(R.id.ll_remark);
			holder.remark = (TextView) view.findViewById(R.id.tv_remark);
			holder.payTypeLayout = (LinearLayout) view
					.findViewById(R.id.ll_payType);
			view.setTag(holder);
		} else {
			holder = (TrackViewHolder) view.getTag();
		}

		Investment investment = (Investment) getItem(position);
		ViewUtils.setText(holder.productName, investment.name);
		// Whole years show as years, anything else as months: 24 gives "2年", 18 gives "18月", and 0
		// gives "0年".
		if (investment.lockArea % 12 == 0) {
			ViewUtils.setText(holder.time,
					investment.lockArea / 12 + "年");
		} else {
			ViewUtils.setText(holder.time,
					investment.lockArea + "月");
		}
		String category = null;
		// The loop does not stop at a match, so if ids repeat the last match wins; with no match
		// the category stays null.
		for (Channel channel : AppData.productCategories) {
			if (channel.id == investment.category) {
				category = channel.name;
			}
		}
		ViewUtils.setText(holder.categoryName, category);

		String payTypeName = null;
		// Same full scan for the payment method; a null result hides the payment row below.
		for (int i = 0; i < AppData.payMethods.size(); i++) {
			payType = (ProductType) AppData.payMethods.get(i);
			payTypeName = investment.payType == payType.id ? payType.name : payTypeName;
		}

		if (payTypeName == null) {
			ViewUtils.hide(holder.payTypeLayout);
		} else {
			ViewUtils.show(holder.payTypeLayout);
			ViewUtils.setText(holder.payType, payTypeName);
		}

		// State 0 shows not-yet-due in blue and state 1 due in orange.
		switch (investment.state) {
		case 0:
			ViewUtils.setText(holder.state,
					StringUtils.colorText("未到期", "#3cb9ec"));
			break;
		case 1:
			ViewUtils.setText(holder.state,
					StringUtils.colorText("已到期", "#ffa30a"));
			break;
		}
		try {
			// The record date and today are both formatted with the date pattern and compared as
			// strings. A record from today therefore shows only its time, and an older one shows
			// its full date and time.
			if (DateUtils.dateFormat.format(
					DateUtils.dateFormat.parse(investment.dateline)).equals(
					DateUtils.dateFormat.format(new Date()))) {
				holder.date.setText(DateUtils.timeFormat.format(DateUtils
						.dateTimeFormat.parse(investment.dateline)));
			} else {
				holder.date
						.setText(DateUtils.dateTimeFormat.format(DateUtils.dateTimeFormat
								.parse(investment.dateline)));
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// If dateline cannot be parsed, the raw string is shown unchanged.
			holder.date.setText(investment.dateline);
		}
		try {
			ViewUtils.setText(holder.buyTime, DateUtils.dateFormat
					.format(DateUtils.dateFormat.parse(investment.payDate)));
		} catch (ParseException e) {
			// An unparseable pay date shows today's date instead.
			ViewUtils.setText(holder.buyTime,
					DateUtils.dateFormat.format(new Date()));
		}
		if (StringUtils.isEmpty(investment.payer)) {
			ViewUtils.hide(holder.payerLayout);
		} else {
			ViewUtils.show(holder.payerLayout);
			ViewUtils.setText(holder.payer, investment.payer);
		}
		holder.amount.setText(DensityUtils.formatAmount(investment.amount));
		// The profit rate is shown as the stored number followed by a percent sign, with no
		// rounding here.
		holder.profit.setText(investment.profit + "%");
		// 备注
		if (!StringUtils.isEmpty(investment.remark)) {
			// The remark layout appears only for a non-empty remark and is hidden otherwise, so
			// recycled rows drop old remarks.
			ViewUtils.show(holder.remarkLayout);
			holder.remark.setText(investment.remark);
		} else {
			ViewUtils.hide(holder.remarkLayout);
		}
		return view;
	}

	@Override
	public void onClick(View v) {

	}

}
