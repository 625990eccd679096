/*
 * Forwards both toast overloads to ToastUtils, so both class names show the same short toast.
 */
package com.talvetor.common.util;

import android.content.Context;

/**
 * The same toast as ToastUtils, under the name some screens use.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public static void show(Context context, int textRes) {
        ToastUtils.show(context, textRes);
    }
}
