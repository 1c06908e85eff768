/*
 * Image view that draws a bitmap image through CircleDrawable when circle mode is on, which is the
 * default. Non-bitmap drawables, or circle mode turned off, fall back to the normal image drawing.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

public class CircleRecycleImageView extends AnimatedImageView {
	private CircleDrawable circleHelper = new CircleDrawable();
	
	private boolean circle = true;
	public CircleRecycleImageView(Context context) {
		super(context);
		scheduleFrame();
	}

	public CircleRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scheduleFrame();
	}

	public CircleRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scheduleFrame();
	}
	
	private void scheduleFrame() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no drawable there is nothing to draw, not even through the superclass.
		if(getDrawable() == null) {
			return;
		}
		
		if (getDrawable() instanceof BitmapDrawable && circle) { 
			// The save count is taken before save() so restoreToCount undoes both the save and the
			// image-matrix concat.
			int saveCount = canvas.getSaveCount();
			canvas.save();
			// Concatenating the image matrix keeps the circle at the same scale and position the
			// normal drawing would use.
			if (getImageMatrix() != null) {	
				canvas.concat(getImageMatrix());
			}
			
			Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
			// The same CircleDrawable is reused on each draw, given the current bitmap every time.
			circleHelper.setBitmap(bitmap);
			circleHelper.draw(canvas);
			canvas.restoreToCount(saveCount);
		} else {
			super.onDraw(canvas);
		}
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
	}
}
