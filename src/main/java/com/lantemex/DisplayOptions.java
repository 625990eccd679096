/*
 * Base decoding options: a fixed key plus a full-size decode of the file; subclasses change either
 * one.
 */
package com.lantemex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * How a file becomes a bitmap; the key tells apart memory-cache entries of different options.
 */
public class DisplayOptions {
	public String getKey() {
		return "default";
	}

	/** Returns null when the file is missing or not an image. */
	public Bitmap decode(File file) {
		// try-with-resources closes the stream on every path. A missing file throws
		// FileNotFoundException, which is an IOException, so it also yields null.
		try (InputStream in = new FileInputStream(file)) {
			// BitmapFactory itself returns null when the bytes are not an image.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
