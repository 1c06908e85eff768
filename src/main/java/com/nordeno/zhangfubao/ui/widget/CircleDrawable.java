/*
 * Drawable that paints a filled circle, either in a solid colour or cut from a bitmap through a
 * clamped BitmapShader. The int constructor sets up colour mode; setBitmap switches to bitmap mode
 * and replaces the paint, so an alpha or colour filter applied before it is lost.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
	
	private DrawMode mode;
	private Paint paint;

	private Bitmap bitmap;
	private int bitmapSize = 0;

	public CircleDrawable() {

	}

	public CircleDrawable(int backgroundColor) {

		mode = DrawMode.Color;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(backgroundColor);
	}

	public void setBitmap(Bitmap bitmap) {

		this.bitmap = bitmap;
		this.mode = DrawMode.Bitmap;

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);

		bitmapSize = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
	}

	@Override
	public void draw(Canvas canvas) {

		if (this.mode == DrawMode.Color) {
			Rect rect = getBounds();

			// The circle is drawn from the top-left of
			// the canvas and ignores the bounds offset.
			int diameter = Math.min(rect.right - rect.left, rect.bottom
					- rect.top);

			canvas.drawCircle(diameter >> 1, diameter >> 1, diameter >> 1, paint);
		} else {
			// Centred on the bitmap with radius half its shorter side: a 200x100 bitmap gives a
			// circle at (100, 50) with radius 50.
			canvas.drawCircle(bitmap.getWidth() >> 1, bitmap.getHeight() >> 1,
					bitmapSize >> 1, paint);
		}
	}

	/**
	 * Colour mode reports 0 here, since bitmapSize changes only in setBitmap, which also switches
	 * the mode.
	 */
	@Override
	public int getIntrinsicHeight() {
		return this.mode == DrawMode.Bitmap ? bitmap.getHeight() : bitmapSize;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.mode == DrawMode.Bitmap ? bitmap.getWidth() : bitmapSize;
	}

	/**
	 * Translucent because pixels outside the circle stay transparent.
	 */
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {//透明度为整型，0为全透明，可以从255到0变化

		paint.setAlpha(alpha); 
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

		paint.setColorFilter(cf);
	}

}
