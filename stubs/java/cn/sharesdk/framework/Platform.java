package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (not served by any registry): a share target, known by its name.
 * ShareParams holds the content shared to it, keyed by field ("title", "text", "url", ...).
 */
public abstract class Platform {
	public static final int ACTION_SHARE = 9;

	public abstract String getName();

	public static class ShareParams {
		private final HashMap<String, Object> values;

		public ShareParams(HashMap<String, Object> values) {
			this.values = values;
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public HashMap<String, Object> toMap() {
			return values;
		}
	}
}
