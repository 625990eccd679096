/*
 * An LruCache that counts entries, not bytes, since sizeOf is left at its default of one per
 * entry.
 */
package com.lantemex;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the 20 most recently used bitmaps.
 */
public class MemoryCache extends LruCache<String, Bitmap> {
	public MemoryCache() {
		super(20);
	}

	public void clear() {
		evictAll();
	}
}
