package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * Banner pager that moves on to the next page every interval and wraps from the last page to the
 * first. Automatic moves slide more slowly than swipes.
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {
	/** Automatic moves take this many times the pager's usual slide duration. */
	private static final double AUTO_SCROLL_FACTOR = 4;

	private AdjustableScroller scroller;
	private long interval;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewPager keeps its Scroller private; swap in one whose durations can be stretched.
		try {
			// These are private ViewPager fields. If either lookup fails, scroller stays null and
			// automatic moves use the normal speed.
			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);
			scroller = new AdjustableScroller(context,
					(Interpolator) interpolator.get(null));
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, scroller);
		} catch (Exception e) {
			scroller = null;
		}
	}

	/**
	 * Moves to the next page every intervalMillis; calling it again restarts the count.
	 */
	public void startAutoScroll(int intervalMillis) {
		interval = intervalMillis;
		// Removing any pending run first means only one run is ever queued, so repeated calls
		// don't speed up the interval.
		removeCallbacks(this);
		postDelayed(this, interval);
	}

	@Override
	public void run() {
		PagerAdapter adapter = getAdapter();
		// With 0 or 1 pages there is nowhere to move.
		if (adapter != null && adapter.getCount() > 1) {
			if (scroller != null) {
				scroller.setScaleFactor(AUTO_SCROLL_FACTOR);
			}
			// With 5 pages, page 4 moves to (4 + 1) % 5 = 0.
			setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			if (scroller != null) {
				// The factor is reset straight away so that later swipes use the usual duration.
				scroller.setScaleFactor(1);
			}
		}
		// The next run is queued even when nothing moved, so the loop continues until its
		// callbacks are removed.
		postDelayed(this, interval);
	}
}
