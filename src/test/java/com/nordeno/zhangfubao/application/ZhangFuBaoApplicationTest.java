package com.nordeno.zhangfubao.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordeno.zhangfubao.Device;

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
		assertSame(app, JPushInterface.appContext);
	}
}
