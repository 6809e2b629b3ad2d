/*
 * When the completion listener fires, opens the setting activity for the player fragment's device,
 * passing the fragment's current activity and deviceId.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.setting.SettingForGDActivity;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class GdSettingListener implements CompletionListener {

    final IJKPlayerFragment playerFragment;

    GdSettingListener(IJKPlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onComplete() {
        SettingForGDActivity.start(playerFragment.getActivity(), playerFragment.deviceId);
    }

}
