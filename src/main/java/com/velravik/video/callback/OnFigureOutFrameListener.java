package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each decoded picture of a device's stream, as ARGB_8888 pixels.
 */
public interface OnFigureOutFrameListener {

    void onFigureOutFrame(String deviceId, int channel, int width, int height, ByteBuffer picture, long timestamp, int size, int errorCode);
}
