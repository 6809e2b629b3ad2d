/*
 * Playback action that starts recording on the fragment's videoPlayerFragment each time it is
 * performed.
 */
package com.garviza.video.plugin.specialvideo;

class PlaybackRecordAction implements SpecialVideoFragment1.PlaybackAction {
    final FragmentActionHandler owner;

    PlaybackRecordAction(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }

    @Override
    public void perform() {
        this.owner.fragment.videoPlayerFragment.startRecording();
    }
}
