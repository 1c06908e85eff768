package com.nordeno.zhangfubao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nordeno.zhangfubao.activity.MainActivity;

import org.robolectric.Robolectric;

/** Starts the app as the phone's launcher does: the manifest's launcher activity, created and resumed. */
public final class Launch {

	public static MainActivity mainActivity() throws ClassNotFoundException {
		Application app = Device.app();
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
