/*
 * Chrome client that copies the page title into WebActivity's title bar.
 */
package com.talvetor.common.baseclass;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * TitleChromeClient for WebActivity: each title the page reports replaces the action bar title.
 */
class WebActivityChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Fires on each title change, so the last title reported wins.
        activity.setTitleText(title);
    }
}
