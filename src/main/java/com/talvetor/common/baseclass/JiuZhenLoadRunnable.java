/*
 * Deferred page load for JiuZhenZhiNanWebActivity that reads its web view and URL when it runs.
 */
package com.talvetor.common.baseclass;

/**
 * Loads the JiuZhenZhiNanWebActivity's page; posted from onCreate.
 */
class JiuZhenLoadRunnable implements Runnable {
    final JiuZhenZhiNanWebActivity activity;

    JiuZhenLoadRunnable(JiuZhenZhiNanWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // webUrl is read at run time, not when the runnable is posted.
        activity.webView.loadUrl(activity.webUrl);
    }
}
