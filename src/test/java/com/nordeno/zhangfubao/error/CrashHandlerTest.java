package com.nordeno.zhangfubao.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.nordeno.zhangfubao.Device;
import com.nordeno.zhangfubao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.WealthServer;

/** The crash handler MainActivity installs at start, on an exception no code catches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashHandlerTest.ProcessEnd.class)
public class CrashHandlerTest {

	/** Killing the process ends only the crashed thread, so the handler never reaches System.exit. */
	@Implements(android.os.Process.class)
	public static class ProcessEnd extends ShadowProcess {
		@Implementation
		protected static void killProcess(int pid) {
			ShadowProcess.killProcess(pid);
			// ThreadDeath ends only the crashed thread and is not reported, so the handler never
			// reaches System.exit.
			throw new ThreadDeath();
		}
	}

	@Test
	public void anUncaughtExceptionShowsTheCrashToastReportsTheStackAndEndsTheProcess() throws Exception {
		// Mounted storage and the Application are set up before the activity is built.
		Device.app();
		WealthServer server = WealthServer.start();
		// MainActivity replaces the JVM's handler, so it is saved here and put back in finally.
		Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
		try {
			MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertSame(host.getCrashHandler(), Thread.getDefaultUncaughtExceptionHandler());
			// The user id appears in the report as userid=8.
			host.getCrashHandler().setUserId(8);

			Thread worker = new Thread(() -> {
				throw new IllegalStateException("余额计算出错", new ArithmeticException("/ by zero"));
			});
			worker.start();
			// The join is bounded so that a handler that never returns cannot hang the test.
			worker.join(10000);

			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
			assertEquals("很抱歉,程序出现异常,即将退出.", ShadowToast.getTextOfLatestToast());
			String report = null;
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				// The last matching error entry is the one kept.
				if (item.type == Log.ERROR && item.msg.startsWith("zhangfubao severe crash problem")) {
					report = item.msg;
				}
			}
			// The report lists the version name and code right after the user id.
			assertTrue(report, report.contains("userid=8\nversionName=1.0\nversionCode=1\n"));
			assertTrue(report, report.contains("IllegalStateException: 余额计算出错"));
			assertTrue(report, report.contains("ArithmeticException: / by zero"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(jvm);
			server.stop();
		}
	}
}
