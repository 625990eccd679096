/*
 * Connects the WebView's page events to JiuZhenZhiNanWebActivity: tel links go to the dialer, and
 * page start and finish toggle the activity's pageLoading flag and its progress bar.
 */
package com.talvetor.common.baseclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final JiuZhenZhiNanWebActivity activity;

    PageWebViewClient(JiuZhenZhiNanWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the tel URL itself; every other URL falls
        // through to the default handling.
        if (url.startsWith("tel")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("WebActivity", "-->onPageStarted " + url);
        activity.pageLoading = true;
        activity
                .showView(activity.progressBar)
                .setViewAnimated(activity.progressBar, true);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("WebActivity", "-->onPageFinished " + url);
        activity.pageLoading = false;
        activity
                .showView(activity.progressBar)
                .setViewAnimated(activity.progressBar, false);
        // The chain shows the bar and stops its animation, then this line hides it, so the bar
        // ends up gone after each page.
        activity.progressBar.setVisibility(View.GONE);
    }

}
