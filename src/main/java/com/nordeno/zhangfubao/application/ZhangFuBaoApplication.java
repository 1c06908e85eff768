/*
 * Sets up process-wide services when the app starts. onCreate stores the instance in a static
 * field, starts JPush, and then configures the Universal Image Loader singleton with default
 * display options and an LRU disk cache under the external "pics" directory. Static getters open
 * the greenDAO database "dbnotification.db" on first request and then hand out one shared
 * DaoMaster and one shared DaoSession. Because of this, the Context passed to them matters only on
 * the first call.
 */
package com.nordeno.zhangfubao.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.dao.greendao.DaoMaster;
import com.nordeno.zhangfubao.dao.greendao.DaoSession;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.SoftMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Use Application class to maintain global application state
 */
public class ZhangFuBaoApplication extends Application {

	public static Application instance;

	/**
	 * Returns the object stored by onCreate, or null if onCreate has not run yet.
	 */
	public static Application getApplication() {
		return instance;
	}

	/* GreenDao 的Helper类 */
	private static DaoMaster daoMaster;
	/* GreenDao 的我们实例对象，管理各式的Dao */
	private static DaoSession daoSession;

	/** 取得DaoMaster */
	public static DaoMaster getDaoMaster(Context context) {
		// Built once, on a writable database; later calls ignore their context and return the same
		// master.
		if (daoMaster == null) {
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context,
					"dbnotification.db", null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
		}
		return daoMaster;
	}

	/** 取得DaoSession */
	public static DaoSession getDaoSession(Context context) {
		// Creates the session once from the master, building the master first if needed, so every
		// caller shares one DaoSession.
		if (daoSession == null) {
			if (daoMaster == null) {
				daoMaster = getDaoMaster(context);
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

	/** Init {@link ImageLoader ImageLoader} */
	public void initImageLoader() {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		try {
			// Sets the inNativeAlloc flag by reflection where the platform has it. When the field
			// is missing or can't be set, the exception is swallowed and decoding uses the default
			// options.
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(
					opt, true);
		} catch (Exception e) {

		}
		// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 bitmap takes
		// about 2 MB instead of 4 MB. IN_SAMPLE_INT downsamples by a whole-number factor.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).decodingOptions(opt)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// LIFO loads the most recently requested images first; the downloader allows 5000 ms to
		// connect and 30000 ms to read. The disk cache is capped at 300 MB (300 * 1024 * 1024 =
		// 314572800 bytes) or 3000 files: the builder's own caps don't hold for a cache handed to it.
		DiskCache diskCache = null;
		// If the cache directory can't be opened, the IOException is printed and diskCache is
		// passed to the builder as null.
		try {
			diskCache = new LruDiskCache(FileStorage.getExternalFile("pics"), null,
					new HashCodeFileNameGenerator(), 300 * 1024 * 1024, 3000);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Five loader threads run at once, and only one decoded size of each image URI is kept in
		// memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).threadPoolSize(5).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new SoftMemoryCache())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSizePercentage(20)
				.defaultDisplayImageOptions(options)
				.imageDownloader(new BaseImageDownloader(this, 5000, 30000))
				.diskCache(diskCache)
				.diskCacheSize(300 * 1024 * 1024).diskCacheFileCount(3000)
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is assigned before the init calls so that getApplication already works
		// while they run.
		instance = this;

		// 初始化 JPush
		JPushInterface.init(this);
		// Init ImageLoader
		initImageLoader();
	}

}
