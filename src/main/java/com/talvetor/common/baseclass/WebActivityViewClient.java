/*
 * View client that sends tel links to the dialer and tracks page loads through WebActivity's
 * pageLoading flag and progress bar.
 */
package com.talvetor.common.baseclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * PageWebViewClient for WebActivity: tel: links open the dialer, and the progress bar shows while
 * a page loads.
 */
class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL starting with "tel" counts, e.g. "tel:123". ACTION_DIAL only fills in the dialer
        // and never places the call.
        if (url.startsWith("tel")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            // Returning true tells the WebView the link is handled, so it does not navigate.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // pageLoading stays true until onPageFinished clears it.
        activity.pageLoading = true;
        activity.showView(activity.progressBar).setViewAnimated(activity.progressBar, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoading = false;
        // The animation is stopped before the bar is hidden.
        activity.setViewAnimated(activity.progressBar, false);
        activity.progressBar.setVisibility(View.GONE);
    }
}
