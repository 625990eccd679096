/*
 * Shows one web page in a WebView, with the URL and title passed in the intent built by newIntent.
 * onCreate sets up the action bar and WebView settings, finds the progress bar, reads the URL and
 * posts JiuZhenLoadRunnable to the main thread. PageWebViewClient flips pageLoading and the
 * progress bar through the chainable showView and setViewAnimated, and TitleChromeClient passes
 * each page title to setTitleText. The back key and the home button both step back in WebView
 * history, or open HomeActivity and finish when there is none.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.home.HomeActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_web_main)
public class JiuZhenZhiNanWebActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.webView)
	protected WebView webView;

	protected String webUrl;

	ProgressBar progressBar;
	boolean pageLoading = false;

	public static Intent newIntent(Context context, String webUrl, String title) {
		Intent intent = new Intent(context,
				 JiuZhenZhiNanWebActivity.class);
		// These keys carry the WebActivity prefix, the same ones WebActivity uses, and are read
		// back in onCreate.
		intent.putExtra("WebActivity.web_url", webUrl);
		intent.putExtra("WebActivity.web_title", title);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = getIntent().getStringExtra("WebActivity.web_title");
		setupTitleBar(title);
		// progressBar must be assigned before page callbacks from PageWebViewClient dereference
		// it.
		progressBar = (ProgressBar) findViewById(R.id.paged_loading);
		webUrl = getIntent().getStringExtra("WebActivity.web_url");
		// Posting defers the runnable until onCreate has returned, when webUrl and progressBar are
		// already set.
		new Handler().post(new JiuZhenLoadRunnable(this));

	}

	private void setupTitleBar(String title) {
		initActionBar(title);
		configureWebView();
	}

	protected void initActionBar(String title) {
		// 添加actionbar点击事件
		Drawable homeImg = getResources().getDrawable(R.drawable.ic_back);
		ActionBarUtil.setupActionBar(this, b(),
				homeImg, title, "", null).d(true);
	}

	final void setTitleText(String title) {
		TextView titleView = (TextView) b().a()
				.findViewById(R.id.title);
		// If no view with id title is found, the title is not shown.
		if (titleView != null)
			titleView.setText(title);
	}

	private void configureWebView() {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		// 允许DomStorage
		ws.setDomStorageEnabled(true);

		// 允许保存密码
		ws.setSavePassword(true);

		// With LOAD_NO_CACHE and app cache off, pages are fetched from the network each time
		// instead of from the cache.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 允许 网络
		ws.setBlockNetworkImage(false);
		ws.setAppCacheEnabled(false);
		// 允许 弹出
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		// 设置User-Agent
		String userAgent = webView.getSettings().getUserAgentString();
		// The WebView's default agent string gets "/guahaoApp" appended, so a page can tell it is
		// loaded in this app.
		ws.setUserAgentString(userAgent + "/guahaoApp");

		// 设置不显示滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new TitleChromeClient(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up and consumed, so the default back handling does not also
		// finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrHome();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 通过返回键，返回webview之前页，或者全局finish
	 */
	private void goBackOrHome() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			startActivity(new Intent(getApplicationContext(), HomeActivity.class));
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after the superclass teardown and must not be used afterwards.
		webView.destroy();
	}

	/**
	 * Each helper returns this so PageWebViewClient can chain calls.
	 */
	JiuZhenZhiNanWebActivity showView(View view) {
		ViewUtil.setVisible(view, true);
		return this;
	}

	/**
	 * A null view is ignored; true starts the platform fade-in, false clears any running
	 * animation.
	 */
	JiuZhenZhiNanWebActivity setViewAnimated(View view, boolean animated) {
		if (view != null) {
			if (animated) {
				view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			} else {
				view.clearAnimation();
			}
		}

		return this;
	}

	JiuZhenZhiNanWebActivity hideView(View view) {
		ViewUtil.setVisible(view, false);
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same behaviour as goBackOrHome, written out inline.
		case R.id.actionbar_home_btn:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				startActivity(new Intent(getApplicationContext(), HomeActivity.class));
				finish();
			}
			break;
		}
	}

}
