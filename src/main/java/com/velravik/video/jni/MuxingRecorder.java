/*
 * Records MP4 files from packet buffers passed over JNI. startRecord opens the native muxer and
 * marks the recorder started only on a 0 result. writePackets forwards data only while started,
 * and stopRecord clears the flag before the native stop. The static block runs Decoder's static
 * initializer, loading its native library before any method here runs.
 */
package com.velravik.video.jni;

import com.garviza.foundation.logger.Log;

/**
 * 以JNI 传递的缓存数据进行录制mp4
 */
public class MuxingRecorder {
    public static final String TAG = "MuxingRecorder";
    private long nativePtr;
    /**
     * Volatile, so a stop on one thread is seen by writePackets on another.
     */
    private volatile boolean isStarted;

    static {
        Decoder.getTag();
    }

    private native int nativeStartRecord(String fileName, int videoFormat, int width, int height, int panoramaType, byte[] sps, int spsLen);
    private native int nativeWritePackets(byte[] buf, int size, long pts, int width, int height, int pnSkipcount);
    private native int nativeStopRecord();

    /**
     * 开始录制
     */
    public int startRecord(String fileName, int videoFormat, int width, int height, int panoramaType, byte[] sps, int spsLen) {
        int r = nativeStartRecord(fileName, videoFormat, width, height, panoramaType, sps, spsLen);
        isStarted = (r == 0);
        return r;
    }

    /**
     * 停止录制
     */
    public int stopRecord() {
        // Cleared before the native stop, so writes arriving during teardown are refused.
        isStarted = false;
        return nativeStopRecord();
    }

    /**
     * 写入视频数据
     */
    public int writePackets(byte[] packet, int frameLen, long ts, int width, int height, int pnSkipCount) {
        // Returns 1 without calling native code when start failed or stop was called.
        if (!isStarted) {
            Log.e(TAG, "writePackets failed because recorder is not started properly");
            return 1;
        }

        return nativeWritePackets(packet, frameLen, ts, width, height, pnSkipCount);
    }
}
