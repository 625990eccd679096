/*
 * Builds one GuideFragment per image and pages them with HomeButtonPagerAdapter. This activity is
 * registered as the pager's listener, and its one-argument a shows the enter button only for the
 * last index. Tapping the button starts HomeActivity and finishes this activity, so Back from home
 * does not come back to the guide.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bg;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.xianhonghuihospital.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * First-launch guide: a few pages, the last of which offers the button that opens home.
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements bg, View.OnClickListener {
    /**
     * IMAGES and COLORS are read together by index in onCreate, so they must stay the same length.
     * IMAGES.length also decides which page counts as the last.
     */
    private static final int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2};
    private static final int[] COLORS = {R.color.guide_bg_1, R.color.guide_bg_2};

    @InjectView(R.id.guide_pager)
    ViewPager pager;
    @InjectView(R.id.guide_enter)
    View enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> pages = new ArrayList<Fragment>();
        for (int i = 0; i < IMAGES.length; i++) {
            pages.add(GuideFragment.newInstance(IMAGES[i], COLORS[i]));
        }
        pager.setAdapter(new HomeButtonPagerAdapter(getSupportFragmentManager(), pages));
        pager.setOnPageChangeListener(this);
        enterButton.setOnClickListener(this);
    }

    @Override
    public void a(int position) {
        // With two images, the button shows only at position 1 and is GONE at 0.
        enterButton.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
