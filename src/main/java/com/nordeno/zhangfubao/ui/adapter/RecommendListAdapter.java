/*
 * Shows Reservation rows with a name, a phone and a registration state. getView inflates or reuses
 * a row, caches its child views in a RecommendViewHolder on the view tag, and reads the
 * reservation through the inherited getItem, which clamps out-of-range indexes. The class
 * implements the click listener, but onClick does nothing and getView sets no listener on rows.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Reservation;

public class RecommendListAdapter extends ObjectListAdapter implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.recomment_list_item;
	}

	@Override
	public void bindView(View view, Object item, int index) {
		// Nothing To Do
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		RecommendViewHolder viewHolder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			viewHolder = new RecommendViewHolder();
			viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.phoneView = (TextView) view.findViewById(R.id.tv_phone);
			viewHolder.stateView = (TextView) view.findViewById(R.id.tv_state);
			view.setTag(viewHolder);
		} else {
			viewHolder = (RecommendViewHolder) view.getTag();
		}
		Reservation reservation = (Reservation) getItem(index);
		viewHolder.nameView.setText(reservation.name);
		viewHolder.phoneView.setText(reservation.phone);
		// State 0 shows plain "未注册"; any other value, including unlisted ones, shows "已注册"
		// coloured green through StringUtils.colorText.
		switch (reservation.state) {
			case 0:
				viewHolder.stateView.setText("未注册");
				break;
			case 1:
				ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("已注册", "green"));
				break;
			case 2:
				ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("已注册", "green"));
				break;
			default:
				ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("已注册", "green"));
				break;
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Nothing To Do
	}
}
