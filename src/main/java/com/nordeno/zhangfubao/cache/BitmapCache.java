/*
 * Keeps bitmaps keyed by URL behind soft references, so the garbage collector may reclaim them
 * under memory pressure.
 */
package com.nordeno.zhangfubao.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 保存Bitmap
 */
public class BitmapCache {

	private HashMap entries = new HashMap();

	public android.graphics.Bitmap getBitmap(String url) {
		if (entries.containsKey(url)) {
			SoftReference ref = (SoftReference) entries.get(url);
			// A cleared or recycled entry is removed from the map and reported as a miss, so the
			// caller must load the image again.
			if (ref == null || ref.get() == null || ((android.graphics.Bitmap) ref.get()).isRecycled()) {
				entries.remove(url);
				return null;
			}

			return (android.graphics.Bitmap) ref.get();
		} else {
			return null;
		}
	}

	public void putBitmap(String url, android.graphics.Bitmap bitmap) {
		SoftReference ref = new SoftReference(bitmap);

		// Replaces any earlier entry for the same URL.
		entries.put(url, ref);
	}

}
