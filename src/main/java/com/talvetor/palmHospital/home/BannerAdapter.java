/*
 * Adapts a fixed list of ready-made ImageViews to a ViewPager. Each page is the ImageView itself:
 * it is added to the container when the pager asks for that position and removed when the pager
 * lets it go. The page count is simply the list's size.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages over the banner images.
 */
class BannerAdapter extends PagerAdapter {
    private final List<ImageView> views;

    BannerAdapter(Activity activity, List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the same view it added, so the pager's key
        // object and the page view are one instance.
        return view == object;
    }
}
