/*
 * Shows short toasts from either text or a string resource id.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        // The id is resolved to text first, so an unknown id throws before any toast is shown.
        show(context, context.getString(textRes));
    }
}
