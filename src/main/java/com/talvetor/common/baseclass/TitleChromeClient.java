/*
 * Sends each page title the WebView reports to JiuZhenZhiNanWebActivity.setTitleText; progress
 * changes only go to the default handling.
 */
package com.talvetor.common.baseclass;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final JiuZhenZhiNanWebActivity activity;

    TitleChromeClient(JiuZhenZhiNanWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitleText(title);
    }
}
