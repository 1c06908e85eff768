package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageView that loads its picture from a URL through Universal-Image-Loader.
 */
public class JKImageView extends ImageView {

	/** The URL of the last picture loaded, written by the loading callback. */
	String imageUrl;

	/** Runs when a load finishes or fails; may be null. */
	ActionCallback loadCallback;

	public JKImageView(Context context) {
		super(context);
	}

	public JKImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JKImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageHttp(String url) {
		// Every call starts a new load. The url also goes to UrlImageLoadingCallback, separately
		// from the loader.
		ImageLoader.getInstance().displayImage(url, this,
				new UrlImageLoadingCallback(this, url));
	}
}
