/*
 * Visibility toggles that ignore a null view. Hidden means GONE, so the view also gives up its
 * layout space.
 */
package com.talvetor.common.util;

import android.view.View;

public class ViewUtil {
    public static void setVisible(View view, boolean visible) {
        setGone(view, !visible);
    }

    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
