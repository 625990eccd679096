/*
 * Subclass that only forwards the activity and the list to BaseListAdapter; subclasses still write
 * getView.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;

import java.util.List;

/**
 * The same adapter as BaseListAdapter, under the name some screens use.
 */
public abstract class BaseItemAdapter<T> extends BaseListAdapter<T> {
    public BaseItemAdapter(Activity activity, List<T> items) {
        super(activity, items);
    }
}
