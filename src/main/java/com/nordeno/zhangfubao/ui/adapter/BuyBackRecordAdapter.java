/*
 * Lists buy-back subscription records (InvestRecord) for one BenefitTransfer and wires two actions
 * per row. Tapping a row starts a BookingQueryTask. The remove icon appears only on records owned
 * by the logged-in user and opens a confirm dialog whose OK button runs CancelBookingTask, which
 * drops the record from this adapter and calls listener. BookingQueryTask reads benefitRecord
 * directly, and CancelBookingTask reads listener directly.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.InvestRecord;
import com.nordeno.zhangfubao.model.BenefitTransfer;

public class BuyBackRecordAdapter extends ObjectListAdapter implements View.OnClickListener {

	/**
	 * Shared by every row; BookingQueryTask passes it both to the API and to the detail screen.
	 */
	BenefitTransfer benefitRecord;
	/**
	 * Called through onConfirm after a successful cancel; may be null.
	 */
	VoidCallback listener;

	public BuyBackRecordAdapter(BenefitTransfer benefitRecord, VoidCallback listener) {
		super();
		this.benefitRecord = benefitRecord;
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {

		return R.layout.item_buyback_records;
	}

	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyBackRecordViewHolder holder = null;
		if (convertView == null) {
			convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new BuyBackRecordViewHolder();
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			holder.customerName = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.contact = (TextView) convertView.findViewById(R.id.tv_contact_info);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.removeIcon = (ImageView) convertView.findViewById(R.id.iv_remove);
			convertView.setTag(holder);
		} else {
			holder = (BuyBackRecordViewHolder) convertView.getTag();
		}
		InvestRecord item = (InvestRecord) getItem(position);
		holder.record = item;
		// state
		if (item.state == 2) {
			holder.stateIcon.setImageResource(R.drawable.icon_subscribe_success);
		} else {
			holder.stateIcon.setImageResource(R.drawable.icon_verify);
		}
		// customerName
		if (StringUtils.isEmpty(item.project.name)) {
			ViewUtils.setText(holder.customerName, "***");
		} else {
			ViewUtils.setText(holder.customerName, StringUtils.mask(item.project.name, 1, "**"));
		}
		// contact
		ViewUtils.setText(holder.contact, StringUtils.maskPhone(item.project.phone, "****"));
		// money
		ViewUtils.setText(holder.money, DensityUtils.formatAmount(item.project.money));
		// time
		if (!StringUtils.isEmpty(item.dateline)) {
			// dateline is parsed by DateUtils.toDate and reformatted; an empty value clears the
			// field so a recycled row does not keep old text.
			ViewUtils.setText(holder.time, DateUtils.dateFormat.format(DateUtils.toDate(item.dateline)));
		} else {
			ViewUtils.setText(holder.time, null);
		}
		// remove icon
		if (Globals.user.id == item.userId) {
			ViewUtils.show(holder.removeIcon);
			holder.removeIcon.setOnClickListener(new CancelDialogListener(this, item));
		} else {
			ViewUtils.hide(holder.removeIcon);
		}
		// The row itself, whose tag is the holder, is the click target; onClick reads the record
		// back through that tag.
		convertView.setOnClickListener(this);

		return convertView;

	}
	@Override
	public void onClick(View v) {
		BuyBackRecordViewHolder holder = (BuyBackRecordViewHolder) v.getTag();
		InvestRecord item = holder.record;
		new BookingQueryTask(this, item).execute();

	}
}
