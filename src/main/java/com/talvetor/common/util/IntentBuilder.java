/*
 * Chainable Intent builder whose extra keys match the ones the code-check screens read.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.content.Intent;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Activity activity, Class<?> cls) {
        intent = new Intent(activity, cls);
    }

    public IntentBuilder putMobile(String mobile) {
        // The same key as BaseCheckCodeActivity's EXTRA_MOBILE.
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return this;
    }

    public IntentBuilder putCheckCode(String checkCode) {
        intent.putExtra("com.talvetor.palm.generalhospital.extra.CHECK_CODE", checkCode);
        return this;
    }

    public Intent build() {
        // Returns the builder's own Intent, not a copy, so later puts still change it.
        return intent;
    }
}
