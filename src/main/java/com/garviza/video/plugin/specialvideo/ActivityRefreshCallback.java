/*
 * A playback action that, when performed, calls logoutAndExit on the SpecialVideoActivity given at
 * construction.
 */
package com.garviza.video.plugin.specialvideo;

class ActivityRefreshCallback implements SpecialVideoFragment1.PlaybackAction {
    final SpecialVideoActivity activity;

    ActivityRefreshCallback(SpecialVideoActivity target) {
        activity = target;
    }

    @Override
    public void perform() {
        activity.logoutAndExit();
    }
}
