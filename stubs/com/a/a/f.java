// Stand-in for the outside image-loading library's loader: hands on to com.lantemex.ImageLoader.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.lantemex.ImageLoader;

public class f {
	private final ImageLoader loader;

	private f(ImageLoader loader) {
		this.loader = loader;
	}

	/** Wraps the shared loader. */
	public static f a(Context context) {
		return new f(ImageLoader.getInstance(context));
	}

	public void a(String url, ImageView imageView) {
		loader.displayImage(url, imageView);
	}

	public void a(String url, ImageView imageView, d options) {
		loader.displayImageWithOptions(url, imageView, options);
	}
}
