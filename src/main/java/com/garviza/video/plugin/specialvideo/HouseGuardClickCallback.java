package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;

/**
 * Runs once the player's view helper check passes, and opens house guard settings for the owner's
 * deviceId.
 */
class HouseGuardClickCallback implements CompletionListener {
    final IjkPlayerMoreClickListener owner;

    HouseGuardClickCallback(IjkPlayerMoreClickListener target) {
        owner = target;
    }

    @Override
    public void onComplete() {
        HouseGuardSettingActivity.start(owner.owner.getActivity(), owner.owner.deviceId);
    }
}
