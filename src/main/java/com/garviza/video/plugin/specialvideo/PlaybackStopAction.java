/*
 * Playback action that pauses the player through videoPlayerFragment.pausePlayer() each time it is
 * performed.
 */
package com.garviza.video.plugin.specialvideo;

class PlaybackStopAction implements SpecialVideoFragment1.PlaybackAction {
    final FragmentActionHandler owner;

    PlaybackStopAction(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }

    @Override
    public void perform() {
        this.owner.fragment.videoPlayerFragment.pausePlayer();
    }
}
