package com.nordeno.zhangfubao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.nordeno.zhangfubao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.WealthServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): starts the stand-in server, launches the app under
 * Robolectric, lets its first loads finish and draws the first screen to target/start.png.
 * Not part of the default test run (its name doesn't match surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		WealthServer server = WealthServer.start();
		try {
			MainActivity host = Launch.mainActivity();
			// 20 rounds of 100 ms looper time plus a 50 ms sleep: 2 s on the looper and about 1 s
			// of real time, so the first loads can arrive and be posted.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			View decor = host.getWindow().getDecorView();
			// The size follows the qualifiers: 360 x 640 dp at xhdpi is 720 x 1280 pixels.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// target/ must already exist, because FileOutputStream creates no directories.
			File png = new File("target/start.png");
			try (OutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("First screen: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
