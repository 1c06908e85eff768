package com.nordeno.zhangfubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/** Drives the started app in a test: lets the main looper run while the app's tasks work. */
public final class AppDriver {

	/** Lets the page animations run to their end. */
	public static void settle() {
		// This advances the paused looper clock by 500 ms without real waiting, so other threads
		// get no time here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Lets real time pass too, so the tasks' threads can post what should not happen. */
	public static void pause() throws InterruptedException {
		// 25 rounds of 40 ms looper time plus a 20 ms sleep: 1 s on the looper clock and about 0.5
		// s of real time for other threads to post.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the condition holds (tasks load on their own threads), then settles. */
	public static void waitFor(BooleanSupplier condition) {
		// The ten-second limit is real time, not looper time. A condition that already holds costs
		// only the settle.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// waitFor declares no checked exception, so an interrupt becomes a test failure.
				throw new AssertionError(e);
			}
		}
		settle();
	}

	/** How many layout listeners the activity's window has (a closed page must take its own away). */
	public static int layoutListeners(Activity activity) {
		// This reads a hidden platform field by name, and its size is read through reflection as
		// well.
		Object listeners = ReflectionHelpers.getField(activity.getWindow().getDecorView().getViewTreeObserver(),
				"mOnGlobalLayoutListeners");
		return ReflectionHelpers.callInstanceMethod(listeners, "size");
	}
}
