package com.lantemex;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread when a background load for a view that still wants its URL ends.
 */
public interface DisplayListener {
	/** The bitmap was set on the view; after a failed download it is the default bitmap. */
	void onSuccess(ImageView imageView, Bitmap bitmap);

	/** No bitmap, e.g. an empty URL or a file that is not an image; the view is left as is. */
	void onFailure(ImageView imageView);
}
