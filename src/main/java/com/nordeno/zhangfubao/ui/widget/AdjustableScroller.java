/*
 * Scroller whose startScroll animations run for the requested duration multiplied by a settable
 * factor, which defaults to 1.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller {
	private double scaleFactor = 1;

	public AdjustableScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * E.g. factor 2 turns a 250 ms scroll into 500 ms; the product is truncated to int, and flings
	 * are not affected.
	 */
	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Scale the requested duration
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * this.scaleFactor));
	}
}
