/*
 * Text view that paints a filled, anti-aliased circle behind its text. The colour comes from the
 * image_circle_color attribute, or white by default. The constructors read attributes first and
 * then build the paint from the result.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

/**
 * 带圆形背景的文本控件
 */
public class CircleTextView extends TextView {
	private int circleColor = Color.WHITE;
	private Paint paint;

	public CircleTextView(Context context) {
		super(context);
		initPaint();
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before initPaint because the paint copies circleColor when it is
		// created; the one-argument constructor skips this and keeps white.
		readAttributes(context, attrs);
		initPaint();
	}

	public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(circleColor);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageRadius);
		circleColor = array.getColor(R.styleable.ImageRadius_image_circle_color, Color.WHITE);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centred in the view, with the radius of the shorter side, so the circle always fits.
		canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, Math.min(getWidth(), getHeight()) >> 1, paint);
		// The superclass draws after the circle, so the text sits on top of it.
		super.onDraw(canvas);
	}

}
