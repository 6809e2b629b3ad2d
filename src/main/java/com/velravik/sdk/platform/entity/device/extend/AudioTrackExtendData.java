package com.velravik.sdk.platform.entity.device.extend;

/**
 * Audio format a device sends: sample rate and channel count, used to open the audio track.
 */
public class AudioTrackExtendData implements java.io.Serializable {

    private int sampleRate = 8000;
    private int channelNum = 1;
    private int sampleBit = 16;

    public AudioTrackExtendData() {
    }

    public AudioTrackExtendData(int sampleRate, int channelNum) {
        this.sampleRate = sampleRate;
        this.channelNum = channelNum;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleBit() {
        return sampleBit;
    }

    public int getChannelNum() {
        return channelNum;
    }
}
