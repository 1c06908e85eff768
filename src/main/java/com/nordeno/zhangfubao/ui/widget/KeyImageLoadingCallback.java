/*
 * Image loader listener that, on success, records a caller-supplied key in the JKImageView's
 * imageUrl instead of the loaded URI, and runs the view's loadCallback, if set, on both success
 * and failure; cancellation runs nothing.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class KeyImageLoadingCallback implements ImageLoadingListener {
	
	final JKImageView view;
	private final String key;
	
	KeyImageLoadingCallback(JKImageView view, String key) {
		this.view = view;
		this.key = key;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View imageView) {
	
	}

	/**
	 * Storing the key means imageUrl holds the identifier the caller chose, not the URI the loader
	 * reports.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
		
		view.imageUrl = key;
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View imageView, FailReason failReason) {
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View imageView) {
	
	}
}
