/*
 * Wraps each cloud audio packet in an AvData and passes it to the audio callback that
 * VideoController holds for this device under MP4_TRANS.
 */
package com.velravik.player.cloud;

import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

class PlaybackAudioReceiver implements CloudRecordPlayback.LiveAudioReceiver {
    final CloudPlaybackController player;

    PlaybackAudioReceiver(CloudPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onReceiveAudio(long pts, byte[] bytes) {
        //音频数据
        OnAudioDataCallback audioDataCallback = VideoController.getInstance().getAudioDataCallback(Category.MP4_TRANS, player.deviceId);
        // Packets are dropped while no callback is registered, for example after TimerStopTask has
        // removed the device's controller.
        if (audioDataCallback != null) {
            AvData avData = new AvData();
            // The channel is fixed at 1, and the data code below is a constant passed to
            // DataCode.getDataCode rather than one read from the stream.
            avData.setCh_no(1);
            avData.setData(bytes);
            avData.setData_type(DataType.AUDIO_DATA);
            avData.setSize(bytes.length);
            avData.setTime_stamp(pts);
            avData.setData_code(DataCode.getDataCode(101));
            audioDataCallback.onRecieve("audio", player.deviceId, MsgType.audio_stream, avData);
        }
    }
}
