package com.nordeno.zhangfubao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.UserProfile;

/**
 * All keys share one private preferences file, so readers and writers must use the same name.
 * Methods without a Context reach it through the proxy context and need AppEnvironment.init first.
 */
public class PrefsHelper {
	public static Context appContext;

	public static int getDownloadPercent() {
		return AppEnvironment.getProxyContext().getContext()
				.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE)
				.getInt("DOWNLOAD_PERCENT", 0);
	}

	/**
	 * The context argument is ignored; the read goes through the proxy context.
	 */
	public static int getActivityStatus(Context context, long id) {
		return AppEnvironment.getProxyContext().getContext()
				.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE)
				.getInt("ACTIVITY_" + id, 0);
	}

	public static UserProfile getUserInfo(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE);
		UserProfile profile = new UserProfile();
		// Missing keys give id 0 and empty username and password.
		if(shared!=null){
			profile.id = shared.getLong("USERID", 0L);
			profile.password = shared.getString("PASSWORD", "");
			profile.username = shared.getString("USERNAME", "");
		}
		return profile;
	}

	public static void setDownloadPercent(int downloadPercent) {
		AppEnvironment.getProxyContext().getContext()
				.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE).edit()
				.putInt("DOWNLOAD_PERCENT", downloadPercent).commit();
	}

	public static void setActivityStatus(Context context, long id, int status) {
		SharedPreferences shared = context.getSharedPreferences(
				"com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE);
		shared.edit().putInt("ACTIVITY_" + id, status).commit();
	}

	public static void setFirstInstall(Context context, boolean isFirst) {
		SharedPreferences shared = context.getSharedPreferences(
				"com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE);
		shared.edit().putBoolean("IS_FIRST_INSTALL", isFirst).commit();
	}

	public static void saveUserInfo(UserProfile user) {
		SharedPreferences shared;
		// && binds tighter than ||, so a null appContext takes the proxy branch even when the
		// proxy context is null.
		if (AppEnvironment.getProxyContext() != null
				&& AppEnvironment.getProxyContext().getContext() != null || appContext == null) {
			shared = AppEnvironment.getProxyContext().getContext()
					.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences",
							android.content.Context.MODE_PRIVATE);
		}else{
			shared = appContext.getSharedPreferences(
					"com.nordeno.zhangfubao.sharedPreferences",
					android.content.Context.MODE_PRIVATE);
		}
		if (shared != null) {
			// commit writes synchronously on the calling thread.
			shared.edit().putLong("USERID", user.id).putString("PASSWORD", user.password)
					.putString("USERNAME", user.username).commit();
		}
	}


	public static void setBenefitConvertSpecPopup(int count) {
		AppEnvironment.getProxyContext().getContext()
				.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE).edit()
				.putInt("BENEFIT_CONVERT_SPEC_POPUP", count).commit();
	}
	/**
	 * The popup shows until a count of 1 or more is stored; absent means 0, which shows it.
	 */
	public static boolean shouldShowBenefitConvertPopup(){
		return AppEnvironment.getProxyContext().getContext().
				getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE)
				.getInt("BENEFIT_CONVERT_SPEC_POPUP", 0)<1;
	}


	/**
	 * Reads true until setFirstInstall writes a value.
	 */
	public static boolean isFirstInstall(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE);
		//默认是true
		return shared.getBoolean("IS_FIRST_INSTALL", true);
	}

	public static void setBuybackSpecPopup(int count) {
		AppEnvironment.getProxyContext().getContext()
				.getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE).edit()
				.putInt("BUYBACK_SPEC_POPUP", count).commit();
	}
	public static boolean shouldShowBuybackPopup(){
		return AppEnvironment.getProxyContext().getContext().
				getSharedPreferences("com.nordeno.zhangfubao.sharedPreferences", android.content.Context.MODE_PRIVATE)
				.getInt("BUYBACK_SPEC_POPUP", 0)<1;
	}
}
