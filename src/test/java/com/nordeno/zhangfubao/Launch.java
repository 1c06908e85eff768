package com.nordeno.zhangfubao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;

import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;

import org.robolectric.Robolectric;

/** Starts the app as the phone's launcher does: the manifest's launcher activity, created and resumed. */
public final class Launch {

	public static MainActivity mainActivity() throws ReflectiveOperationException {
		// The app keeps its loading dialog in a static field, which outlives a test's app and main
		// looper: a dialog left showing by the test before would be dismissed on a cleared queue.
		Field loading = LoadingHandler.class.getDeclaredField("loadingDialog");
		loading.setAccessible(true);
		// The field is static, so the receiver is null.
		loading.set(null, null);
		Application app = Device.app();
		// The launcher is read from the manifest's launch intent. The cast to MainActivity fails
		// if the launcher becomes some other activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// MainActivity installs the CrashHandler, which would end the test JVM (System.exit) on an
		// uncaught exception in any thread: the JVM's own handler is put back once it has started.
		Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		Thread.setDefaultUncaughtExceptionHandler(jvm);
		return (MainActivity) activity;
	}
}
