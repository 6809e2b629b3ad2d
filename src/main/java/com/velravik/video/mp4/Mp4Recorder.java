/*
 * Writes the raw bytes of every video frame and every audio buffer it gets, one after another,
 * into the single file at path. start opens the file, emptying one already there, and zeroes the
 * frame count; stop closes it. Writes outside that span return -1. start, stop and the writes
 * share the instance lock, so a close never falls inside a write.
 */
package com.velravik.video.mp4;

import com.velravik.video.jni.Decoder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the frames a Decoder hands on, and the audio given to it, into one file at path.
 * start returns STARTED once the file is open.
 */
public class Mp4Recorder implements Decoder.OnRecordFrameCallback {

    public static final int STARTED = 2;
    public static final int FAILED = -1;

    private String path;
    private int panoramaType;
    private int viewCount;
    private int cropType;
    private int decoderType;
    private int videoFormat;
    private int audioParam;
    private FileOutputStream out;
    private long frames;

    public void setPath(String path) {
        this.path = path;
    }

    public void setPanoramaType(int panoramaType) {
        this.panoramaType = panoramaType;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setAudioParam(int audioParam) {
        this.audioParam = audioParam;
    }

    public synchronized int start() {
        try {
            out = new FileOutputStream(path);
            frames = 0;
            return STARTED;
        } catch (IOException | NullPointerException e) {
            out = null;
            return FAILED;
        }
    }

    /**
     * @return 0 when the frame was written, -1 when the recorder is not running
     */
    public synchronized int writeVideoFrame(int width, int height, byte[] yuvData) {
        if (out == null || yuvData == null) {
            return -1;
        }
        try {
            out.write(yuvData);
            // Only video frames are counted; audio buffers are not.
            frames++;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public long getFrameCount() {
        return frames;
    }

    @Override
    public void onRecordFrameCallback(int width, int height, byte[] yuvBuffer) {
        writeVideoFrame(width, height, yuvBuffer);
    }

    @Override
    public synchronized int onRecordAudioFrameCallback(byte[] pcmBuffer) {
        if (out == null || pcmBuffer == null) {
            return -1;
        }
        try {
            out.write(pcmBuffer);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void onRecordFrameCallback(long ts) {
    }

    public synchronized void stop() {
        if (out != null) {
            // A failed close is ignored; out is cleared anyway, so the next start opens the file
            // anew.
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
