package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Spinner: an ImageView that turns its picture around its centre while loading.
 */
public class LoadingImageView extends ImageView {
	/** Rotation in degrees, stepped by RotateHandler. */
	int angle;
	/** Milliseconds between two frames. */
	long frameDelay = 50;
	final Handler handler = new RotateHandler(this);

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoading() {
		// Removing pending messages first keeps a single message chain, so repeated starts don't
		// make it spin faster.
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	public void stopLoading() {
		handler.removeMessages(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The canvas is rotated before super draws, so the picture turns about the view's centre.
		canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
	}
}
