/*
 * Go-float listener that logs the event and sets the activity's isFromFloatView flag to true;
 * nothing in this class ever sets it back.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

class GoFloatListener implements IpcVideoFragment2.Listener {

    private final SpecialVideoActivity activity;

    GoFloatListener(SpecialVideoActivity specialVideoActivity) {
        activity = specialVideoActivity;
    }

    @Override
    public void onGoFloat() {
        Log.i("SpecialVideoActivity", "onGoFloat!");
        activity.isFromFloatView = true;
    }
}
