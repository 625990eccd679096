/*
 * Drives the app from its launcher screen to the home screen the way a user would. It prints each
 * screen it passes, then the home title, the home grid's button labels and the offered
 * sub-hospitals. TestSupport.server() must run first so the screens' requests find a server.
 * Robolectric records started activities without launching them, so each loop pass waits for the
 * current activity to start another and then builds that one from the captured intent.
 */
package com.talvetor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.server.entity.SubHospitalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=AppStart): the stand-in server runs,
 * the launcher opens and the app goes on as on a phone, through the guide to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Stops only on HomeActivity; a screen that starts nothing fails the wait after its
        // ten-second limit.
        while (!(screen instanceof HomeActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // The enter button stays hidden until the pager reaches page 1, so the page is moved
            // before the click.
            if (screen instanceof GuideActivity) {
                ((ViewPager) screen.findViewById(R.id.guide_pager)).setCurrentItem(1, false);
                screen.findViewById(R.id.guide_enter).performClick();
            }
            final Activity current = screen;
            final Intent[] next = new Intent[1];
            // The one-slot array lets the lambda keep the intent it polled; getNextStartedActivity
            // also removes that intent from the shadow's queue.
            TestSupport.waitUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            // The intent names its target only by class name, so the class is loaded by that name
            // and checked to be an Activity.
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next[0]).setup().get();
        }
        TextView title = (TextView) screen.findViewById(R.id.actionbar_title_txt);
        System.out.println("screen: HomeActivity, title " + title.getText());
        GridView grid = (GridView) screen.findViewById(R.id.btn_grid);
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no view to reuse, so the label is
            // read without depending on the grid's laid-out children.
            buttons.append(' ').append(((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.btn_text)).getText());
        }
        System.out.println("home buttons:" + buttons);
        for (SubHospitalEntity sub : ((PalmHospitalApplication) screen.getApplication()).getSubHospitals()) {
            System.out.println("sub-hospital offered: " + sub.getName());
        }
        // Every pass appends a space before the label, so the length is above zero whenever the
        // grid has at least one item, even one with an empty label.
        assertTrue(buttons.length() > 0);
    }
}
