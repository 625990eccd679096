/*
 * Deferred page load for WebActivity. webUrl is read when the runnable runs, not when it is
 * posted.
 */
package com.talvetor.common.baseclass;

/**
 * Loads the WebActivity's page; posted from onCreate.
 */
class WebLoadRunnable implements Runnable {
    final WebActivity activity;

    WebLoadRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.webUrl);
    }
}
