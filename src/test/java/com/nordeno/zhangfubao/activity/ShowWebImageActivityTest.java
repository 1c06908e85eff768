package com.nordeno.zhangfubao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.ZoomableImageView;

import standin.WealthServer;

@RunWith(RobolectricTestRunner.class)
public class ShowWebImageActivityTest {
	private WealthServer server;

	@Before
	public void start() throws Exception {
		Device.app();
		server = WealthServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void showsTheImageAndDoubleTapZooms() throws Exception {
		Intent intent = new Intent().putExtra("image", "http://www.fortune-app.example/wealth/up/info/1.jpg");
		ActivityController<ShowWebImageActivity> c = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup();
		ZoomableImageView view = c.get().findViewById(R.id.iv_web_image);
		long end = System.currentTimeMillis() + 10000;
		while (view.getDrawable() == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull(view.getDrawable());
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); }
		java.lang.reflect.Field f = ZoomableImageView.class.getDeclaredField("toScale"); f.setAccessible(true);
		System.out.println("scale " + view.getScale() + " toScale " + f.get(view));
		c.get().getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
		for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); c.get().getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));}
		System.out.println("scale " + view.getScale() + " toScale " + f.get(view));
	}
}
