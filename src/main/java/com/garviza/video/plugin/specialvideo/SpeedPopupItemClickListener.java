/*
 * Handles a pick from the quality popup. It applies the picked speed to the fragment's player when
 * in range, posts a VoiceToggleRunnable on the speed text view, then dismisses the popup.
 */
package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;

class SpeedPopupItemClickListener implements VideoQualityListPopup.OnQualitySelectedListener {
    final IpcVideoFragment fragment;
    final TextView speedText;

    SpeedPopupItemClickListener(IpcVideoFragment fragment, TextView speedText) {
        this.fragment = fragment;
        this.speedText = speedText;
    }

    @Override
    public void onItemSelected(PopupWindow popup, int speed) {
        Log.d(IpcVideoFragment.TAG2, "initSpeedPop, onItemClick, speed=" + speed);
        // The accepted range is 0 to 100 inclusive. For example, 150 is logged and skipped here,
        // yet the runnable is still posted and the popup still closes.
        if (speed <= 100
                && speed >= 0) {
            fragment.video_player.setSpeed(speed);
        }
        // post queues the runnable on the view's message queue instead of running it inline.
        speedText.post(new VoiceToggleRunnable(this, speed));
        popup.dismiss();
    }
}
