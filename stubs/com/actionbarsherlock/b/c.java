package com.actionbarsherlock.b;

/**
 * Stand-in for the outside action-bar library's sub-menu type, named by its menu item (h.g()).
 */
public interface c {
}
