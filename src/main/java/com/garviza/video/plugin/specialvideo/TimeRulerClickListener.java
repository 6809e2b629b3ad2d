/*
 * On click, hides the cloud tip view and shows the time-ruler intro view, aimed at the current
 * on-screen position of iv_cloud.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;

class TimeRulerClickListener implements View.OnClickListener {

    final IpcVideoFragment fragment;

    TimeRulerClickListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.cloudTipView.setVisibility(View.GONE);
        // getLocationOnScreen fills index 0 with x and index 1 with y, both in screen coordinates
        // rather than relative to the parent.
        int[] iArr = new int[2];
        this.fragment.iv_cloud.getLocationOnScreen(iArr);
        int x = iArr[0];
        int y = iArr[1];
        Log.i(IpcVideoFragment.TAG2, "timeRulerIntroView screen x: " + x + "  y: " + y);
        this.fragment.timeRulerIntroView.setTargetLocation(x, y);
        // Refresh is called after the target is set, so it works with the new location.
        this.fragment.timeRulerIntroView.refresh();
        this.fragment.timeRulerIntroView.setVisibility(View.VISIBLE);
    }
}
