/*
 * Builds the standard title bar, then renames the title view's id for the web screens.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvetor.palm.xianhonghuihospital.R;

/**
 * TitleBarBuilder's title bar for the web screens, which find its title as R.id.title.
 */
public class ActionBarUtil {
    public static com.actionbarsherlock.a.a setupActionBar(Activity activity, com.actionbarsherlock.a.a actionBar,
            Drawable homeIcon, String title, String nextText, View.OnClickListener listener) {
        TitleBarBuilder.setup(activity, actionBar, homeIcon, title, nextText, listener);
        // After this, the title view answers only to R.id.title; a lookup in this bar by
        // actionbar_title_txt finds nothing.
        actionBar.a().findViewById(R.id.actionbar_title_txt).setId(R.id.title);
        return actionBar;
    }
}
