/*
 * Builds the custom title bar views from actionbar_title and installs them on the given action
 * bar. The short overloads fill in the back icon, an empty right-hand text and no listener. The
 * activity's own onClick then usually handles both buttons, telling them apart by view id.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.xianhonghuihospital.R;

/**
 * Puts the app's title bar on the action bar: a back button, the title and a right-hand button.
 * Clicks on the two buttons go to the listener, or to the activity when it is a click listener.
 */
public class TitleBarBuilder {
    public static com.actionbarsherlock.a.a setup(Activity activity, com.actionbarsherlock.a.a actionBar,
            Drawable homeIcon, String title, String nextText, View.OnClickListener listener) {
        // Inflated without a parent, so each call makes fresh views.
        View bar = activity.getLayoutInflater().inflate(R.layout.actionbar_title, null);
        // With no listener passed, an activity that is a click listener gets the clicks; otherwise
        // the buttons have no handler.
        if (listener == null && activity instanceof View.OnClickListener) {
            listener = (View.OnClickListener) activity;
        }
        TextView home = (TextView) bar.findViewById(R.id.actionbar_home_btn);
        home.setCompoundDrawablesWithIntrinsicBounds(homeIcon, null, null, null);
        home.setOnClickListener(listener);
        ((TextView) bar.findViewById(R.id.actionbar_title_txt)).setText(title);
        TextView next = (TextView) bar.findViewById(R.id.actionbar_next_step);
        next.setText(nextText);
        next.setOnClickListener(listener);
        // Null or empty text hides the right-hand button, so "" means a back button and title
        // only.
        ViewUtil.setVisible(next, !TextUtils.isEmpty(nextText));
        actionBar.a(bar).d(true);
        return actionBar;
    }

    public static com.actionbarsherlock.a.a setup(Activity activity, com.actionbarsherlock.a.a actionBar,
            String title) {
        // Back icon, no right-hand button, and the activity as click handler when it can be one.
        return setup(activity, actionBar, activity.getResources().getDrawable(R.drawable.ic_back), title, "", null);
    }

    public static com.actionbarsherlock.a.a setup(Activity activity, com.actionbarsherlock.a.a actionBar,
            int titleRes) {
        // Resolves the string resource, then uses the back-icon overload.
        return setup(activity, actionBar, activity.getString(titleRes));
    }
}
