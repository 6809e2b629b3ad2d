package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each picture a decoder turns out.
 */
public interface OnDecodedDataCallback {

    void onDecodedData(int channel, long timestamp, int arg2, int arg3, ByteBuffer picture, int arg5, int arg6);
}
