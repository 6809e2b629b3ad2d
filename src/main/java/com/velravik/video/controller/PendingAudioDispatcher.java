/*
 * Receives audio handed back by the live-video recorder and passes it on with the tag, device id
 * and message type that AudioDataDispatcher captured when it installed this listener. Each
 * non-null frame goes first to the processor's external audio callback. It then goes to the record
 * callback of the channel stream, chosen as AudioDataDispatcher chooses it for direct audio: the
 * only listed channel, or else the frame's own channel number.
 */
package com.velravik.video.controller;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnRecordCmdCallback;

class PendingAudioDispatcher implements AccountInfo.DataListener {
    final AudioDataDispatcher owner;
    final String operation;
    final String deviceId;
    final MsgType msgType;

    PendingAudioDispatcher(AudioDataDispatcher audioDataDispatcher, String operation, String deviceId, MsgType msgType) {
        this.owner = audioDataDispatcher;
        this.operation = operation;
        this.deviceId = deviceId;
        this.msgType = msgType;
    }

    @Override
    public void onData(AvData avData) {
        if (avData != null) {
            if (this.owner.processor.audioCallback != null) {
                this.owner.processor.audioCallback.onRecieve(this.operation, this.deviceId, this.msgType, avData);
            }
            if (this.owner.processor.channelMap != null) {
                ChannelStream channelStream;
                if (this.owner.processor.isSingleChannel()) {
                    channelStream = this.owner.processor.channelMap.get(Integer.valueOf(this.owner.processor.channels[0]));
                } else {
                    channelStream = this.owner.processor.channelMap.get(Integer.valueOf(avData.getCh_no()));
                }
                // A frame is skipped for recording when the chosen stream is absent or not
                // running, though the audio callback above has already received it.
                if (channelStream != null && channelStream.isRunning()) {
                    OnRecordCmdCallback recordCmdCallback = channelStream.getRecordCmdCallback();
                    if (recordCmdCallback != null) {
                        recordCmdCallback.onAudioDataReceive(this.deviceId, this.msgType, avData);
                    }
                }
            }
        }
    }
}
