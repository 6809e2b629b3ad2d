/*
 * Forwards a click on the view it is set on to the activity's onClickHangUp, keeping a reference
 * to that activity.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class HangUpClickListener implements View.OnClickListener {

    final IJKVoipActivity activity;

    HangUpClickListener(IJKVoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickHangUp();
    }
}
