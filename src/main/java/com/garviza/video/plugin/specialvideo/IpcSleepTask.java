package com.garviza.video.plugin.specialvideo;

import com.fenravio.libijkplayer.DeviceCommands;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.velravik.sdk.platform.constant.device.OnlineType;

/**
 * Puts the page's camera to sleep once the player is ready.
 */
class IpcSleepTask implements CompletionListener {
    final IpcVideoFragment2 fragment;

    IpcSleepTask(IpcVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // the camera is told, and the live view shows it going to sleep; the cloud keeps the status
        fragment.playerFragment.player.setSleepState(true);
        DeviceCommands.setSleepStatus2(fragment.deviceId, OnlineType.SLEEP);
    }
}
