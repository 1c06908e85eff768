package com.nordeno.zhangfubao.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
		int[] expected = { 1, 2, 0 };
		for (int page : expected) {
			ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
			assertEquals(page, pager.getCurrentItem());
		}
	}
}
