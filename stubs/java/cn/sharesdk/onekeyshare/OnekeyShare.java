package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's OnekeyShare (not served by any registry). The share service is not
 * rebuilt: show shares the content to WeChat Moments at once, letting the customizer change it,
 * logs what it shared (tag "OnekeyShare"), then reports onComplete with the shared content on the
 * main thread.
 */
public class OnekeyShare {
	private final HashMap<String, Object> content = new HashMap<String, Object>();
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	/**
	 * This does nothing here. In ShareSDK it makes authorisation use the web page instead of the
	 * installed client app.
	 */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		content.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		content.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		content.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		content.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		content.put("url", url);
	}

	public void setSite(String site) {
		content.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		content.put("siteUrl", siteUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void show(Context context) {
		final Platform platform = new WechatMoments();
		final Platform.ShareParams params = new Platform.ShareParams(new HashMap<String, Object>(content));
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		Log.i("OnekeyShare", platform.getName() + " " + params.toMap());
		final PlatformActionListener listener = callback;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onComplete(platform, Platform.ACTION_SHARE, params.toMap());
				}
			});
		}
	}
}
