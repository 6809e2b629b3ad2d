/*
 * Couples a fresh native CloudPlayback with a CloudRecordDownloadHelper for each playback.
 * Starting a playback is synchronized and first calls stop(), so at most one player and one
 * download are held at a time. The helper's data callback writes each downloaded chunk into the
 * player and tells the video receiver when writing has ended. The player is started before the
 * download, and stop() releases them in the reverse order: download first, then player.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.video.jni.CloudPlayback;

/**
 * Plays a cloud record as raw frames: the record is downloaded and written into the native cloud
 * player, which hands the demuxed video and audio frames to the receivers.
 */
public class CloudRecordPlayback {

    /** Receives the record's video frames, and the end of the record. */
    public interface RawLiveVideoReceiver extends CloudPlayback.VideoRawReceiver {
        /**
         * Called from the download's data callback once the helper flags the end of writing. It
         * receives the same listener that was passed when playback started.
         */
        void onReceiveEnd(OnCloudRecordPlaybackStateListener listener);
    }

    /** Receives the record's audio frames. */
    public interface LiveAudioReceiver extends CloudPlayback.AudioReceiver {
    }

    /**
     * The player of the current session, or null. It is set before init runs, so even after a
     * failed init a later stop() still calls stop and uninit on it.
     */
    private CloudPlayback cloudPlayback;
    /**
     * The download feeding cloudPlayback. It is set only after its data callback is attached, and
     * is null when nothing is playing.
     */
    private CloudRecordDownloadHelper downloadHelper;

    /**
     * Same as the full overload, with statistics turned off.
     */
    public void playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType type, CloudRecordPlayInfo info,
                                                  RawLiveVideoReceiver videoReceiver, LiveAudioReceiver audioReceiver,
                                                  OnCloudRecordPlaybackStateListener listener) {
        playVideoRawByCloudRecordPlayInfo(type, info, videoReceiver, audioReceiver, listener, false);
    }

    public synchronized void playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType type, CloudRecordPlayInfo info,
                                                               RawLiveVideoReceiver videoReceiver, LiveAudioReceiver audioReceiver,
                                                               OnCloudRecordPlaybackStateListener listener, boolean enableStatistics) {
        // Ends any earlier session first, so a second call replaces the running playback instead
        // of running beside it.
        stop();
        final CloudPlayback playback = new CloudPlayback();
        cloudPlayback = playback;
        // On init failure the listener, if any, gets onPlaybackError. No helper is created and no
        // download starts.
        if (!playback.init(type.getType())) {
            if (listener != null) {
                listener.onPlaybackError();
            }
            return;
        }
        playback.setOnCloudRecordPlaybackStateListener(listener);
        // The record id is passed in two argument positions, and the offset is narrowed to int.
        // Any record type other than TYPE_ALARM is passed as TYPE_RECORD.
        CloudRecordDownloadHelper helper = new CloudRecordDownloadHelper(ContextUtil.get().getContext(), info.getId(),
                info.getSize(), info.getId(), false, type, (int) info.getOffset(), info.getStartTime(), true,
                info.getChannel(), info.getType() == CloudRecordDownloadHelper.TYPE_ALARM ? CloudRecordDownloadHelper.TYPE_ALARM
                : CloudRecordDownloadHelper.TYPE_RECORD, info.getSignInfo(), info.getPath(), info.getSpeed());
        // A chunk with a null buffer or a length of zero is not written. End of write is still
        // checked for it, so an empty final callback still reaches onReceiveEnd.
        helper.setDataCallback((recordId, recordPath, videoCodec, audioCodec, buffer, length, completeFlag, endOfWrite) -> {
            if (buffer != null && length > 0) {
                playback.writeDataBytes(recordPath, videoCodec, audioCodec, buffer, length, completeFlag, endOfWrite);
            }
            if (endOfWrite && videoReceiver != null) {
                videoReceiver.onReceiveEnd(listener);
            }
        });
        downloadHelper = helper;
        // Starting the player with its receivers before the download begins means the first chunk
        // the callback writes already has a running player.
        playback.playByVideoRaw(enableStatistics, videoReceiver, audioReceiver, 0);
        helper.startDownload();
    }

    /**
     * Both fields are cleared, so calling stop() again, or before any playback, does nothing.
     */
    public synchronized void stop() {
        if (downloadHelper != null) {
            downloadHelper.stopDownload();
            downloadHelper = null;
        }
        if (cloudPlayback != null) {
            cloudPlayback.stop();
            cloudPlayback.uninit();
            cloudPlayback = null;
        }
    }
}
