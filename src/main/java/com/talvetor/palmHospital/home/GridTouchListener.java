/*
 * Keeps a reference to its fragment, but decides only from the event's action.
 */
package com.talvetor.palmHospital.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the button grid from scrolling: moves are swallowed, so a page holds still and only the
 * pager swipes.
 */
class GridTouchListener implements View.OnTouchListener {
    final HomeButtonsFragment homeButtonsFragment;

    GridTouchListener(HomeButtonsFragment homeButtonsFragment) {
        this.homeButtonsFragment = homeButtonsFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes ACTION_MOVE. Down, up and all other actions return false and
        // reach the grid, so taps still work.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
