/*
 * Popup list whose rows come from ReleaseDropdownAdapter, with placement, width and animation left
 * to the caller.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.PopupWindow.OnDismissListener;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.ui.adapter.ReleaseDropdownAdapter;

import java.util.List;

public class ReleasePopupWindow extends AbstractPopupList {

	private int layoutId= R.layout.lo_release_popup_window;

	private List items;
	

	@Override
	protected BaseAdapter createAdapter() {

		return new ReleaseDropdownAdapter(items);
	}

	public void show(List items, View parent, VoidCallback callback, 
			OnDismissListener dismissListener, boolean atLocation, 
			int width, int animationStyle) {
		
		// Items must be stored first, since showPopup calls createAdapter, which reads them.
		this.items = items;
		
		showPopup(parent, layoutId , callback, dismissListener, atLocation, width, animationStyle);
	}
}
