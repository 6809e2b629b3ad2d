package com.garviza.video.plugin.control.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the touch layer's gestures to the container's fling detector and notes whether the
 * finger moved.
 */
class DownTouchListener implements View.OnTouchListener {
    final DownLoadContainerView containerView;

    DownTouchListener(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            containerView.touchMoved = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            containerView.touchMoved = true;
        }
        return containerView.gestureDetector.onTouchEvent(event);
    }
}
