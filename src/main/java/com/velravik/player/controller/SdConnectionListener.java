/*
 * Turns every connection-status callback during SD playback into a DIS_CONNECTED report for this
 * listener's target, whatever the status value. The status is logged first, then the report is
 * posted to the controller's player listener on the main thread.
 */
package com.velravik.player.controller;

import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.platform.entity.device.Device;

import media.video.player.core.render.VideoRenderer;

/**
 * A connection change during SD playback is reported, on the main thread, as DIS_CONNECTED; the
 * player decides whether to start again.
 */
class SdConnectionListener implements OnConnectionStatusCallback {

    final VideoController controller;
    final Device device;
    final VideoRenderer renderer;
    final PlayTarget target;

    SdConnectionListener(VideoController controller, Device device, VideoRenderer renderer, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.renderer = renderer;
        this.target = target;
    }

    @Override
    public int onChanged(String identity, int status) {
        Log.save("VideoController", "startSdPlayer, conn on changed, s=" + status);
        // A new Handler on the main looper moves the listener call off the callback's thread; post
        // only queues it, so onChanged returns before the listener runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controller.playerListener.onVideoStateChanged(target, PlayState.DIS_CONNECTED);
            }
        });
        // -1 is returned for every status, and is returned after the report is queued, not after
        // it has run.
        return -1;
    }
}
