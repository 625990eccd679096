/*
 * Base for background tasks: subclasses write call(), RoboAsyncTask runs it, and the success or
 * failure reaches the optional TaskCallback through onResult or onError.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.util.ToastUtils;

import roboguice.util.RoboAsyncTask;

/**
 * The app's background task: call() runs off the main thread; the result goes to the callback, and
 * a failure is shown to the user with its message before it goes to the callback.
 */
public abstract class BaseAsyncTask<T> extends RoboAsyncTask<T> {
    private final Activity activity;
    private TaskCallback<T> callback;

    public BaseAsyncTask(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Set it before execute. With none set, results are dropped and failures are only toasted.
     */
    public void setCallback(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onSuccess(T t) throws PackageManager.NameNotFoundException {
        if (callback != null) {
            callback.onResult(t);
        }
    }

    @Override
    protected void onException(Exception e) {
        // The toast comes first, so it shows even without a callback. A null message shows as the
        // text "null".
        ToastUtils.show(activity, String.valueOf(e.getMessage()));
        if (callback != null) {
            callback.onError(e);
        }
    }
}
