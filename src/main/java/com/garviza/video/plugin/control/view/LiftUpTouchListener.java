/*
 * Feeds every touch on its view into the pane's shared gestureDetector and returns that detector's
 * result as the consumed flag.
 */
package com.garviza.video.plugin.control.view;

import android.view.MotionEvent;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;

class LiftUpTouchListener implements View.OnTouchListener {
    final PaneContainerView pane;

    LiftUpTouchListener(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d(PaneContainerView.TAG, "liftUpHotZone onTouch event = " + event);
        return pane.gestureDetector.onTouchEvent(event);
    }
}
