package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * Stand-in for Universal-Image-Loader's SoftMemoryCache, which version 1.9.5 no longer ships:
 * a memory cache holding its bitmaps through soft references, so the VM may reclaim them.
 */
public class SoftMemoryCache extends BaseMemoryCache {
	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return new SoftReference<Bitmap>(value);
	}
}
