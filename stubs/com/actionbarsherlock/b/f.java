package com.actionbarsherlock.b;

import android.view.Menu;

/**
 * Stand-in for the outside action-bar library's menu: it wraps the framework's Menu.
 */
public class f {
    public final Menu menu;

    public f(Menu menu) {
        this.menu = menu;
    }
}
