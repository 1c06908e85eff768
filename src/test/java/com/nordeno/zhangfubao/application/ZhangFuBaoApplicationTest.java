package com.nordeno.zhangfubao.application;

import static com.nordeno.zhangfubao.AppDriver.waitFor;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordeno.zhangfubao.Device;

import java.io.ByteArrayInputStream;
import java.io.File;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhangFuBaoApplicationTest {

	@Test
	public void manifestApplicationStartsImageLoaderAndPush() {
		Object app = Device.app();
		assertTrue(app instanceof ZhangFuBaoApplication);
		assertSame(app, ZhangFuBaoApplication.getApplication());
		assertTrue(ImageLoader.getInstance().isInited());
		// Push is initialised with the Application, not with an activity.
		assertSame(app, JPushInterface.appContext);
	}

	@Test
	public void theImageDiskCacheKeepsAtMost3000Files() throws Exception {
		ImageLoader loader = ImageLoader.getInstance();
		// the loader is set up once per JVM: set it up from this test's app
		loader.destroy();
		((ZhangFuBaoApplication) Device.app()).initImageLoader();
		// 3010 saves against a 3000-file limit, so ten have to be removed.
		for (int i = 0; i < 3010; i++)
			loader.getDiskCache().save("http://www.finance-app.example/pic" + i + ".png",
					new ByteArrayInputStream(new byte[] { 1 }), null);
		File dir = loader.getDiskCache().getDirectory();
		// Journal files are not cache entries. Removal runs in the background, which is why this
		// waits.
		waitFor(() -> dir.list((d, name) -> !name.startsWith("journal")).length == 3000);
	}
}
