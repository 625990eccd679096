package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the outside analytics service: screens report pause and resume; nothing is sent.
 */
public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
