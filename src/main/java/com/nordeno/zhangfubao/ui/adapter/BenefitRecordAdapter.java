/*
 * Lists reservation records with a masked user name and phone, a state icon, and a remove button
 * only on the current user's own records. Tapping remove opens a confirmation dialog whose confirm
 * listener is a RemoveClickListener, which starts CancelSubscribeTask. When that task succeeds, it
 * removes the row and calls the listener given to the constructor.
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
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Project;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

public class BenefitRecordAdapter extends ObjectListAdapter implements
		View.OnClickListener {

	/**
	 * Called after a cancellation succeeds; it may be null, which the task checks.
	 */
	VoidCallback listener;

	public BenefitRecordAdapter(VoidCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.benefit_convert_record_item;
	}

	@Override
	public void bindView(View view, Object obj, int position) {

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Views are recycled: the holder built at inflation is stored as the view's tag and
		// reused.
		RecordViewHolder holder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new RecordViewHolder();
			holder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
			holder.userName = (TextView) view.findViewById(R.id.tv_username);
			holder.phone = (TextView) view.findViewById(R.id.tv_phone);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.removeIcon = (ImageView) view.findViewById(R.id.iv_remove);
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder) view.getTag();
		}

		Project item = (Project) getItem(position);
		// An empty name shows a fixed "***" instead of a masked name.
		if (StringUtils.isEmpty(item.userName)) {
			ViewUtils.setText(holder.userName, "***");
		} else {
			ViewUtils.setText(holder.userName,
					StringUtils.mask(item.userName, 1, "**"));
		}
		ViewUtils.setText(holder.phone,
				StringUtils.maskPhone(item.phone, "****"));
		ViewUtils.setText(holder.time, DateUtils.dateFormat.format(DateUtils
				.toDate(item.dateline)));
		// Only state 2 gets the completed icon; every other value shows the verified icon.
		if (item.state == 2) {
			// 已完成
			holder.stateIcon.setImageResource(R.drawable.icon_buy_success);
		} else {
			// 已审核
			holder.stateIcon.setImageResource(R.drawable.icon_verify);
		}
		// 是自己
		if (item.userId == Globals.user.id) {
			// The row's Project is stored on the icon so that onClick knows which record to
			// cancel.
			ViewUtils.show(holder.removeIcon);
			holder.removeIcon.setTag(item);
			holder.removeIcon.setOnClickListener(this);
		} else {
			// Hiding is needed because a recycled view may still show the icon left over from one
			// of the user's own records.
			ViewUtils.hide(holder.removeIcon);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		final Project project = (Project) v.getTag();
		// Nothing is cancelled at this point; the cancel starts only when the dialog's confirm
		// listener runs.
		ConfirmDialog.show(AppEnvironment.getProxyContext().getContext(), "确定要取消预约吗？",
				"取消预约后系统将删除您的预约信息", null,
				new RemoveClickListener(this, project));
	}

}
