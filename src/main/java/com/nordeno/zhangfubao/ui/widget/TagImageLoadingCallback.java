/*
 * Image loader listener that stores a caller-given tag in the JKImageView's imageUrl on success,
 * and runs the view's loadCallback, if set, after either success or failure; start and cancel do
 * nothing.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TagImageLoadingCallback implements ImageLoadingListener {
	
	final JKImageView view;
	private final String tag;
	
	TagImageLoadingCallback(JKImageView view, String tag) {
		this.view = view;
		this.tag = tag;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View imageView) {
	
	}

	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
		// The tag replaces the loaded URI, so later reads of imageUrl see the tag.
		view.imageUrl = tag;
		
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
