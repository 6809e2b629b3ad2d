package com.velravik.video.controller;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.constant.Category;

import media.engine.base.decode.AvDecoder;

/**
 * One channel of a device's stream inside a RawDataProcessor. While it runs it hands the frames
 * pushed in on to its decoder, starting at a key frame, and it holds the record callback that
 * the recording commands of the channel go to.
 */
public class ChannelStream {

    private final String deviceId;
    private final int channel;
    private final Category category;
    private AvDecoder distributeCallback;
    private OnRecordCmdCallback recordCmdCallback;
    private boolean transcode;
    private boolean decodeEnabled = true;
    private int streamMode;
    private boolean liveMode;
    private volatile boolean running;
    private volatile boolean paused;
    /**
     * Set on start and resume: frames are dropped until the next key frame, which a decoder
     * needs to begin with.
     */
    private volatile boolean waitKeyFrame;

    public ChannelStream(String deviceId, int channel, Category category) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.category = category;
    }

    public int getChannel() {
        return channel;
    }

    public void setTranscode(boolean transcode) {
        this.transcode = transcode;
    }

    public void setDistributeCallback(AvDecoder decoder) {
        this.distributeCallback = decoder;
        decoder.setDecodeEnabled(decodeEnabled);
    }

    public void setRecordCmdCallback(OnRecordCmdCallback callback) {
        this.recordCmdCallback = callback;
    }

    public OnRecordCmdCallback getRecordCmdCallback() {
        return recordCmdCallback;
    }

    public void setDecodeEnabled(boolean decodeEnabled) {
        this.decodeEnabled = decodeEnabled;
        if (distributeCallback != null) {
            distributeCallback.setDecodeEnabled(decodeEnabled);
        }
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        waitKeyFrame = true;
        paused = false;
        running = true;
    }

    /**
     * Frames are dropped until {@link #resume()}; a transcoding stream keeps every frame.
     */
    public void pause() {
        paused = !transcode;
    }

    public void resume() {
        if (paused) {
            waitKeyFrame = true;
            paused = false;
        }
    }

    public void pushData(AvData data) {
        AvDecoder decoder = distributeCallback;
        if (!running || paused || decoder == null || data == null) {
            return;
        }
        if (waitKeyFrame) {
            if (data.getKey_frame() != 1) {
                return;
            }
            waitKeyFrame = false;
        }
        decoder.onDistributeAvData(deviceId, data);
    }

    public void release() {
        running = false;
        AvDecoder decoder = distributeCallback;
        distributeCallback = null;
        recordCmdCallback = null;
        if (decoder != null) {
            decoder.release();
        }
    }
}
