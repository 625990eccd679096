/*
 * Lets the screen that starts RegisterPwdTask react to its success.
 */
package com.talvetor.palmHospital.task;

public interface RegisterPwdListener {
    /** Runs once the account exists and is signed in. */
    void onRegisterPwdSuccess();
}
