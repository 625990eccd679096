/*
 * Immutable bundle of URL, target view and options, read by LoadRunnable on its background thread
 * and again on the main thread.
 */
package com.lantemex;

import android.widget.ImageView;

/**
 * One display of a URL in a view.
 */
public class ImageRequest {
	final String url;
	final ImageView imageView;
	final DisplayOptions options;

	public ImageRequest(ImageLoader loader, String url, ImageView imageView, DisplayOptions options) {
		this.url = url;
		this.imageView = imageView;
		this.options = options;
	}
}
