package com.velravik.player.controller;

import com.velravik.sdk.platform.entity.device.Device;

import media.video.player.core.render.VideoRenderer;

/**
 * startVideo sent again after the connection changed: a new live session from now, at the
 * device's stored quality.
 */
class LiveVideoStartSubscriber extends VideoSession {

    LiveVideoStartSubscriber(VideoController controller, Device device, PlayTarget target, VideoRenderer renderer) {
        super(controller, device, target, renderer, null, System.currentTimeMillis());
    }
}
