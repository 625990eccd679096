package com.lantemex;

/**
 * The default options of displayImage.
 */
public class ImageOptions extends DisplayOptions {
}
