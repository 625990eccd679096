/*
 * Loads images from URLs into ImageViews in three steps: a memory cache keyed by URL plus display
 * options, a disk cache file decoded by the options, and a download over HttpURLConnection.
 * displayImageWithOptions records the URL wanted by each view, then either sets a memory-cached
 * bitmap at once or submits a LoadRunnable to a pool of five threads. A single instance comes from
 * getInstance, whose static context is also what getDefaultBitmap uses to find the placeholder
 * returned when a download fails.
 */
package com.lantemex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("DefaultLocale")
public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	DiskCache diskCache;
	/**
	 * Weak keys let a view that is no longer referenced drop out of the map, and the synchronized
	 * wrapper serializes concurrent access.
	 */
	private Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	static ImageLoader instance;

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public static ImageLoader getInstance(Context context) {
		// The static context is replaced on every call, even when the instance already exists, so
		// getDefaultBitmap uses the latest context while diskCache keeps the one from the first
		// call.
		ImageLoader.context = context;
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * For example url "a.png" with options whose key is "k" gives "a.png;k", so the same URL shown
	 * with different options is cached separately; null options give the bare URL.
	 */
	public static String buildCacheKey(String url, DisplayOptions opt) {
		if (opt != null) {
			return String.format("%s;%s", url, opt.getKey());
		} else {
			return url;
		}
	}

	public void displayImage(String url, ImageView imageView) {
		displayImageWithOptions(url, imageView, new ImageOptions());
	}

	public void displayImageWithListener(String url, ImageView imageView,
			DisplayListener displayListener) {
		displayImageWithOptions(url, imageView, new ConfiguredOptions(new ImageOptions(),
				displayListener));
	}
	private String defaultImgName;
	public void displayImageWithListenerAndPlaceholder(String url,
			ImageView imageView, DisplayListener displayListener,String defaultImgName) {
		// Kept on the shared instance, so this placeholder name stays in effect for later calls
		// through the other display methods until it is replaced.
		this.defaultImgName=defaultImgName;
		displayImageWithOptions(url, imageView, new ConfiguredOptions(new ImageOptions(),
				displayListener));
	}

	public void displayImageDefault(String url, ImageView imageView) {
		displayImageWithOptions(url, imageView, new DisplayOptions());
	}

	public void displayImageWithOptions(String url, ImageView imageView,
			DisplayOptions options) {
		// Recorded before the cache check, so the newest URL asked for a view always replaces an
		// older one, even on a memory hit.
		viewUrls.put(imageView, url);
		String cacheKey = buildCacheKey(url, options);
		final Bitmap bmp = memoryCache.get(cacheKey);
		if (bmp != null) {
			// cached image in memory cache
			log("load from memory cache" + url+cacheKey);
			imageView.setImageBitmap(bmp);
		} else {
			// load from disk cache or internet in the background
			submitLoad(url, imageView, options);
		}
	}

	private void submitLoad(String url, ImageView imageView,
			DisplayOptions options) {
		ImageRequest request = new ImageRequest(this, url, imageView, options);
		executor.submit(new LoadRunnable(this, request));
	}


	Bitmap loadBitmap(String url, DisplayOptions options) {
		// An empty URL yields null without touching the disk cache or the network.
		if (url.equals("")) {
			return null;
		}

		final File file = diskCache.getFile(url);
		Bitmap bitmap = options.decode(file);
		if (bitmap != null) {
			log("load from file"+ url);
			// cached image in disk cache
			return bitmap;
		}

		// download from internet
		InputStream is = null;
		OutputStream os = null;
		HttpURLConnection conn = null;
		try {
			// The body is written to a temporary file and renamed onto the cache file only after
			// the copy finishes, so a failed copy leaves no partial file at the cache path.
			File tempFile = diskCache.getTempFile(url);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			is = conn.getInputStream();
			os = new FileOutputStream(tempFile);
			StreamUtils.copy(is, os);

			// Renames from the pool threads are serialized on the loader instance.
			synchronized (this) {
				tempFile.renameTo(file);
			}

			bitmap = options.decode(file);
			log("load from internet:" + url);
			return bitmap;
		} catch (Throwable ex) {
			ex.printStackTrace();
			// Any failure returns the placeholder bitmap rather than null; on OutOfMemoryError the
			// memory cache is emptied first to free bitmaps.
			if (ex instanceof OutOfMemoryError)
				memoryCache.clear();
			return getDefaultBitmap();
		} finally {

			// Each close is wrapped separately so a failure closing one stream still lets the
			// other stream close and the connection disconnect.
			try {
				if (os != null)
					os.close();
			} catch (Exception e) {
			}

			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}

			try {
				if (conn != null)
					conn.disconnect();
			} catch (Exception e) {
			}
		}
	}

	public Bitmap getDefaultBitmap() {
		// The placeholder name set by displayImageWithListenerAndPlaceholder is looked up, or the
		// "doc_m_l" drawable when none is set.
		String name = TextUtils.isEmpty(defaultImgName) ? "doc_m_l" : defaultImgName;
		// The name is resolved as a drawable of the application's own package, through the static
		// context set by getInstance.
		int resID = context.getResources().getIdentifier(name, "drawable", context.getApplicationInfo().packageName);
		return BitmapFactory.decodeResource(context.getResources(),
				resID);
	}
	private static Context context;

	boolean isImageViewReused(ImageRequest request) {
		String currentUrl = viewUrls.get(request.imageView);
		// True means the request is stale: the view now wants another URL or none. If a view was
		// shown for A and then for B, a request for A returns true.
		if (currentUrl == null || !currentUrl.equals(request.url))
			return true;
		return false;
	}
	
	public void log(final String message) {
	}
}
