/*
 * Binds BenefitTransfer records into list rows. getView inflates a row on first use, caches its
 * child views in a BenefitHolder stored as the tag, and reuses that holder when the row is
 * recycled. All binding happens in getView; bindView is empty. Each bind explicitly shows or hides
 * the comment group, status icon and state icon, so a recycled row never keeps visibility left
 * over from its previous item.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.text.DecimalFormat;

public class BenefitConvertAdapter extends ObjectListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.item_secondhandmarket_benefitconvert;
	}

	@Override
	public void bindView(View v, Object data, int position) {
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BenefitHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());

			holder = new BenefitHolder();
			holder.productNameView = (TextView) view.findViewById(R.id.tv_product_name);
			holder.profitView = (TextView) view.findViewById(R.id.tv_profit);
			holder.expectProfitView = (TextView) view.findViewById(R.id.tv_expect_profit);
			holder.daysView = (TextView) view.findViewById(R.id.tv_days);
			holder.moneyView = (TextView) view.findViewById(R.id.tv_money);

			holder.commentGroup = view.findViewById(R.id.vg_comment);
			holder.commentView = (TextView) view.findViewById(R.id.tv_comment);

			holder.statusView = (ImageView) view.findViewById(R.id.iv_status);

			holder.stateView = (ImageView) view.findViewById(R.id.iv_state);
			view.setTag(holder);
		} else {
			// The tag cast assumes the recycled view was inflated by this adapter.
			holder = (BenefitHolder) view.getTag();
		}

		// Items must be BenefitTransfer, or the cast throws.
		BenefitTransfer record = (BenefitTransfer) getItem(position);

		ViewUtils.setText(holder.productNameView, record.name);

		// For example, days 30 shows "30天" and money 5 shows "5万".
		ViewUtils.setText(holder.daysView, record.days + "天");
		ViewUtils.setText(holder.moneyView, record.money + "万");

		if (!StringUtils.isEmpty(record.comment)) {
			ViewUtils.show(holder.commentGroup);
			ViewUtils.setText(holder.commentView, "点评: " + record.comment);
		} else {
			ViewUtils.hide(holder.commentGroup);
		}

		// Hiding before the switch means only levels 6 and 3 show an icon. Every other level stays
		// hidden even on a recycled row.
		ViewUtils.hide(holder.statusView);
		switch (record.recLevel) {
		// 个人推荐
		case 6:
			ViewUtils.show(holder.statusView);
			holder.statusView.setImageResource(R.drawable.icon_single_recomment);
			break;
		case 3:
			ViewUtils.show(holder.statusView);
			holder.statusView.setImageResource(R.drawable.icon_new_product_on);
			break;
		default:
			break;
		}

		// 状态为 2 时显示已完成标记并置灰收益
		if (record.state == 2) {
			ViewUtils.show(holder.stateView);
			holder.stateView.setImageResource(R.drawable.benefit_convert_state_done);
			ViewUtils.setText(holder.profitView, StringUtils.colorText(record.profit + "%", "#5F5F5F"));
			ViewUtils.setText(holder.expectProfitView, StringUtils.colorText(new DecimalFormat("#0.00").format(record.preProfit) + "万", "#5F5F5F"));
		} else {
			ViewUtils.setText(holder.expectProfitView, StringUtils.colorText(new DecimalFormat("#0.00").format(record.preProfit) + "万", "#EFB400"));
			ViewUtils.setText(holder.profitView, StringUtils.colorText(record.profit + "%", "#EFB400"));
			ViewUtils.hide(holder.stateView);
		}

		return view;
	}
}
