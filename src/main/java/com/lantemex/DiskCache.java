/*
 * Maps each URL to a file under the cache folder's "images" directory, named by the URL's hashCode
 * in hex, plus a per-thread temp name for downloads in progress.
 */
package com.lantemex;

import android.content.Context;

import java.io.File;

/**
 * Downloaded images, one file per URL, in the app's cache folder.
 */
public class DiskCache {
	private final File dir;

	public DiskCache(Context context) {
		dir = new File(context.getCacheDir(), "images");
	}

	public File getFile(String url) {
		// A hashCode of 255 gives the name "ff". Unlike getTempFile, this never creates the
		// folder.
		return new File(dir, Integer.toHexString(url.hashCode()));
	}

	/** One temp file per thread, so two fetches of the same URL never write the same file. */
	public File getTempFile(String url) {
		dir.mkdirs();
		// The thread id is appended, e.g. "ff.12" on thread 12.
		return new File(dir, Integer.toHexString(url.hashCode()) + "." + Thread.currentThread().getId());
	}
}
