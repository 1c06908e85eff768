/*
 * Wraps an inflated loading indicator that is placed inside a given container and started at once.
 * The constructors only inflate and set layout parameters; attach also adds the view to the
 * container, and dismiss stops the loading image and removes the view again.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordeno.zhangfubao.R;

/**
 * 页面加载组件封装
 * 
 */
public class LoadingView {

	private View view;
	
	private ViewGroup container;

	public LoadingView(Context context, ViewGroup container, int yOffset) {
		this(context, container, yOffset, false);
	}

	public LoadingView(Context context, ViewGroup container, int yOffset,boolean showBg) {

		// showBg picks the layout variant; inflating against the container without attaching gives
		// the view layout params from that container type.
		if (!showBg) {
			view = LayoutInflater.from(context).inflate(R.layout.lo_loading,
					container, false);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.lo_loading_with_bg, container, false);
		}
		
		this.container = container;

		// Relative and linear containers get full-size params pushed down by yOffset pixels, e.g.
		// 100 leaves the top 100px uncovered; other containers keep the inflated params and ignore
		// yOffset.
		if (container instanceof RelativeLayout) {
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			params.setMargins(0, yOffset, 0, 0);
			view.setLayoutParams(params);
		} else if (container instanceof LinearLayout) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(0, yOffset, 0, 0);
			view.setLayoutParams(params);
		}

		loadingImage = (LoadingImageView) view.findViewById(R.id.loadingIv);
		loadingImage.startLoading();
	}
	
	/**
	 * 返回加载部件
	 */
	private View getView() {
		return view;
	}

	private LoadingImageView loadingImage;

	/**
	 * 关闭加载部件
	 */
	public void dismiss() {
		loadingImage.stopLoading();
		if (container != null) {
			container.removeView(getView());
		}
	}
	
	public static LoadingView attach(Context context, ViewGroup container) {

		LoadingView loadingView = new LoadingView(context, container, 0);
		container.addView(loadingView.getView());
		return loadingView;
	}
}
