package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;

class SpeedPopupItemClickListener implements VideoQualityListPopup.OnQualitySelectedListener {
    final IpcVideoFragment f;
    final TextView t;

    SpeedPopupItemClickListener(IpcVideoFragment f, TextView t) {
        this.f = f;
        this.t = t;
    }

    @Override
    public void onItemSelected(PopupWindow p, int s) {
        Log.d(IpcVideoFragment.TAG2, "initSpeedPop, onItemClick, speed=" + s);
        // Only speeds from 0 to 100 reach the player. Other values are logged, and the label
        // update and dismiss still run.
        if (s <= 100
                && s >= 0) {
            f.video_player.setSpeed(s);
        }
        // Posted to the view's queue, so this runs after the callback returns and after the popup
        // is dismissed.
        t.post(new VoiceToggleRunnable(this, s));
        p.dismiss();
    }
}
