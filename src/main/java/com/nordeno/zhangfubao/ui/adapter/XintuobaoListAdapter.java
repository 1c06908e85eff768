/*
 * Lists trust products with a name, an optional description, a rate, a term in days and the
 * remaining amount. Tapping a row opens its product if canInvest allows it. canInvest requires a
 * login, asking for one with a callback that opens the invest screen, and refuses when the user's
 * status is 0.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.ProductSummary;

public class XintuobaoListAdapter extends ObjectListAdapter implements
		View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.item_secondhandmarket_xintuobao;
	}

	public void bindView(View view, Object bean, int position) {

	}

	/**
	 * Both failure cases show a toast and return false, which drops the tap. After a login, the
	 * callback opens the invest screen rather than the tapped product.
	 */
	public boolean canInvest() {
		if (!Globals.loggedIn) {
			AppEnvironment.getProxyContext().showToast("您尚未登录,请先登录再投资信托宝");
			AppEnvironment.getProxyContext().requireLogin(
					new InvestLoginCallback(this));
			return false;
		}

		// This check runs only after the login check, so Globals.user is read only when loggedIn
		// is true.
		if (Globals.user.status == 0) {
			AppEnvironment.getProxyContext().showToast("该业务正在维护,稍后再试");
			return false;
		}

		return true;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		XintuobaoViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new XintuobaoViewHolder();
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.bidName = (TextView) view.findViewById(R.id.tv_bid_name);
			holder.yearRate = (TextView) view.findViewById(R.id.tv_year_rate);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.availAmount = (TextView) view
					.findViewById(R.id.tv_avail_amount);
			view.setTag(holder);
		} else {
			holder = (XintuobaoViewHolder) view.getTag();
		}

		ProductSummary product = (ProductSummary) getItem(position);
		// Stored so that onClick opens the product now shown in the row, even after recycling.
		holder.item = product;
		ViewUtils.setText(holder.name, product.name);
		if (!StringUtils.isEmpty(product.desc)) {
			ViewUtils.show(holder.bidName);
			ViewUtils.setText(holder.bidName, product.desc);
		} else {
			ViewUtils.hide(holder.bidName);
		}

		// The rate is converted with String.valueOf and shown in gray.
		ViewUtils
				.setText(holder.yearRate,
						StringUtils.colorText(
								String.valueOf(product.rate), "#828282"));
		ViewUtils.setText(holder.time, product.term + "天");
		// The remaining amount is issuance minus progress, cast to int, so a difference of 7499.5
		// shows as "7499元".
		ViewUtils.setText(holder.availAmount, (int) (product.issuance - product.progress) + "元");

		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (canInvest()) {
			// The holder comes from the row root's tag, which getView sets.
			XintuobaoViewHolder holder = (XintuobaoViewHolder) v.getTag();
			ProductSummary product = holder.item;
			AppEnvironment.getProxyContext().openProduct(product);
		}
	}

}
