package com.b.a.a.a.a.b;

import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the outside action-bar library's fragment: a support fragment with RoboGuice injection.
 * Support library r7 has no nested fragments, so the child fragment manager is the activity's.
 */
public class a extends roboguice.fragment.RoboFragment {
    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }
}
