/*
 * Click listener that forwards a view click to the activity's hang-up handling, keeping no state
 * of its own.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class HangUpClickListener2 implements View.OnClickListener {
    final  IJKVoipActivity activity;
    HangUpClickListener2(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickHangUp();
    }
}
