/*
 * Wraps other DisplayOptions and forwards the key and decoding to them. It adds the listener that
 * LoadRunnable calls once the load ends.
 */
package com.lantemex;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Options that decode as the given ones do and carry a listener for the outcome.
 */
public class ConfiguredOptions extends DisplayOptions {
	private final DisplayOptions options;
	final DisplayListener listener;

	public ConfiguredOptions(DisplayOptions options, DisplayListener listener) {
		this.options = options;
		this.listener = listener;
	}

	/**
	 * Uses the wrapped options' key, so both share one memory-cache entry for a URL.
	 */
	@Override
	public String getKey() {
		return options.getKey();
	}

	@Override
	public Bitmap decode(File file) {
		return options.decode(file);
	}
}
