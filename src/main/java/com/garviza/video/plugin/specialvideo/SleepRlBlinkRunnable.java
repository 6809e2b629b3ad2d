/*
 * Sets sleepRl to GONE and then straight back to VISIBLE in one run, so the view always ends up
 * visible whatever its state before.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;

class SleepRlBlinkRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    SleepRlBlinkRunnable(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void run() {
        Log.i("SpecialVideoFragment", "onClickOpenTip  500");
        this.fragment.sleepRl.setVisibility(View.GONE);
        this.fragment.sleepRl.setVisibility(View.VISIBLE);
    }
}
