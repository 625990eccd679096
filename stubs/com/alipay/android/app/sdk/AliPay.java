// Stand-in for the Alipay payment SDK: a billing service, not rebuilt. It never pays; it answers
// as a payment the user cancelled, unless a test sets paid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    /** Set only by tests: pay() then answers a paid result. */
    public static boolean paid;

    /**
     * Both arguments are ignored, unlike the SDK, which shows its payment screen over the
     * activity.
     */
    public AliPay(Activity activity, Handler handler) {
    }

    public String pay(String order) {
        return paid ? "resultStatus={9000};memo={支付成功};result={" + order + "}"
                : "resultStatus={6001};memo={用户取消};result={}";
    }
}
