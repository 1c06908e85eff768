/*
 * Image loader listener for a JKImageView: on success it records the loaded URI in the view's
 * imageUrl, and on success or failure it runs the view's loadCallback if one is set.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingCallback implements ImageLoadingListener {
	
	final JKImageView view;
	
	ImageLoadingCallback(JKImageView view) {
		this.view = view;
	}

	/**
	 * Cancellation and start do nothing, so neither updates imageUrl nor runs the callback.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View imageView) {
	
	}

	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
		
		view.imageUrl = imageUri;
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	/**
	 * Failure leaves imageUrl unchanged.
	 */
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
