/*
 * Passes a successful code send back to the phone screen, calling onCodeSent with the number
 * captured when the send began; the server's result string is not read.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class SendCodeCallback implements TaskCallback<String> {
    private final String mobile;
    final PhoneInputActivity inputActivity;

    SendCodeCallback(PhoneInputActivity inputActivity, String mobile) {
        this.inputActivity = inputActivity;
        this.mobile = mobile;
    }

    @Override
    public void onResult(String result) {
        inputActivity.onCodeSent(mobile);
    }

    @Override
    public void onError(Exception ex) {
    }
}
