package com.nordeno.zhangfubao.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	@Test
	public void bannerPagerAdvancesEachIntervalAndWrapsToTheFirstPage() {
		Device.app();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object page) {
				container.removeView((View) page);
			}

			@Override
			public boolean isViewFromObject(View view, Object page) {
				return view == page;
			}
		});
		activity.setContentView(pager);
		pager.startAutoScroll(3000);

		ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
		assertEquals(0, pager.getCurrentItem());
		// The clock reaches 5999, 8999 and 11999 ms, which gives one, two and three moves. The
		// third move wraps from page 2 to page 0.
		int[] expected = { 1, 2, 0 };
		for (int page : expected) {
			ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
			assertEquals(page, pager.getCurrentItem());
		}
	}

	@Test
	public void sideBarReportsTheLetterUnderTheFingerOncePerLetter() {
		SideBar sideBar = new SideBar(Device.app(), null);
		TextView bigLetter = new TextView(Device.app());
		final List<String> letters = new ArrayList<String>();
		sideBar.setTextView(bigLetter);
		sideBar.setOnTouchingLetterChangedListener(new StringCallback() {
			@Override
			public void onResult(String value) {
				letters.add(value);
			}
		});
		// 27 rows of 10 px: A..Z, then #.
		sideBar.layout(0, 0, 20, 270);

		touch(sideBar, MotionEvent.ACTION_DOWN, 5);
		// This is still row 0, A. The listener hears only when the letter changes.
		touch(sideBar, MotionEvent.ACTION_MOVE, 9);
		// 135 / 10 gives row 13, which is N.
		touch(sideBar, MotionEvent.ACTION_MOVE, 135);
		assertEquals("N", bigLetter.getText().toString());
		assertEquals(View.VISIBLE, bigLetter.getVisibility());
		// This is below the last row, which ends at 270 px. The expected letter is the last one,
		// #.
		touch(sideBar, MotionEvent.ACTION_MOVE, 300);
		touch(sideBar, MotionEvent.ACTION_UP, 300);

		assertEquals(Arrays.asList("A", "N", "#"), letters);
		assertEquals(View.INVISIBLE, bigLetter.getVisibility());
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}
}
