/*
 * Playback action that, when performed, opens the message screen by going through the handler's
 * fragment to that fragment's functionFragment.
 */
package com.garviza.video.plugin.specialvideo;

class FragmentCallback implements SpecialVideoFragment1.PlaybackAction {

    private final FragmentActionHandler owner;

    FragmentCallback(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }

    @Override
    public void perform() {
        owner.fragment.functionFragment.turn2MessageActivity();
    }
}
