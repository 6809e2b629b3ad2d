package com.garviza.video.plugin.playback.test;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garviza.foundation.logger.Log;

class PspFlingListener extends GestureDetector.SimpleOnGestureListener{
    final PspPointHelper owner;
    PspFlingListener(PspPointHelper owner) {
        this.owner = owner;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("PspViewHelper", "liftUpHotZone onFling velocityX = " + velocityX + " velocityY = " + velocityY);
        // Negative Y velocity is an upward fling, and only that reloads the points. Returning
        // false leaves the event unconsumed.
        if (velocityY < 0){
            owner.loadPspPoints();
        }
        return false;
    }
}
