/*
 * Two-way outcome hook for a task: the result on success, the exception on failure.
 */
package com.talvetor.common.baseclass;

/**
 * What a task hands its result or its failure to.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
