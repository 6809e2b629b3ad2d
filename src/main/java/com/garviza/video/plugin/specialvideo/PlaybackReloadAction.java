/*
 * Playback action that restarts the live stream through the handler's fragment and its
 * videoPlayerFragment when performed.
 */
package com.garviza.video.plugin.specialvideo;

class PlaybackReloadAction implements SpecialVideoFragment1.PlaybackAction {
    final FragmentActionHandler owner;

    PlaybackReloadAction(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }

    @Override
    public void perform() {
        this.owner.fragment.videoPlayerFragment.restartLive();
    }
}
