/*
 * Central hub for one device's stream. It owns a VideoDataDispatcher and an AudioDataDispatcher,
 * handed out by getVideoDataCallback and getAudioDataCallback, and a map of ChannelStreams, each
 * paired with its own AvDecoder. It also owns a download writer, a traffic monitor, a quality
 * controller and the device's shared session counter. Streams exist only after updateChannels
 * runs; decoded frames come back through onDecodedData to the registered frame listeners.
 * Recording commands and pause/resume act only on the stream of the first listed channel. equals,
 * hashCode and matches all compare channels, category, device id and the low-latency flag.
 */
package com.velravik.video.controller;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.DownDataCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.constant.Category;

import media.engine.base.decode.AvDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据处理中心，负责数据分发
 */
public class RawDataProcessor implements OnDecodedDataCallback {

    private final static String LOG_TAG = "RawDataProcessor";
    private boolean started;
    /**
     * The output size and mode are copied into each AvDecoder that updateChannels creates later;
     * decoders that already exist keep the values they were given.
     */
    private int outputMode;
    private int outputHeight;
    private int outputWidth;
    /**
     * Created on first addFrameListener; as a copy-on-write list, onDecodedData can iterate it
     * while listeners are added or removed.
     */
    private CopyOnWriteArrayList<OnFigureOutFrameListener> frameListeners;
    /**
     * 目前的数据接受者，每个通道由一个AvDecoder负责解码等操作，一个数据处理中心包含多个通道
     */
    ConcurrentHashMap<Integer, ChannelStream> channelMap = new ConcurrentHashMap();
    /**
     * 是否是低延时直播
     */
    private  boolean lowLatency = false;
    /**
     * Constructor flag, separate from isSingleChannel(), which checks the array length;
     * VideoDataDispatcher uses it to choose between routing by the frame's channel number and
     * routing to the only listed channel.
     */
    boolean singleChannel = false;

    private Context context;

    /**
     * The video raw data listener
     */
    private OnVideoDataCallback videoReceiver =  new VideoDataDispatcher(this);
    /**
     * The audio raw data receiver
     */
    private OnAudioDataCallback audioReceiver = new AudioDataDispatcher(this);

    /**
     * External audio receiver; setAudioCallback sets it, and both AudioDataDispatcher and
     * PendingAudioDispatcher read it.
     */
    OnAudioDataCallback audioCallback;

    Category category;
    int[] channels;
    String deviceId;
    /**
     * Created by setAudioCallback when the category passed is live video; AudioDataDispatcher
     * feeds it raw audio and gives it its data listener.
     */
    AccountInfo recorder;

    TrafficMonitorHelper trafficMonitor;
    StreamQualityController qualityController;
    DownloadWriter downloader;
    /**
     * Looked up by device id, so every processor for the same device reads and writes the same
     * count.
     */
    final SessionCounter counter;
    public RawDataProcessor(Context context,String deviceId, Category category, int[] channels, boolean downloadFlag, boolean singleChannel) {
        this.deviceId = deviceId;
        this.singleChannel = singleChannel;
        this.context = context;
        this.category = category;
        this.channels = channels;
        // The downloadFlag argument becomes lowLatency, which picks each decoder's latency mode
        // and is part of equality.
        this.lowLatency = downloadFlag;
        downloader = new DownloadWriter();
        trafficMonitor = new TrafficMonitorHelper(context,deviceId);
        qualityController = new StreamQualityController(deviceId);
        // With one-second ticks, 20 or fewer frames on three ticks in a row lowers the level, and
        // 30 or more on three in a row raises it.
        qualityController.setLowThreshold(20);
        qualityController.setLowWindow(3);
        qualityController.setHighThreshold(30);
        qualityController.setHighWindow(3);
        this.counter = SessionCounter.getInstance(deviceId);
    }


    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            if (obj instanceof RawDataProcessor) {
                RawDataProcessor videoDataProcessor = (RawDataProcessor) obj;
                if (Arrays.equals(videoDataProcessor.channels, channels)
                        && videoDataProcessor.category == category
                        && videoDataProcessor.deviceId != null
                        && videoDataProcessor.deviceId.equals(deviceId)
                        && videoDataProcessor.lowLatency == lowLatency) {
                    return true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, hashing the array by content to match Arrays.equals.
        int h = Arrays.hashCode(channels);
        h = 31 * h + (category != null ? category.hashCode() : 0);
        h = 31 * h + (deviceId != null ? deviceId.hashCode() : 0);
        h = 31 * h + (lowLatency ? 1 : 0);
        return h;
    }

    public void stopRecording() {
        if (channelMap != null) {
            ChannelStream stream = channelMap.get(channels[0]);
            if (stream != null) {
                OnRecordCmdCallback recordCmdCallback = stream.getRecordCmdCallback();
                if (recordCmdCallback != null) {
                    recordCmdCallback.onStopRecord();
                }
            }
        }
    }

    public void clearFrameListeners() {
        if (frameListeners != null) {
            frameListeners.clear();
        }
    }

    /*清理质量监听器*/
    public void clearQualityListener() {
        if (qualityController != null) {
            qualityController.setListener(null);
        }
    }

    public void stopTrafficMonitor() {
        if(trafficMonitor != null){
            trafficMonitor.stopMonitor(deviceId);
        }
    }

    /**
     * Every AvDecoder created in updateChannels calls this with its channel number; each listener
     * receives the frame together with this processor's device id.
     */
    @Override
    public synchronized void onDecodedData(int channel, long timestamp, int w, int h, ByteBuffer buffer, int size, int errorcode) {
        //远程图像渲染
        if (frameListeners != null) {
            for (OnFigureOutFrameListener listener : frameListeners) {
                listener.onFigureOutFrame(deviceId, channel, w, h, buffer, timestamp, size, errorcode);
            }
        }
    }

    public void setOutputOptions(int w, int h, int mode){
        this.outputWidth = w;
        this.outputHeight = h;
        this.outputMode = mode;
    }

    public Category getCategory() {
        return this.category;
    }

    public int[] getChannels() {
        return channels;
    }

    public String getTrafficStat(){
        return trafficMonitor != null?trafficMonitor.getPrettyTrafficStat(TrafficStat.StatUnit.SECOND):"0B/S";
    }

    public String getDeviceId() {
        return deviceId;
    }

    /*获取视频数据监听器*/
    public synchronized OnVideoDataCallback getVideoDataCallback() {
        return videoReceiver;
    }

    public boolean isSingleChannel() {
        // True for exactly one channel; a null array or several channels route by the frame's
        // channel number.
        return channels != null && channels.length == 1;
    }

    public void pause() {
        if (channelMap != null) {
            ChannelStream stream = channelMap.get(channels[0]);
            if (stream != null) {
                stream.pause();
            }
        }
    }

    public void resume() {
        Log.d(LOG_TAG, "resume");
        if (channelMap != null) {
            ChannelStream stream = channelMap.get(channels[0]);
            if (stream != null) {
                stream.resume();
            }
        }
    }

    public void updateChannels() {
        if (channelMap != null) {
            {
                //remove unused channels
                Set<Integer> keys = channelMap.keySet();
                // Streams whose channel is no longer listed are removed and released first, so
                // afterwards the map holds just the listed channels.
                for (int channel : keys) {
                    boolean usedChannel = false;
                    for (int chn : channels) {
                        if (channel == chn) {
                            usedChannel = true;
                            break;
                        }
                    }
                    if (!usedChannel) {
                        ChannelStream stream = channelMap.remove(channel);
                        stream.release();
                    }
                }
            }
            //update channels
            for (int i = 0; i < channels.length; i++) {
                if (!channelMap.containsKey(channels[i])) {
                    // Each new channel gets its own stream and decoder. The decoder is both the
                    // stream's distribution target and its record-command handler, and it reports
                    // decoded frames back to this processor.
                    ChannelStream stream = new ChannelStream(deviceId, channels[i], category);
                    // For MP4 transcoding the stream transcodes and does not decode; every other
                    // category decodes.
                    if (category == Category.MP4_TRANS) {
                        stream.setTranscode(true);
                    }
                    AvDecoder recieverProcessor = new AvDecoder(context, channels[i]);
                    recieverProcessor.setOnDecodedDataCallback(this);
                    recieverProcessor.setLatencyMode(lowLatency ? 0 : 2);
                    recieverProcessor.setOutputOptions(outputWidth, outputHeight, outputMode);
                    stream.setDistributeCallback(recieverProcessor);
                    stream.setRecordCmdCallback(recieverProcessor);
                    stream.setDecodeEnabled(category != Category.MP4_TRANS);
                    if (category == Category.LIVE_VIDEO) {
                        stream.setStreamMode(4);
                        stream.setLiveMode(true);
                    }
                    channelMap.put(channels[i], stream);
                    stream.start();
                    recieverProcessor.start();
                }
            }
        }
    }

    public void release() {
        if (channelMap != null) {
            // Unlike updateChannels, this releases every stream, leaving no channels until
            // updateChannels runs again.
            for (int channel : channelMap.keySet()) {
                channelMap.remove(channel).release();
            }
            channelMap.clear();
        }
    }

    public void removeFrameListener(OnFigureOutFrameListener listener) {
        if (frameListeners != null) {
            frameListeners.remove(listener);
        }
    }

    public boolean matches(String deviceId, Category category, int[] channels, boolean lowLatency) {
        // A null device id never matches; otherwise this compares the given values the way equals
        // compares two processors.
        return deviceId != null && deviceId.equals(this.deviceId) && category == this.category
                && Arrays.equals(channels, this.channels)
                && lowLatency == this.lowLatency;
    }

    public void startRecord(String fileName, int recordType) {
        if (channelMap != null) {
            ChannelStream stream = channelMap.get(channels[0]);
            if (stream != null) {
                OnRecordCmdCallback recordCmdCallback = stream.getRecordCmdCallback();
                if (recordCmdCallback != null) {
                    recordCmdCallback.onStartRecord(fileName, stream.getChannel(), recordType);
                }
            }
        }
    }

    public void addFrameListener(OnFigureOutFrameListener listener) {
        if (frameListeners == null) {
            frameListeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are ignored, so each listener is called once per decoded frame.
        if (!frameListeners.contains(listener)) {
            frameListeners.add(listener);
        }
    }

    /*设置质量监听器*/
    public void setQualityListener(StreamQualityController.QualityListener listener) {
        if (qualityController != null) {
            qualityController.setListener(listener);
        }
    }

    /*设置流量监听器*/
    public void startTrafficMonitor(TrafficMonitorHelper.TrafficListener listener) {
        if (trafficMonitor != null) {
            trafficMonitor.startMonitor(deviceId, listener);
        }
    }

    public OnAudioDataCallback getAudioDataCallback() {
        return audioReceiver;
    }

    public void setAudioCallback(Category cate,int type,OnAudioDataCallback callback) {
        // A null callback releases and drops the recorder. A different non-null callback releases
        // any old recorder and, for live video, starts a fresh one with the given type. Passing
        // the current callback again changes nothing but the assignment.
        if (callback == null) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        } else if (callback != audioCallback) {
            if (recorder != null) {
                recorder.release();
            }
            if (cate == Category.LIVE_VIDEO) {
                // The new recorder has no data listener yet; AudioDataDispatcher installs one when
                // the first live audio frame arrives.
                recorder = new AccountInfo();
                recorder.setEnabled(true);
                recorder.setType(type);
                recorder.start();

            }
        }
        audioCallback = callback;
    }

    public void setEndTimestamp(long timestamp){
        // Passed on to the download writer: the first frame later than this timestamp ends the
        // download.
        if (downloader != null) {
            downloader.setEndTimestamp(timestamp);
        }
    }

    public void setDownDataCallback(DownDataCallback downDataCallback){
        // The writer calls this back with 0 once a download passes its end timestamp.
        if (downloader != null) {
            downloader.setDownDataCallback(downDataCallback);
        }
    }
}
