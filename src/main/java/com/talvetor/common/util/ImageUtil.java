/*
 * Returns a new com.a.a.d on every call; nothing is shared between callers.
 */
package com.talvetor.common.util;

import android.content.Context;

public class ImageUtil {
    public static com.a.a.d getDisplayOptions(Context context) {
        return new com.a.a.d();
    }
}
