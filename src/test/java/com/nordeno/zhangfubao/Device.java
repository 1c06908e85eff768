package com.nordeno.zhangfubao;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The app as a phone runs it: external storage is mounted before the Application is created. */
public final class Device {

	public static Application app() {
		// Every call sets the state again, so each caller sees mounted storage, whichever caller
		// comes first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return RuntimeEnvironment.getApplication();
	}
}
