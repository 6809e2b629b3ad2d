package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Recording commands and the audio that goes into a recording of one channel.
 */
public interface OnRecordCmdCallback {

    void onStartRecord(String fileName, int channel, int recordType);

    void onStopRecord();

    void onAudioDataReceive(String deviceId, MsgType msgType, AvData data);
}
