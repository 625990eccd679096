/*
 * Lets the screen that starts ResetPwdTask react to its success.
 */
package com.talvetor.palmHospital.task;

public interface ResetPwdListener {
    void onResetPwdSuccess();
}
