/*
 * Covers the launch path, the sub-hospital choice, the version prompt, the welcome screen with no
 * server, and the home buttons with the web pages they open. Activities are built with start,
 * which also runs 100 ms of main-looper time. nextStarted waits for the intent a screen started
 * and removes it from the queue. tap finds a home button by its text resource across the two pager
 * pages.
 */
package com.talvetor.palmHospital.home;

import static com.talvetor.TestSupport.server;
import static com.talvetor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.baseclass.JiuZhenZhiNanWebActivity;
import com.talvetor.common.baseclass.WebActivity;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.server.api.ServerConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * Root of the server that TestSupport starts on port 8090; the expected page URLs are built
     * from it.
     */
    private static final String BASE = "http://localhost:8090/";

    @Before
    public void startServer() {
        server();
    }

    @Test
    public void firstLaunchShowsGuideThenHomeLaterLaunchesGoHome() {
        Intent next = nextStarted(start(WelcomeActivity.class, null));
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class, next);
        View enter = guide.findViewById(R.id.guide_enter);
        // The enter button stays hidden on the first guide page and appears on page 1.
        assertEquals(View.GONE, enter.getVisibility());
        guide.pager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // Entering home also finishes the guide.
        assertTrue(guide.isFinishing());

        // A second welcome in the same test goes straight home, so the guide appears only on first
        // launch.
        next = nextStarted(start(WelcomeActivity.class, null));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingSubHospitalRetitlesAndRefreshes() {
        // Waits for the welcome screen to finish its startup work before the home screen is built.
        waitUntil(start(WelcomeActivity.class, null)::isFinishing);
        HomeActivity home = start(HomeActivity.class, null);
        TextView title = home.findViewById(R.id.actionbar_title_txt);
        // offered on first use; the second entry has no code and is still being built
        ListView list = ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getListView();
        assertEquals("仙鸿会医院东院(正在建设中)", row(list, 1).getText().toString());
        // Choosing the entry without a code leaves the title at the app name.
        list.performItemClick(null, 1, 1);
        assertEquals(home.getString(R.string.app_name), title.getText().toString());

        title.performClick();
        // Choosing the first entry shows a progress dialog and retitles at once; the hospital
        // detail is checked only after the dialog closes.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals("仙鸿会医院本院", title.getText().toString());
        waitUntil(() -> !progress.isShowing());
        assertEquals("仙鸿会医院本院", ((PalmHospitalApplication) home.getApplication()).getHospitalDetail().getName());

        title.performClick();
        list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The chosen row carries the mark; it is looked up from the row's parent because row
        // returns the text view inside it.
        assertEquals(View.VISIBLE, ((View) row(list, 0).getParent()).findViewById(R.id.hospital_mark).getVisibility());
    }

    @Test
    public void newerServerVersionOffersDownload() {
        HomeActivity home = start(HomeActivity.class, null);
        // The version check finishes later, so the test waits for the prompt.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
        assertTrue(shadowOf(prompt).getMessage().toString().contains("版本号：1.1.0"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts a view of the download page.
        assertEquals(BASE + "download.html", nextStarted(home).getDataString());
    }

    @Test
    public void welcomeTellsUserWhenServerIsDown() throws Exception {
        ServerConnection connection = RoboGuice.getInjector(RuntimeEnvironment.getApplication())
                .getInstance(ServerConnection.class);
        // Reflection replaces the private base URL on the app's injected ServerConnection, so the
        // welcome screen's requests are expected to fail.
        Field url = ServerConnection.class.getDeclaredField("baseUrl");
        url.setAccessible(true);
        url.set(connection, "http://localhost:1/");
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        TextView text = welcome.findViewById(R.id.welcome_text);
        waitUntil(() -> text.getText().toString().startsWith("加载失败："));
        assertEquals("加载失败：网络连接失败，请稍后再试", text.getText().toString());
        // On failure the welcome screen shows the reason and stays open.
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void homeButtonsRouteAndWebPagesWork() {
        HomeActivity home = start(HomeActivity.class, null);
        // Before login, paihao starts the login screen, while zhifu only toasts the home tip.
        tap(home, R.string.paihao);
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, R.string.zhifu);
        assertEquals(home.getString(R.string.home_tip), ShadowToast.getTextOfLatestToast());

        tap(home, R.string.zixun);
        webPageWorks(WebActivity.class, nextStarted(home), BASE + "info.html", "资讯");
        tap(home, R.string.zhinan);
        webPageWorks(JiuZhenZhiNanWebActivity.class, nextStarted(home), BASE + "guide.html", "指南");
    }

    private void webPageWorks(Class<? extends Activity> screen, Intent intent, String url, String title) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity page = start(screen, intent);
        TextView titleText = page.getActionBar().getCustomView().findViewById(R.id.title);
        assertEquals(title, titleText.getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());

        // ShadowWebView loads nothing, so the client callbacks are called by hand to check the
        // loading view and the title.
        web.getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.paged_loading).getVisibility());
        web.getWebChromeClient().onReceivedTitle(webView, "门诊须知");
        assertEquals("门诊须知", titleText.getText().toString());
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, page.findViewById(R.id.paged_loading).getVisibility());

        // The page handles a tel: link itself and starts a dial intent instead of loading the
        // link.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:02788888888"));
        assertEquals(Intent.ACTION_DIAL, nextStarted(page).getAction());
        // Back on this page starts HomeActivity and finishes the page.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** Clicks a home button through its page's grid. */
    private static void tap(HomeActivity home, int textRes) {
        // Home buttons are spread over two ViewPager pages, and each page's fragment is found by
        // the tag FragmentPagerAdapter gives it. A label's index in textIds is its grid position.
        for (int page = 0; page < 2; page++) {
            HomeButtonsFragment buttons = (HomeButtonsFragment) home.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.homeContainer + ":" + page);
            int i = buttons.textIds.indexOf(textRes);
            if (i >= 0) {
                ((GridView) buttons.getView().findViewById(R.id.btn_grid)).performItemClick(null, i, i);
                return;
            }
        }
        // Fails if the label is on neither page.
        fail("no button " + textRes);
    }

    private static TextView row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.text1);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the main-looper tasks due within the next 100 ms, so work a screen posts at startup
        // has run before the test reads anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
