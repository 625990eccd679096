/*
 * Builds the home screen: a banner pager, a login area with a welcome line, and a paged grid of
 * home buttons. onViewCreated binds the views, splits the names in R.array.home_buttons into
 * HomeButtonsFragment pages, and builds the banner. It starts a BannerScrollThread only when there
 * is more than one banner image. The fragment listens for page changes on the button pager and
 * moves up to three page dots to match. onStart redraws the login area from mStub.isLogin(), while
 * onStop and onResume toggle resumed and notify on HomeFragment.class so a thread waiting on that
 * monitor wakes again.
 */
package com.talvetor.palmHospital.home;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bg;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.personalCenter.PersonalCenterActivity;
import com.talvetor.server.stub.HospitalServerStub;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HomeFragment extends com.b.a.a.a.a.b.a implements bg, View.OnClickListener{
    ViewPager bannerPager;
    private TextView welcomeText;
    private ImageView bannerDot1, bannerDot2, bannerDot3;
    LinearLayout pointContainer;
    private ImageView loginButton;
    private ImageView noLoginButton;
    private LinearLayout loginContainer;
    private ViewPager buttonPager;
    @Inject
    private Application mApplication;
    @Inject
    HospitalServerStub mStub;

    List<ImageView> bannerViews = new ArrayList<ImageView>();
    /**
     * Starts true. It is cleared in onStop and set again in onResume, and both changes happen only
     * when autoScroll is set; the scroll thread receives this fragment.
     */
    boolean resumed = true;
    Handler autoScrollHandler = new BannerHandler(this);
    /**
     * True only when more than one banner view exists. It is assigned in onViewCreated after
     * initBanner has already run.
     */
    private boolean autoScroll;

    /**
     * Page dots for the button pager, in page order. The list holds at most three, and none when
     * there is only one page.
     */
    List<ImageView> dotViews = new ArrayList<ImageView>();

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_old_one, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        setupHomeButtons();
        initBanner();
        // With the single banner from createBannerViews, this is false and no scroll thread is
        // started.
        autoScroll = bannerViews.size() > 1;
        loginButton.setOnClickListener(this);
        noLoginButton.setOnClickListener(this);

        if(autoScroll) {
            new BannerScrollThread(this).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is false only after an onStop, so a first onResume sends no notify.
        if(autoScroll && !resumed) {
            resumed = true;
            // wake up the paused banner scroll thread
            synchronized (HomeFragment.class) {
                // notify must be called while holding the monitor of the object it is called on.
                // It wakes only a thread that waits on HomeFragment.class itself.
                HomeFragment.class.notify();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(autoScroll) {
            resumed = false;
        }
    }

    private void initBanner() {
        bannerViews = createBannerViews();
        addIndicatorDots(bannerViews);

        // getChildAt(0) needs at least one dot, which holds because createBannerViews always
        // returns one view.
        pointContainer.getChildAt(0).setEnabled(false);

        bannerPager.setAdapter(new BannerAdapter(getActivity(), bannerViews));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * The list always holds exactly one view with the banner drawable, so there is one dot and one
     * page.
     */
    private List<ImageView> createBannerViews() {
        List<ImageView> views = new ArrayList<ImageView>();
        ImageView child = new ImageView(getActivity());
        child.setBackgroundResource(R.drawable.banner);
        views.add(child);
        return views;
    }

    private void addIndicatorDots(List<ImageView> bannerViews) {
        for (int i = 0; i < bannerViews.size(); i++) {
            View view = new View(getActivity());
            // LinearLayout.LayoutParams takes raw pixels, so each dot is 8x8 px with a 10 px left
            // gap, whatever the screen density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8, 8);
            lp.leftMargin = 10;
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.point_bg);
            view.setEnabled(true);
            pointContainer.addView(view);
            // The tag stores the dot's banner index so PointClickListener can tell which dot was
            // tapped.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(new PointClickListener(this));
        }
        if (!autoScroll) {
            pointContainer.setVisibility(View.INVISIBLE);
            bannerPager.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void setupHomeButtons() {
        List<Integer> allTextIds = new ArrayList<Integer>();
        List<Integer> allImageIds = new ArrayList<Integer>();
        String[] buttons = getResources().getStringArray(
                R.array.home_buttons);
        String pkgName = getActivity().getPackageName();
        for (String button : buttons) {
            // Each name resolves to a string of the same name and a drawable named
            // icon_<name>_selector. getIdentifier returns 0 for a missing resource, so both lists
            // stay parallel even then.
            int textId = getResources().getIdentifier(button, "string",
                    pkgName);
            int imgId = getResources().getIdentifier("icon_" + button
                    + "_selector", "drawable", pkgName);
            allTextIds.add(textId);
            allImageIds.add(imgId);
        }
        // The default of 6 applies when max_page_num does not parse as an int. Any value used must
        // be positive, since each loop pass removes countPerFragment items.
        int countPerFragment = 6;
        try {
            countPerFragment = Integer
                    .parseInt(getString(R.string.max_page_num));
        } catch (NumberFormatException e) {
        }
        List<HomeButtonsFragment> fragments = new ArrayList<HomeButtonsFragment>();
        // Example with 14 buttons and 6 per page: the first pass takes items 0 to 5 and leaves 8,
        // the second takes items 6 to 11 and leaves 2, and then the loop stops. The remaining 2
        // form the last page.
        while (allTextIds.size() > countPerFragment) {
            fragments.add(HomeButtonsFragment.newInstance(
                    allTextIds.subList(0, countPerFragment), allImageIds
                            .subList(0, countPerFragment)));
            allTextIds = allTextIds.subList(countPerFragment, allTextIds
                    .size());
            allImageIds = allImageIds.subList(countPerFragment, allImageIds
                    .size());
        }
        // An empty name array adds no page. A remaining count equal to countPerFragment, for
        // example exactly 6, needs no padding since 6 > 3.
        if (allTextIds.size() > 0) {
            // pad the last page with empty buttons
            while (allTextIds.size() <= countPerFragment / 2) {
                // The padding loop runs until the page holds more than half a page. From the
                // example, 2 becomes 4 with two 0 ids. The adds go through the subList view into
                // the backing list, and pages already built hold their own copies.
                allTextIds.add(0);
                allImageIds.add(0);
            }
            fragments.add(HomeButtonsFragment.newInstance(
                    allTextIds, allImageIds));
        }
        buttonPager.setAdapter(new HomeButtonPagerAdapter(getChildFragmentManager(), fragments));
        buttonPager.setOnPageChangeListener(this);

        // Three or more pages show all three dots, though pages past the third have none. Two
        // pages hide the third dot. A single page, or none, hides every dot and leaves dotViews
        // empty.
        if (fragments.size() >= 3) {
            dotViews.add(bannerDot1);
            dotViews.add(bannerDot2);
            dotViews.add(bannerDot3);
        } else if (fragments.size() == 2) {
            bannerDot3.setVisibility(View.GONE);
            dotViews.add(bannerDot1);
            dotViews.add(bannerDot2);
        }else{
            bannerDot1.setVisibility(View.GONE);
            bannerDot2.setVisibility(View.GONE);
            bannerDot3.setVisibility(View.GONE);
        }
    }

    private void bindViews() {

        bannerPager = (ViewPager) getView().findViewById(
                R.id.viewpager_home_pic);
        welcomeText = (TextView) getView().findViewById(R.id.name_new);
        pointContainer = (LinearLayout) getView()
                .findViewById(R.id.ll_point);
        loginButton = (ImageView) getView().findViewById(R.id.ib_login);
        noLoginButton = (ImageView) getView().findViewById(
                R.id.ib_nologin);
        loginContainer = (LinearLayout) getView().findViewById(
                R.id.ll_home_login);
        buttonPager = (ViewPager) getView().findViewById(R.id.homeContainer);

        bannerDot1 = (ImageView) getView().findViewById(R.id.banner_select);
        bannerDot2 = (ImageView) getView().findViewById(R.id.banner_select2);
        bannerDot3 = (ImageView) getView().findViewById(R.id.banner_select3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running this in onStart refreshes the login area whenever the screen returns, for
        // example after the login activity closes.
        updateLoginState(mStub.isLogin());
    }

    private void updateLoginState(boolean logined) {
        if (logined) {
            // When the user is logged in but has no stored name, the greeting falls back to the
            // logged-out text while the logged-in button is still shown.
            String loginName = getLoginName();
            if (loginName != null) {
                welcomeText
                        .setText(getString(R.string.login_welcome, loginName));
            } else {
                welcomeText.setText(getString(R.string.nologin_welcome));
            }
            loginButton.setVisibility(View.VISIBLE);
            noLoginButton.setVisibility(View.GONE);
            loginButton.setImageResource(R.drawable.home_login);
        } else {
            loginButton.setVisibility(View.GONE);
            noLoginButton.setVisibility(View.VISIBLE);
            welcomeText.setText(getString(R.string.nologin_welcome));
            loginButton.setImageResource(R.drawable.home_nologin);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only one of the two buttons is visible at a time, so a click from ib_login means a
        // logged-in user.
        if (viewId == R.id.ib_login) {
            startActivity(new Intent(getActivity(),PersonalCenterActivity.class));// 个人中心
        } else if (viewId == R.id.ib_nologin) {
            openLoginPage();
        }
    }

    private void openLoginPage() {
        startActivity(LoginActivity.createIntent(getActivity()));
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void a(int position) {
        // change dot states
        for (ImageView dot : dotViews) {
            dot.setImageResource(R.drawable.banner_select);
        }
        // Every dot is reset first, then the one at position is highlighted. position indexes
        // dotViews; pages past the third have no dot of their own.
        if (position < dotViews.size()) {
            dotViews.get(position).setImageResource(R.drawable.banner_selected);
        }
    }

    private String getLoginName() {
        // Reads the name from the user info kept on PalmHospitalApplication, which requires the
        // activity's application to be that class.
        String loginName = ((PalmHospitalApplication) getActivity()
                .getApplication()).getUserInfo().getUserName();
        // An empty name is folded into null, so updateLoginState needs only one check.
        if (loginName == null || loginName.length() == 0) {
            loginName = null;
        }
        return loginName;
    }

}
