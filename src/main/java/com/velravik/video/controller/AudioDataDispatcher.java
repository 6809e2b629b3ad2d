/*
 * Routes raw audio frames from the main connection for one RawDataProcessor. Frames tagged
 * "DOWN_LOAD" or meant for another device are dropped. In live-video mode audio goes into the
 * processor's recorder, which gets a PendingAudioDispatcher on first use so the data it hands back
 * reaches the audio callback and channel recorders. SD-card audio is dropped while the device's
 * session count is above 1. Other frames go at once to the external audio callback and to the
 * record callback of the matching running channel stream.
 */
package com.velravik.video.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.constant.Category;

/**
 * 主连接的音频数据读取
 */
class AudioDataDispatcher implements OnAudioDataCallback {

    final RawDataProcessor processor;

    AudioDataDispatcher(RawDataProcessor processor) {
        this.processor = processor;
    }
    @Override
    public void onRecieve(String tag, String deviceId, MsgType msgType, final AvData data) {
        if (data == null) {
            Log.save("RawDataProcessor", "onReceive, data == null");
            return;
        }
        if (tag.equals("DOWN_LOAD") || !deviceId.equals(processor.deviceId)) {
            return;
        }
        //主音频数据
        if (processor.category == Category.LIVE_VIDEO) {//直播音频存储
            if (processor.recorder != null) {
                // The listener is installed only once and keeps the tag, device id and message
                // type of the first frame; everything the recorder hands back later is reported
                // with those values.
                if (processor.recorder.getDataListener() == null) {
                    processor.recorder.setDataListener(new PendingAudioDispatcher(this, tag, deviceId, msgType));
                }
                processor.recorder.addData(data);
            }
            return;
        } else if (processor.category == Category.SDCARD_VIDEO && processor.counter.getCount() > 1){//本地录像音频播放
            return;
        }
        if (processor.audioCallback != null) {
            processor.audioCallback.onRecieve(tag, deviceId, msgType, data);
        }
        if (processor.channelMap != null) {
            ChannelStream stream;
            // With one listed channel, every frame goes to that channel's stream whatever number
            // it carries; otherwise the frame's own channel number picks the stream.
            if (processor.isSingleChannel()) {
                stream = processor.channelMap.get(processor.channels[0]);
            } else {
                stream = processor.channelMap.get(data.getCh_no());
            }
            if (stream != null && stream.isRunning()) {
                OnRecordCmdCallback cb = stream.getRecordCmdCallback();
                if (cb != null) {
                    cb.onAudioDataReceive(deviceId, msgType, data);
                }
            }
        }
    }

}
