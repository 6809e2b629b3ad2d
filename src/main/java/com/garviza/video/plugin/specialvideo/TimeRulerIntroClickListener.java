/*
 * On click, moves the intro from the time-ruler step to the cloud/SD step. It hides the time-ruler
 * view, points the second view at mIvCloud's screen position and shows it.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.intro.CloudSDIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

class TimeRulerIntroClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final TimeRulerIntroView timeRulerView;
    final CloudSDIntroView cloudSdView;

    TimeRulerIntroClickListener(SpecialVideoFragment2 specialVideoFragment2, TimeRulerIntroView timeRulerIntroView, CloudSDIntroView cloudSDIntroView) {
        this.fragment = specialVideoFragment2;
        this.timeRulerView = timeRulerIntroView;
        this.cloudSdView = cloudSDIntroView;
    }

    @Override
    public void onClick(View v) {
        timeRulerView.setVisibility(View.GONE);
        int[] location = new int[2];
        // getLocationOnScreen fills the array with the view's top-left x and y in screen pixels.
        // The position is set before refreshLayout and before the view is made visible.
        fragment.mIvCloud.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        Log.i(fragment.TAG, "timeRulerIntroView screen x: " + x + "  y: " + y);
        cloudSdView.setTargetPosition(x, y);
        cloudSdView.refreshLayout();
        cloudSdView.setVisibility(View.VISIBLE);
    }
}
