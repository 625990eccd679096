/*
 * Adapts the caller's ResultCallback to the base task's TaskCallback, so every booking task
 * reports through one interface and subclasses only write call().
 */
package com.talvetor.palmHospital.tasks;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.stub.GuahaoServerStub;

/**
 * A booking call to the server whose result or failure goes to a ResultCallback; subclasses write
 * call() with the injected stub.
 */
public abstract class GuahaoTask<T> extends BaseAsyncTask<T> {
    /**
     * Set by injection rather than by the constructor; subclasses' call() reads it.
     */
    @Inject
    protected GuahaoServerStub stub;

    public GuahaoTask(Activity activity, final ResultCallback<T> callback) {
        super(activity);
        // Each method forwards its argument unchanged; nothing is filtered or retried here.
        setCallback(new TaskCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }
}
