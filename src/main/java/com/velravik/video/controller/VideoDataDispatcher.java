/*
 * Routes raw video frames. Frames tagged "DOWN_LOAD" go to the download writer whatever their
 * device. Other frames for this processor's device are counted for traffic and for the quality
 * controller, then pushed into the matching running channel stream.
 */
package com.velravik.video.controller;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.constant.Category;

/**
 * 视频数据处理
 */
class VideoDataDispatcher implements OnVideoDataCallback {

    final RawDataProcessor processor;

    VideoDataDispatcher(RawDataProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onRecieve(String tag, String deviceId, MsgType msgType, AvData data) {
        if (tag.equals("DOWN_LOAD")) {
            try {
                // start2 runs for every download frame but only builds the files and thread when
                // they are missing. enqueue then blocks while the 12-slot queue is full, and drops
                // the frame while writing is disabled.
                processor.downloader.start2();
                processor.downloader.enqueue(data);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag so code further up the calling thread can still see
                // the interruption.
                Thread.currentThread().interrupt();
            }
        } else {
            if (!deviceId.equals(processor.deviceId)) {
                return;
            }
            if (processor.trafficMonitor != null) {
                // A null frame is counted as zero bytes of traffic.
                long bytes = data != null ? data.getSize() : 0;
                processor.trafficMonitor.addTrafficStat(System.currentTimeMillis(), bytes);
            }
            //主数据处理
            if (processor.qualityController != null) {
                processor.qualityController.onFrame(deviceId);
            }
            if (processor.channelMap != null) {
                ChannelStream stream = null;
                if (processor.isSingleChannel()) {//如果只查看一个通道
                    // One channel is listed, but the processor was not built as single-channel.
                    // Live video accepts only frames numbered 0 or 1, SD-card playback rejects
                    // exactly those, and other categories accept any; accepted frames all go to
                    // the listed channel's stream.
                    if (!processor.singleChannel) {
                        if (processor.category == Category.LIVE_VIDEO) {
                            if (data.getCh_no() == 1 || data.getCh_no() == 0) {
                                stream = processor.channelMap.get(processor.channels[0]);
                            } else {
                                return;
                            }
                        } else if (processor.category == Category.SDCARD_VIDEO) {
                            if (data.getCh_no() == 1 || data.getCh_no() == 0) {
                                return;
                            } else {
                                stream = processor.channelMap.get(processor.channels[0]);
                            }
                        } else {
                            stream = processor.channelMap.get(processor.channels[0]);
                        }
                    } else {
                        // Built as single-channel, so the frame's own number picks the stream; a
                        // frame for an unlisted channel finds no stream.
                        stream = processor.channelMap.get(data.getCh_no());
                    }
                } else {
                    stream = processor.channelMap.get(data.getCh_no());
                }
                // Frames whose stream is missing or not running are discarded.
                if (stream != null && stream.isRunning()) {
                    stream.pushData(data);
                }
            }
        }
    }

}
