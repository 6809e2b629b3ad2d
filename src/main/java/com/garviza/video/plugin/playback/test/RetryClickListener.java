/*
 * Click handler for the retry control on the call screen: it logs the tap and calls the VoIP
 * activity's replay2.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;

class RetryClickListener implements View.OnClickListener {
    final IJKVoipActivity activity;

    RetryClickListener(IJKVoipActivity iJKVoipActivity) {
        activity = iJKVoipActivity;
    }

    @Override
    public void onClick(View view) {
        Log.d("IJKVoipActivity", "click retry");
        activity.replay2();
    }
}
