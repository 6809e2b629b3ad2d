/*
 * Connection status callback that captures everything startLive needs, so that a status change can
 * restart live playback on the main thread through ConnectionChangedTask.
 */
package com.velravik.player.controller;

import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.platform.entity.device.Device;

import media.video.player.core.render.VideoRenderer;

class DanaIpcConnectionListener implements OnConnectionStatusCallback {

    final VideoController controller;
    final PlayTarget target;
    final Device device;
    final VideoRenderer renderer;

    DanaIpcConnectionListener(VideoController controller, PlayTarget target, Device device, VideoRenderer renderer) {
        this.controller = controller;
        this.target = target;
        this.device = device;
        this.renderer = renderer;
    }

    @Override
    public int onChanged(String identity, int connectionStatus) {
        Log.save("VideoController", "startDanaIPCPlayer, conn on changed, s=" + connectionStatus);
        // startLive is posted to the main looper instead of being called directly, so the restart
        // runs on the main thread. Every status value triggers the same restart, and -1 is
        // returned each time.
        new Handler(Looper.getMainLooper()).post(new ConnectionChangedTask(this));
        return -1;
    }
}
