package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Records a caller-chosen key as imageUrl once loading succeeds.
 */
class KeyImageLoadingCallback implements ImageLoadingListener {
	
	final JKImageView view;
	private final String key;
	
	KeyImageLoadingCallback(JKImageView view, String key) {
		this.view = view;
		this.key = key;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		
		view.imageUrl = key;
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		
		// The callback fires on failure as well, with imageUrl left unchanged.
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	
	}
}
