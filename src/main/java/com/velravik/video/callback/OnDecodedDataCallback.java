package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each picture a decoder turns out.
 */
public interface OnDecodedDataCallback {

    void onDecodedData(int channel, long timestamp, int width, int height, ByteBuffer picture, int size, int errorCode);
}
