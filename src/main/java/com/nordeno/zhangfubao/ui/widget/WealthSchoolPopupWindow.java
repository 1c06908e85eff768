/*
 * Full-width drop-down list whose adapter receives the items and the value to mark as selected.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.PopupWindow.OnDismissListener;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.ui.adapter.SelectedDropdownAdapter;

import java.util.List;

/**
 * Dropdown popup backed by SelectedDropdownAdapter over the given items, highlighting the selected value.
 */
public class WealthSchoolPopupWindow extends AbstractPopupList {

	private int layoutId = R.layout.lo_wealth_school_popup_window;
	
	private List items;
	
	private Object selectedValue;
	

	@Override
	protected BaseAdapter createAdapter() {

		return new SelectedDropdownAdapter(items, selectedValue);
	}

	public void show(List items, View parent, VoidCallback callback, 
			OnDismissListener dismissListener, int animationStyle, Object selectedValue) {
		
		this.items = items;
		this.selectedValue = selectedValue;
		
		// This is always the drop-down branch: width 0 is ignored because showPopup sets the
		// screen width, so the default x offset is 0. Both fields must be set before this call,
		// since createAdapter reads them.
		showPopup(parent, layoutId , callback, dismissListener, false, 0, animationStyle);
	}
}
