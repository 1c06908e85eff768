package com.nordeno.zhangfubao;

import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.nordeno.zhangfubao.proxy.InvocationProxy;
import com.nordeno.zhangfubao.host.HostActivity;

import java.lang.reflect.Proxy;

import javax.crypto.spec.SecretKeySpec;

public class AppEnvironment {
	private static HostActivity appContext = null;
	private static HostActivity proxyContext = null;

	public static int densityDpi;
	public static float density;
	public static int screenWidth;
	public static int screenHeight;
	public static int screenHeightCopy;
	/**
	 * 如果由240转到以上density，可乘以此比例的
	 */
	public static float density240Scale;

	public static SecretKeySpec secretKey;
	public static long lastTimestamp;

	public static boolean initialized = false;

	public static long lastUpdateTime = 0;
	public static int retryCount = 0;
	public static int bannerInterval = 3000;

	//mobile info
	public static String deviceModel;
	public static String deviceBrand;
	public static String androidId;
	public static String osVersion;
	public static String displayBuild;


	/**
	 * Returns null until init has run.
	 */
	public static HostActivity getProxyContext() {
		return proxyContext;
	}

	public static PointF referencePoint = new PointF(1000, 1000);

	/**
	 * Must run before anything calls getProxyContext, since proxyContext stays null until then.
	 */
	public static void init(HostActivity context) {
		appContext = context;
		// The cast below only works if HostActivity is among the interfaces the context's class
		// declares directly; getInterfaces skips inherited ones.
		InvocationProxy invocationProxy = new InvocationProxy(context);
		// 拦截点
		proxyContext = (HostActivity) Proxy.newProxyInstance(context.getClass()
				.getClassLoader(), context.getClass().getInterfaces(),
				invocationProxy);

		// 得到屏幕密度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		densityDpi = dm.densityDpi;
		// Scale against the 160 dpi baseline, e.g. 480 dpi gives 3.0.
		density = densityDpi / 160f;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenHeightCopy = screenHeight;
		// Same idea against 240 dpi, e.g. 480 dpi gives 2.0.
		density240Scale = densityDpi / 240f;

		androidId = Settings.Secure.getString(context.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// Android 系统版本
		osVersion = Build.VERSION.RELEASE;
		// 手机型号
		deviceModel = Build.MODEL;
		// 手机硬件品牌厂商名称
		deviceBrand = Build.BRAND;
		// 手机厂商发布的Build号
		displayBuild = Build.DISPLAY;

	}

}
