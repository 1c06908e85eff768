package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//图片加载监听器
class UrlImageLoadingCallback implements ImageLoadingListener {
	
	/**
	 * Like ImageLoadingCallback, but stores the url passed in at construction instead of the
	 * loader's URI.
	 */
	final JKImageView view;
	private final String url;
	
	UrlImageLoadingCallback(JKImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {//加载开始的回调。 
	
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {//加载失败的回调。
		
		// The callback runs on failure too, so callers cannot tell success from failure by it.
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) { //图片加载成功的回调。

		// The value recorded is the constructor url, not arg0.
		view.imageUrl = url;
		
		if(view.loadCallback != null) {
			
			view.loadCallback.onAction();
		}
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {//加载取消的回调。
		
	}

}
