/*
 * Runs one ImageRequest off the main thread, then posts the display step to the loader's main
 * handler.
 */
package com.lantemex;

import android.graphics.Bitmap;

/**
 * Loads the bitmap in the background, keeps it in the memory cache and shows it on the main
 * thread if the view still wants this URL.
 */
public class LoadRunnable implements Runnable {
	private final ImageLoader loader;
	private final ImageRequest request;

	public LoadRunnable(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		final Bitmap bitmap = loader.loadBitmap(request.url, request.options);
		// Only a real bitmap is cached, so a failed load is tried again on the next request.
		if (bitmap != null) {
			loader.memoryCache.put(ImageLoader.buildCacheKey(request.url, request.options), bitmap);
		}
		// Views and listeners are touched only in this posted block, on the main thread.
		loader.mainHandler.post(() -> {
			// A view reused for another URL gets neither the bitmap nor a listener call.
			if (loader.isImageViewReused(request)) {
				return;
			}
			if (bitmap != null) {
				request.imageView.setImageBitmap(bitmap);
			}
			// Only ConfiguredOptions carry a listener; plain options end silently.
			if (request.options instanceof ConfiguredOptions) {
				DisplayListener listener = ((ConfiguredOptions) request.options).listener;
				if (bitmap != null) {
					listener.onSuccess(request.imageView, bitmap);
				} else {
					listener.onFailure(request.imageView);
				}
			}
		});
	}
}
