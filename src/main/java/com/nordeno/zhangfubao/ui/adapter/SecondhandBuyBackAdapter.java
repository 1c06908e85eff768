/*
 * Lists secondhand-market buy-back requests (InvestDetail) with a colored title, profit, term,
 * category, a round progress of receipts against money, and an optional comment. Category and type
 * names come from the shared AppData lists, and the matched type name is written back into the
 * item. A row tap opens the detail screen, or, when listener is non-null, hands the item to it and
 * goes back.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;

import java.math.BigDecimal;
import java.util.List;

public class SecondhandBuyBackAdapter extends ObjectListAdapter implements View.OnClickListener {
	private List buybackList;
	private ValueCallback listener;

	public SecondhandBuyBackAdapter(List buybackList) {
		super();
		this.buybackList = buybackList;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_secondhandmarket_buy_back_list;
	}

	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondhandBuyBackViewHolder holder;
		if (convertView == null) {
			convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new SecondhandBuyBackViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_buyback_product_name);
			holder.profit = (TextView) convertView.findViewById(R.id.tv_profit);
			holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.category = (TextView) convertView.findViewById(R.id.tv_category);
			holder.progress = (RoundProgressBar) convertView.findViewById(R.id.progress);
			holder.percent = (TextView) convertView.findViewById(R.id.tv_percent);
			holder.commentContainer = convertView.findViewById(R.id.vg_comment);
			holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);

			convertView.setTag(holder);
		} else {
			holder = (SecondhandBuyBackViewHolder) convertView.getTag();
		}
		InvestDetail item = (InvestDetail) getItem(position);
		holder.item = item;

		// Starts empty, so when no channel matches the title ends right after 类.
		String productName = "";
		for (Channel channel : AppData.productCategories) {
			if (channel.id == item.categoryId) {
				productName = channel.name;
			}
		}
		// As with the channel lookup, the last matching type wins, and no match leaves the title
		// and typeName unset.
		for (ProductType productType : AppData.investTypes) {
			if (productType.id == item.investTypeId) {
				item.typeName = productType.name;
				ViewUtils.setText(holder.title, item.money + "万求购" + StringUtils.colorText(productType.name, "#ff0000") + "类" + productName);
			}
		}
		// 收益
		ViewUtils.setText(holder.profit, item.profit + "%");

		// deadline
		if (item.deadline % 12 == 0) {
			ViewUtils.setText(holder.deadline, (item.deadline / 12) + "年");
		} else {
			ViewUtils.setText(holder.deadline, (item.deadline) + "月");
		}

		// productname
		ViewUtils.setText(holder.category, (item.typeName) + "类");

		int progress = 0;
		String percentText = "0";
		// A money of 0 skips the division, which would otherwise throw, and the row shows 0%.
		if (item.money != 0) {
			// Receipts as a percent of money, to one decimal with half-even rounding: receipts 30
			// and money 80 give 3000 / 80 = 37.5, and intValue truncates that to 37 for the bar.
			BigDecimal percent = new BigDecimal(item.receipts * 100).divide(new BigDecimal(item.money), 1, BigDecimal.ROUND_HALF_EVEN);
			percentText = percent.toString();
			progress = percent.intValue();
		}
		// Only the bar is capped at 100; the text still shows values above 100%.
		if (progress > 100) {
			progress = 100;
		}
		holder.progress.setProgress(progress);
		ViewUtils.setText(holder.percent, percentText + "%");

		// comment
		if (!StringUtils.isEmpty(item.comment)) {
			ViewUtils.show(holder.commentContainer);
			ViewUtils.setText(holder.comment, "点评: " + item.comment);
		} else {
			ViewUtils.hide(holder.commentContainer);
		}
		// The row's tag is the holder, which onClick uses to find the item.
		convertView.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		SecondhandBuyBackViewHolder holder = (SecondhandBuyBackViewHolder) v.getTag();
		InvestDetail item = holder.item;
		if (listener == null) {
			AppEnvironment.getProxyContext().openInvestDetail(item);
		} else {
			listener.accept(item);
			AppEnvironment.getProxyContext().goBack();
		}
	}
}
