/*
 * Turns each video frame and audio block of a cloud record into an AvData and passes it to the
 * callbacks registered in the stream-level VideoController for this device's CLOUD_VIDEO stream.
 * The callbacks are looked up on every call, so data that arrives while none is registered is
 * dropped.
 */
package com.velravik.player.controller;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

/**
 * Feeds a cloud record's frames into the device's CLOUD_VIDEO stream, whose renderer shows them.
 */
class CloudFrameReceiver implements CloudRecordPlayback.RawLiveVideoReceiver, CloudRecordPlayback.LiveAudioReceiver {
    /**
     * Selects which device's cloud stream gets the data; the same id is the key for both the video
     * and the audio callback.
     */
    final String deviceId;

    CloudFrameReceiver(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onReceive(int channelNo, int dataCode, long pts, boolean isIFrame, byte[] rawData) {
        OnVideoDataCallback videoDataCallback = VideoController.getInstance().getVideoDataCallback(Category.CLOUD_VIDEO, deviceId);
        if (videoDataCallback != null) {
            AvData avData = new AvData();
            avData.setCh_no(channelNo);
            avData.setData(rawData);
            avData.setData_type(DataType.VIDEO_DATA);
            // The key-frame field holds 1 for an I-frame and 0 otherwise; the size is taken from
            // the array, so the whole array counts as one frame.
            avData.setKey_frame(isIFrame ? 1 : 0);
            avData.setSize(rawData.length);
            avData.setTime_stamp(pts);
            avData.setData_code(DataCode.getDataCode(dataCode));
            videoDataCallback.onRecieve("" + channelNo, deviceId, MsgType.video_stream, avData);
        }
    }

    @Override
    public void onReceiveAudio(long pts, byte[] bytes) {
        OnAudioDataCallback audioDataCallback = VideoController.getInstance().getAudioDataCallback(Category.CLOUD_VIDEO, deviceId);
        if (audioDataCallback != null) {
            AvData avData = new AvData();
            // Audio brings no channel or code of its own from the record, so a fixed channel 1 and
            // a fixed data code are set.
            avData.setCh_no(1);
            avData.setData(bytes);
            avData.setData_type(DataType.AUDIO_DATA);
            avData.setSize(bytes.length);
            avData.setTime_stamp(pts);
            avData.setData_code(DataCode.getDataCode(101));
            audioDataCallback.onRecieve("audio", deviceId, MsgType.audio_stream, avData);
        }
    }

    @Override
    public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {
    }
}
