/*
 * By default, routes BaseAsyncTask's onResult and onError to onSuccess and onFailure.
 */
package com.talvetor.common.baseclass;

/**
 * The callback of a BaseAsyncTask. onResult and onError are the same hooks as onSuccess and
 * onFailure, so an implementation may write either pair.
 */
public interface TaskCallback<T> extends ResultCallback<T> {
    default void onResult(T result) {
        onSuccess(result);
    }

    default void onError(Exception ex) {
        onFailure(ex);
    }

    /**
     * Empty by default, so a callback that overrides nothing ignores both outcomes.
     */
    default void onSuccess(T result) {
    }

    default void onFailure(Exception e) {
    }
}
