/*
 * Modal, centred, cancelable dialog that lists arbitrary items and reports the tapped one through
 * OnItemChosenListener. The static show methods build a dialog, copy the items into its own list
 * and set the listener before calling show, which matters because onCreate runs on that first show
 * and reads items to size the list. ChooseAdapter and ChooseItemClickListener both reach back into
 * this dialog's package-private items, context and listener fields.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends Dialog {

	/**
	 * Both are dp values, converted with DensityUtils when the list is sized.
	 */
	private final int dialogWidth = 240;
	private final int itemHeight = 50;

	private BaseAdapter adapter;

	/**
	 * Raw List shared with ChooseAdapter and ChooseItemClickListener; list view positions index
	 * straight into it.
	 */
	List items = new ArrayList<>();

	Context context;

	OnItemChosenListener listener;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_item_choose, new LinearLayout(context), false);
		// With no title, the title group and divider are hidden.
		if(StringUtils.isEmpty(title)) {
			
			ViewUtils.hide(view.findViewById(R.id.vg_title));
			ViewUtils.hide(view.findViewById(R.id.line));
			
		}
		ViewUtils.setText(view.findViewById(R.id.tv_title), title);
		ListView listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(adapter);

		// Above four items the list is capped at four and a half rows, e.g. 50dp x 4.5 = 225dp
		// tall and 240dp wide, leaving half a row visible at the bottom edge; otherwise the
		// layout's own size is kept.
		if( items.size()>4 ) {

			int height = (int) (DensityUtils.dpToPx(itemHeight) * 4.5);
			ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtils.dpToPx(dialogWidth), height);
			listView.setLayoutParams(layoutParams);
		}

		listView.setOnItemClickListener(new ChooseItemClickListener(this));

		setContentView(view);
	}
	
	public ChooseDialog(Context context) {
		
		super(context, R.style.loadingDlgWithOutBg);
		
		adapter = new ChooseAdapter(this);
		
		this.context = context;
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams layoutParams = this.getWindow()
				.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.alpha = 1f;
		this.getWindow().setAttributes(layoutParams);
	}

	public ChooseDialog(Context context, String title) {
		
		super(context, R.style.loadingDlgWithOutBg);
		
		adapter = new ChooseAdapter(this);
		
		this.context = context;
		this.title = title;
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams layoutParams = this.getWindow()
				.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.alpha = 1f;
		this.getWindow().setAttributes(layoutParams);
	}
	
	public static void show(Context context, List items, OnItemChosenListener listener) {

		ChooseDialog dlg = new ChooseDialog(context);
		dlg.items.addAll(items);
		dlg.listener = listener;
		dlg.show();
	}
	
	public static void show(Context context, List items, OnItemChosenListener listener, String title) {

		ChooseDialog dlg = new ChooseDialog(context, title);
		dlg.items.addAll(items);
		dlg.listener = listener;
		dlg.show();
	}
}
