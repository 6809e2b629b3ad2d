/*
 * A mutable holder of a device id, audio and video codec ids, frame rate and picture size. It does
 * no validation, and every int is 0 until it is set. getCodecId and getVideoCodec read the same
 * field.
 */
package com.velravik.sdk.codec.info;

/**
 * Codecs and picture format of a device's cloud recordings, read from a downloaded file's index.
 */
public class CodecInfo {

    private String deviceId;
    private int audioCodec;
    private int videoCodec;
    private int frameRate;
    private int width;
    private int height;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(int audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }

    /** The video codec id, as the muxer takes it. */
    public int getCodecId() {
        // Returns the same field as getVideoCodec, so setVideoCodec changes both results.
        return videoCodec;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
