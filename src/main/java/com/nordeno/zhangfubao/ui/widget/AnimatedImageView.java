/*
 * Image view that keeps redrawing itself while its drawable reports it is animating. It posts a
 * what=1 message carrying itself to a Handler shared by all instances; AnimationHandler
 * invalidates the view and re-posts every 40 ms, and the loop ends when those messages are removed
 * on detach or when a drawable that is not animating is set.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

public class AnimatedImageView extends JKImageView {

	/**
	 * Static, so one queue serves every instance; removeMessages(1, this) matches by object and
	 * leaves other views' loops running.
	 */
	static Handler handler = new AnimationHandler();

	public AnimatedImageView(Context context) {
		super(context);
	}

	public AnimatedImageView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	private void scheduleFrame() {
		Drawable drawable = getDrawable();

		if (drawable != null && drawable instanceof AnimatedDrawable) {
			if (((AnimatedDrawable) drawable).isAnimating()) {
				Message message = new Message();
				message.what = 1;
				message.obj = this;
				
				handler.sendMessage(message);
			} else {
				
				handler.removeMessages(1, this);
			}
		} else {
			handler.removeMessages(1, this);
		}
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();

		Drawable drawable = getDrawable();

		if (drawable != null && drawable instanceof AnimatedDrawable) {
			if (((AnimatedDrawable) drawable).isAnimating()) {

				Message message = new Message();
				message.what = 1;
				message.obj = this;

				handler.sendMessage(message);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();

		handler.removeMessages(1, this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	
		 super.onDraw(canvas);	
	}

	@Override
	public void setImageDrawable(Drawable drawable) {

		super.setImageDrawable(drawable);
		scheduleFrame();
	}
	
	public void setImageUri( String url ) {
		
		super.setImageHttp(url);
	}
}
