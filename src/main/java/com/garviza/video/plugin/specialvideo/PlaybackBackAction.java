/*
 * Playback action that sends a back press to the activity held by the handler's fragment each time
 * it is performed.
 */
package com.garviza.video.plugin.specialvideo;

class PlaybackBackAction implements SpecialVideoFragment1.PlaybackAction{
    final FragmentActionHandler owner;

    PlaybackBackAction(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }
    @Override
    public void perform() {
        this.owner.fragment.activity.onBackPressed();
    }
}
