/*
 * Adapter for ChooseDialog that renders each entry of the dialog's items list as a centred text
 * row, reading the list live so it reflects whatever was added before showing.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordeno.zhangfubao.util.DensityUtils;

class ChooseAdapter extends BaseAdapter {
	
	final ChooseDialog dialog;

	@Override
	public int getCount() {
		
		return dialog.items.size();
	}

	@Override
	public Object getItem(int position) {

		return dialog.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;

		// New rows are 50dp tall, full width, with dark grey 18sp text; recycled rows keep that
		// styling and only get new text.
		if (convertView == null) {
			view = new TextView(dialog.context);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					DensityUtils.dpToPx(50));
			view.setLayoutParams(layoutParams);
			view.setTextColor(Color.DKGRAY);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(18);

		} else {
			view = (TextView) convertView;
		}
		Object obj = dialog.items.get(position);
		
		// Items must be non-null; the row label is their toString().
		view.setText(obj.toString());
			
		return view;
	}
	
	ChooseAdapter(ChooseDialog dialog) {
		this.dialog = dialog;
	}
}
