package com.actionbarsherlock.a;

import android.app.ActionBar;
import android.view.View;

/**
 * Stand-in for the outside action-bar library's action bar: it hands on to the framework's ActionBar.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** The custom view. */
    public View a() {
        return bar.getCustomView();
    }

    /** Sets the custom view, in place of the framework's title. */
    public a a(View view) {
        bar.setDisplayShowTitleEnabled(false);
        bar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Shows or hides the custom view. */
    public void d(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }
}
