/*
 * Image loader listener that, once loading succeeds, marks the JKImageView as showing the url it
 * was built with, and runs the view's loadCallback after success or failure; start and
 * cancellation are ignored.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//图片加载监听器
class UrlImageLoadingCallback implements ImageLoadingListener {
	
	final JKImageView view;
	private final String url;
	
	UrlImageLoadingCallback(JKImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void onLoadingStarted(String imageUri, View imageView) {//加载开始的回调。 
	
	}

	/**
	 * On failure imageUrl keeps its previous value, so it still names the last image that loaded.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View imageView, FailReason failReason) {//加载失败的回调。
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) { //图片加载成功的回调。

		// The value recorded is the constructor url, not imageUri.
		view.imageUrl = url;
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View imageView) {//加载取消的回调。
		
	}

}
