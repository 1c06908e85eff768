package com.nordeno.zhangfubao.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nordeno.zhangfubao.application.ZhangFuBaoApplication;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Device helpers: density, keyboard, phone calls and SMS, web pages, the app version, money text, the
 * device digest and error reports.
 */
public class DensityUtils {

	private static final String TAG = "DensityUtils";

	/**
	 * At least one dot is needed after the @. "a@b" fails and "a.b+c@d-e.cn" passes.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** dp to whole pixels, rounded. */
	public static int dpToPx(float dp) {
		// Adding 0.5 rounds to the nearest pixel. 100dp at density 1.5 gives (int) 150.5 = 150,
		// and 0.6dp gives (int) 1.4 = 1.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** True when the window's visible part is more than 100dp shorter than its root view. */
	public static boolean isKeyboardShown(View view) {
		Rect visible = new Rect();
		view.getWindowVisibleDisplayFrame(visible);
		return view.getRootView().getHeight() - visible.height() > dpToPx(100);
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	/** Opens the dialer with the number filled in. */
	public static void callPhone(Context context, String phone) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/** Opens the messaging app with the text ready to send to the number. */
	public static void sendSms(String phone, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", text);
		start(ZhangFuBaoApplication.getApplication(), intent);
	}

	public static void openWebPage(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private static void start(Context context, Intent intent) {
		// NEW_TASK lets sendSms start an activity from the application context, which has no
		// activity task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "no activity for " + intent, e);
		}
	}

	/** An amount in units of 10000 yuan, e.g. 50 shows "50万" and 2.5 "2.5万". */
	public static String formatAmount(double amount) {
		// Up to two decimals are kept and trailing zeros are dropped, so 2.50 shows "2.5万" and
		// 1.999 shows "2万".
		return new DecimalFormat("#0.##").format(amount) + "万";
	}

	public static int getVersionCode() {
		PackageInfo info = getPackageInfo();
		// When the package info can't be read, the version code is 0 and the version name is "".
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo() {
		Context context = ZhangFuBaoApplication.getApplication();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The MD5 digest of the text, as lower-case hex. */
	public static String encode(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// & 0xff turns the signed byte into 0..255, so -1 prints "ff" with no sign
				// extension.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are part of every Java platform, so this mainly catches null text,
			// rethrown as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static void reportError(String subject, String body) {
		Log.e(TAG, subject + "\n" + body);
	}
}
