/*
 * Converts each raw cloud video frame into an AvData and forwards it to the video callback that
 * VideoController holds for this device under MP4_TRANS. It also reports progress to the playback
 * listener on every frame.
 */
package com.velravik.player.cloud;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

class PlaybackVideoReceiver implements CloudRecordPlayback.RawLiveVideoReceiver {
    final CloudPlaybackController player;

    PlaybackVideoReceiver(CloudPlaybackController player) {
        this.player = player;
    }

    @Override
    public void onReceive(int channelNo, int dataCode, long pts, boolean isIFrame, byte[] rawData) {
        // The channel, timestamp and data code come from the SDK frame; size is the byte length of
        // rawData.
        AvData avData = new AvData();
        avData.setCh_no(channelNo);
        avData.setData(rawData);
        avData.setData_type(DataType.VIDEO_DATA);
        // The boolean I-frame flag is stored as an int: 1 for key frames, 0 otherwise.
        avData.setKey_frame(isIFrame ? 1 : 0);
        avData.setSize(rawData.length);
        avData.setTime_stamp(pts);
        avData.setData_code(DataCode.getDataCode(dataCode));

        // With no callback registered, for example after the controller was removed, the frame is
        // not forwarded, but progress is still reported.
        OnVideoDataCallback videoDataCallback = VideoController.getInstance().getVideoDataCallback(Category.MP4_TRANS, player.deviceId);
        if (videoDataCallback != null) {
            // The channel number is passed as its decimal string, so channel 3 becomes "3".
            videoDataCallback.onRecieve("" + channelNo, player.deviceId, MsgType.video_stream, avData);
        }
        if (player.listener != null) {
            // Progress is the fixed value 50 on every frame, not a measured position.
            player.listener.onProgress(50);
        }
    }

    /**
     * Nothing happens when the SDK signals the end of the data.
     */
    @Override
    public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {

    }
}
