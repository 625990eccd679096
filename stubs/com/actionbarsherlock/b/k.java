package com.actionbarsherlock.b;

/**
 * Stand-in for the outside action-bar library's action-provider type, named by its menu item (h.c()).
 */
public interface k {
}
