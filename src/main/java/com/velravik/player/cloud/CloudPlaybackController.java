/*
 * Plays a cloud-stored recording through CloudRecordPlayback and feeds its raw video and audio
 * into VideoController under Category.MP4_TRANS, so the stream can be recorded to filePath. setup
 * must run before start, because start reads deviceId and playInfo. start then creates playback
 * and prepares VideoController with the device's audio format, falling back to 16000 Hz, 1 channel
 * and 16 bit when the device has no audio track data. It also hands playback receivers that keep a
 * reference to this controller. The playing flag is shared with those receivers and with the timer
 * tasks, which clear it when recording finishes or fails.
 */
package com.velravik.player.cloud;

import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoController;

public class CloudPlaybackController {
    String deviceId;

    private CloudRecordPlayInfo playInfo;
    String filePath;
    int delaySeconds;
    CloudRecordPlayback playback;
    PlaybackCallback listener;

    /**
     * Volatile because frame callbacks read it while timer tasks on the io scheduler and SDK
     * callbacks write it.
     */
    private volatile boolean playing = false;

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        setPlaying(true);
        playback = new CloudRecordPlayback();
        if (listener != null) {
            listener.onStart();
        }
        // The device must already be in DeviceCache; getDevice is dereferenced directly here and
        // in the two helper checks below.
        AudioTrackExtendData audioTrackExtendData = DeviceCache.getInstance().getDevice(deviceId).getAudioTrackExtendData();
        VideoController.getInstance().prepare(ContextUtil.get().getContext(), Category.MP4_TRANS, deviceId, new int[]{0}
                , audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000, audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16, DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(deviceId)),
                DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(deviceId)), new FrameReadyListener(this));

        // The final true asks the SDK for video data callbacks, which PlaybackVideoReceiver needs
        // to feed the recorder.
        playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,//指定视频在哪个存储空间上传的()
                playInfo,//视频播放参数
                new PlaybackVideoReceiver(this),//视频接收回调
                new PlaybackAudioReceiver(this),//音频接收回调
                new PlaybackStateListener(this),//视频播放结果回调
                true //表示需要视频数据回调
        );
    }

    /**
     * Only valid after start, since playback is created there; VideoController is stopped before
     * the flag is cleared and playback is stopped.
     */
    public void stop() {
        VideoController.getInstance().stop(Category.MP4_TRANS, deviceId);
        setPlaying(false);
        playback.stop();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Only stores the values; delaySeconds is how long recording runs after the first frame
     * arrives, counted by FrameReadyListener.
     */
    public void setup(String deviceId, CloudRecordPlayInfo playInfo, String filePath, int delaySeconds, PlaybackCallback listener) {
        this.deviceId = deviceId;
        this.playInfo = playInfo;
        this.delaySeconds = delaySeconds;
        this.filePath = filePath;
        this.listener = listener;
    }
}
