/*
 * Shows a reusable PopupWindow holding a list filled by a subclass's adapter, placed either as a
 * full-width drop-down under an anchor or pinned near the top end of the screen. Taps go to
 * PopupItemClickListener, which stores the chosen position and item here before dismissing, so
 * getSelectedPosition and getItem are meant to be read from the callback or afterwards.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.util.DensityUtils;

public abstract class AbstractPopupList {

	private Context context = AppEnvironment.getProxyContext().getContext();
	PopupWindow popupWindow = new PopupWindow();

	/**
	 * Both are written only by PopupItemClickListener; before the first tap they are 0 and null,
	 * and they keep their values across later shows.
	 */
	int selectedPosition;
	Object item;

	public Object getItem() {
		return item;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	private int getListViewId() {
		return R.id.gvgroup;
	}

	/**
	 * 创建一个特定的数据适配器用于显示
	 */
	protected abstract BaseAdapter createAdapter();

	/**
	 * 设置列表视图的透明度
	 */
	public void setViewAlpha(AbsListView listView, float alpha) {
		if (null != listView) {
			listView.setAlpha(alpha);
		}
	}

	protected void showPopup(View anchor, int layoutId, VoidCallback callback,
			OnDismissListener listener, boolean atLocation, int width,
			int animationStyle) {

		LayoutInflater inflater = (LayoutInflater) (context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		View menuView = inflater.inflate(layoutId, null);

		// The inflated layout must contain an AbsListView with id gvgroup, or the cast or the
		// setAdapter call fails.
		AbsListView listView = (AbsListView) menuView
				.findViewById(getListViewId());
		BaseAdapter adapter = createAdapter();
		listView.setAdapter(adapter);

		popupWindow.setContentView(menuView);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(listener);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		int yOffset = getYOffset();
		
		popupWindow.setAnimationStyle(animationStyle);
		
		// Drop-down mode ignores the width argument and spans the screen; location mode uses it
		// with fixed 10dp and 71dp insets from the top end.
		if (!atLocation) {
			popupWindow.setWidth(AppEnvironment.screenWidth);
			int xOffset = getXOffset();
			popupWindow.showAsDropDown(anchor, xOffset, yOffset);
		}else {

			popupWindow.setWidth(width);
			popupWindow.showAtLocation(anchor, Gravity.END | Gravity.TOP, 
					DensityUtils.dpToPx(10), DensityUtils.dpToPx(71));

		}
		
		listView.setOnItemClickListener(new PopupItemClickListener(this,
				callback));
	}
	
	/**
	 * Used only in drop-down mode; with the width set to a screenWidth of 1080 this gives 540 -
	 * 540 = 0.
	 */
	protected int getXOffset() {
		
		// Centres the popup horizontally. This is read after setWidth, so it uses this show's width.
		return AppEnvironment.screenWidth/2 - popupWindow.getWidth()/2;
	}
	
	protected int getYOffset() {
		
		return DensityUtils.dpToPx(0);
	}
}
