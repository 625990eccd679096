/*
 * Shows one web page in a WebView from the URL and title in the intent built by newIntent, like
 * JiuZhenZhiNanWebActivity but with its own view and chrome clients and WebLoadRunnable. Here the
 * WebView is configured before the action bar, form data and app cache are kept, the user agent is
 * only logged, and the home button calls goBackOrHome. The class is on BaseActivity's exempt list,
 * so a type -1 push message shows no dialog here.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
public class WebActivity extends BaseActivity implements View.OnClickListener {


	@InjectView(R.id.webView)
	protected WebView webView;

	protected String webUrl;
    ProgressBar progressBar;
    boolean pageLoading = false;

    /**
     * Stores the URL and title under the keys onCreate reads back.
     */
    public static Intent newIntent(Context context, String webUrl, String title) {
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("WebActivity.web_url", webUrl);
        intent.putExtra("WebActivity.web_title", title);
        return intent;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("WebActivity.web_title");
        setupTitleBar(title);
        progressBar = (ProgressBar)findViewById(R.id.paged_loading);
        webUrl = getIntent().getStringExtra("WebActivity.web_url");
        // Posted after progressBar and webUrl are set, so the runnable runs once onCreate has
        // returned.
        new Handler().post(new WebLoadRunnable(this));

	}
	
	private void setupTitleBar(String title){
        // The WebView settings and clients are applied before initActionBar runs.
        configureWebView();
		initActionBar(title);
	}
	
	protected void initActionBar(String title){
    	//添加actionbar点击事件
		Drawable homeImg = getResources().getDrawable(R.drawable.ic_back);
		ActionBarUtil.setupActionBar(this,
				b(), 
				homeImg,
				title, 
				"", null)
				.d(true);
	}
	
	final void setTitleText(String title){
		TextView titleView = (TextView)b().a().findViewById(R.id.title);
		// If no view with id title is found, the title is skipped.
		if(titleView!=null)
			titleView.setText(title);
	}

	/**
	 * Unlike JiuZhenZhiNanWebActivity, the cache mode is left at the WebView default with app
	 * cache enabled, so pages may come from cache, and the user agent is logged but not changed.
	 */
	private void configureWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        //允许DomStorage
        ws.setDomStorageEnabled(true);
        //允许表单保存
        ws.setSaveFormData(true);
        //允许保存密码
        ws.setSavePassword(true);

        //允许 网络
        ws.setBlockNetworkImage(false);
        //允许 缓存
        ws.setAppCacheEnabled(true);
        //允许 弹出
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        Log.i("WebActivity", "-->user-agent "+ws.getUserAgentString());

        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.setWebChromeClient(new WebActivityChromeClient(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumed on key up so the default back handling does not finish the activity as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrHome();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * 通过返回键，返回webview之前页，或者全局finish
     */
    private void goBackOrHome(){
        // With no history left, HomeActivity is started without flags and this activity finishes.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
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
        // Destroyed after the superclass teardown; the WebView must not be touched afterwards.
        webView.destroy();
    }

    WebActivity showView(View view){
        ViewUtil.setVisible(view, true);
        return this;
    }

    /**
     * Null views are ignored; true starts the platform fade-in and false clears a running
     * animation. Like showView and hideView it returns this for chaining.
     */
    WebActivity setViewAnimated(View view, boolean animated){
        if (view != null) {
            if (animated) {
                view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }

        return this;
    }

    WebActivity hideView(View view){
        ViewUtil.setVisible(view, false);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
              goBackOrHome();
              break;
        }
    }

}
