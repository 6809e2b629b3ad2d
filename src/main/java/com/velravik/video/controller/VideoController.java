package com.velravik.video.controller;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one RawDataProcessor per category and device. prepare joins it to the SDK's video and
 * audio dispatchers under the device id and brings its channels up; the pictures its decoders
 * turn out go to the frame listeners given.
 */
public class VideoController {

    private static final String TAG = "VideoStreamController";
    private static final VideoController INSTANCE = new VideoController();

    private final CopyOnWriteArrayList<RawDataProcessor> processors = new CopyOnWriteArrayList<>();

    public static VideoController getInstance() {
        return INSTANCE;
    }

    VideoController() {
    }

    /**
     * The audio format is the device's; without one the callers pass 16000 Hz, 1 channel and
     * 16 bits. SD-card frames keep their own channel numbers, which are the record's; live and
     * cloud frames go to the one channel asked for.
     *
     * @return whether the stream was already running on the same channels
     */
    public synchronized boolean prepare(Context context, Category category, String deviceId, int[] channels,
                                        int sampleRate, int channelNum, int sampleBit, boolean isFish, boolean isDvr,
                                        OnFigureOutFrameListener listener) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        boolean replay = processor != null && processor.matches(deviceId, category, channels, false);
        if (processor == null) {
            processor = new RawDataProcessor(context, deviceId, category, channels, false, category == Category.SDCARD_VIDEO);
            processors.add(processor);
            // Cloud and MP4 streams are fed by their playback, not by the device connection.
            if (category == Category.LIVE_VIDEO || category == Category.SDCARD_VIDEO) {
                SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, processor.getVideoDataCallback());
                SdkManager.get().cbDispatcher().audioDispatcher().register(deviceId, processor.getAudioDataCallback());
            }
        } else if (!replay) {
            processor.channels = channels;
        }
        Log.d(TAG, "prepare " + category + ", replay=" + replay);
        if (listener != null) {
            processor.addFrameListener(listener);
        }
        processor.updateChannels();
        return replay;
    }

    synchronized RawDataProcessor getProcessor(Category category, String deviceId) {
        for (RawDataProcessor processor : processors) {
            if (processor.getCategory() == category && processor.getDeviceId().equals(deviceId)) {
                return processor;
            }
        }
        return null;
    }

    public OnVideoDataCallback getVideoDataCallback(Category category, String deviceId) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        return processor == null ? null : processor.getVideoDataCallback();
    }

    public OnAudioDataCallback getAudioDataCallback(Category category, String deviceId) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        return processor == null ? null : processor.getAudioDataCallback();
    }

    public void startRecord(String deviceId, String filePath, Category category, int recordType) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        if (processor != null) {
            processor.startRecord(filePath, recordType);
        }
    }

    public void stopRecord(String deviceId, Category category) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        if (processor != null) {
            processor.stopRecording();
        }
    }

    /**
     * Releases the decoders of the stream; the processor stays until {@link #remove}.
     */
    public void release(Category category, String deviceId) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        if (processor != null) {
            processor.release();
            processor.stopTrafficMonitor();
        }
    }

    /**
     * Drops the processor and takes it off the SDK's dispatchers.
     */
    public synchronized void remove(Category category, String deviceId) {
        RawDataProcessor processor = getProcessor(category, deviceId);
        if (processor == null) {
            return;
        }
        processors.remove(processor);
        processor.clearFrameListeners();
        processor.clearQualityListener();
        if (category == Category.LIVE_VIDEO || category == Category.SDCARD_VIDEO) {
            SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, processor.getVideoDataCallback());
            SdkManager.get().cbDispatcher().audioDispatcher().unregister(deviceId, processor.getAudioDataCallback());
        }
    }

    /**
     * Stops and drops the stream of the device.
     */
    public void stop(Category category, String deviceId) {
        release(category, deviceId);
        remove(category, deviceId);
    }
}
