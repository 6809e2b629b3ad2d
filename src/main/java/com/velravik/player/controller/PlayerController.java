/*
 * Routes each call for a play target by the bound source's type to VideoController, TalkController
 * or the cloud playback, and records the target's state in its own map before and after the call.
 * bindSource must run first: startVideo and stopVideo do nothing without it, and the other calls
 * reach VideoController directly. Screen moves are kept apart from source order, so getIndex
 * prefers them until release or reset clears them.
 */
package com.velravik.player.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import app.audio.AudioControlManager;

import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.LocalSource;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoStreamManager;

import media.video.player.core.render.VideoRenderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the player's source on its screens: starts and stops live, channel, SD, cloud and
 * local streams through VideoController, and audio and talk-back through TalkController, and
 * keeps the state of each target.
 */
public class PlayerController {

    /**
     * What the window learns from the controller.
     */
    public interface PlayCallback {
        /**
         * Called only for Local sources, right after startVideo tries to prepare the file.
         */
        void onVideoShown(PlayTarget target);
    }

    private static final String TAG = "PlayerController";

    /**
     * The list being played; its type picks the branch in startVideo and stopVideo.
     */
    private SourceList source;
    private Context context;
    /**
     * Built once, on the first bindSource, with that call's context; later binds keep it.
     */
    private VideoController videoController;
    private final TalkController talkController = new TalkController();
    private MediaStateListener mediaStateListener;
    private PlayCallback playCallback;
    private Device device;
    private CloudRecordPlayback cloudRecordPlayback;
    private CloudRecordStorageType storageType = CloudRecordStorageType.FILE_STORAGE;
    private AudioDataCallback audioDataCallback;
    /**
     * Starts true, so startVideo opens no live audio until setSilence(false).
     */
    private boolean silence = true;
    /**
     * States set by this class only, read by getState; a target missing here reads as IDLE.
     */
    private final Map<PlayTarget, PlayState> states = new HashMap<>();
    /**
     * Screen indexes from moveToScreen, which take priority over the source order in getIndex.
     */
    private final Map<PlayTarget, Integer> screens = new HashMap<>();
    private long playbackBegin;
    private long playbackEnd;
    private String recordFile;

    public void bindSource(SourceList source, Context context) {
        this.source = source;
        this.context = context;
        if (videoController == null) {
            videoController = new VideoController(context);
            // The listener known at this time is handed over; setMediaStateListener later passes
            // newer ones on as well.
            videoController.setPlayerListener(mediaStateListener);
        }
    }

    public void setMediaStateListener(MediaStateListener listener) {
        this.mediaStateListener = listener;
        // TalkController gets the listener at once because it exists from construction, unlike
        // videoController.
        talkController.setPlayerListener(listener);
        if (videoController != null) {
            videoController.setPlayerListener(listener);
        }
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setPlayDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void setCloudRecordPlayback(CloudRecordPlayback playback) {
        this.cloudRecordPlayback = playback;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        this.storageType = type;
    }

    public void setAudioDataCallback(AudioDataCallback callback) {
        this.audioDataCallback = callback;
        // The callback is also handed to the shared AudioControlManager as its record callback.
        AudioControlManager.getInstance().setRecordCallback(callback);
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public void setPlaybackRange(long begin, long end, String recordFile) {
        this.playbackBegin = begin;
        this.playbackEnd = end;
        this.recordFile = recordFile;
    }

    /**
     * @return the screen the target was moved to, else its place in the source, -1 if none
     */
    public int getIndex(PlayTarget target) {
        // Example: a target moved to screen 3 returns 3 even if it is item 0 of the source.
        Integer screen = screens.get(target);
        if (screen != null) {
            return screen;
        }
        return source == null ? -1 : source.indexOf(target);
    }

    public void moveToScreen(PlayTarget target, int screenIndex, Object player) {
        // A later move of an equal target replaces the entry.
        screens.put(target, screenIndex);
    }

    /**
     * For a device target, the matching source item is used when it is a Device; every other case
     * falls back to the device from setPlayDevice.
     */
    private Device deviceOf(PlayTarget target) {
        if (target instanceof PlayTarget.DeviceTarget && source != null) {
            Object item = source.get(source.indexOf(target));
            if (item instanceof Device) {
                return (Device) item;
            }
        }
        return device;
    }

    private void setState(PlayTarget target, PlayState state) {
        states.put(target, state);
    }

    public int getState(PlayTarget target, Object player) {
        PlayState state = states.get(target);
        // Callers get the ordinal, e.g. IDLE's ordinal for a target never set or already removed.
        return (state == null ? PlayState.IDLE : state).ordinal();
    }

    public int getStatus(PlayTarget target, Object player) {
        return getState(target, player);
    }

    public void startVideo(PlayTarget target, int index, Object player, VideoController.QualityOption option) {
        if (source == null || videoController == null) {
            return;
        }
        // STARTING is recorded before the start call, even for a Cloud source with no playback
        // object, where nothing else happens.
        setState(target, PlayState.STARTING);
        switch (source.getType()) {
            case Device:
                // Only the Device branch resolves the device per target; the channel, SD and cloud
                // branches use the selected device.
                videoController.startDanaIpcPlayer(target, deviceOf(target), (VideoRenderer) player, option);
                break;
            case Channel:
            case MultiChannel:
                videoController.startChannelLive(target, device, source.getType(), (VideoRenderer) player);
                break;
            case Sd:
                // The index picks the SdChannel in the source, so that item must be one.
                videoController.startSdPlayer(target, device, (VideoRenderer) player, (SdChannel) source.get(index));
                break;
            case Cloud:
                if (cloudRecordPlayback != null) {
                    // The record's frames are decoded in the device's cloud stream, which the renderer shows.
                    VideoStreamManager.getInstance().startStream(context, Category.CLOUD_VIDEO, device.getDeviceId(), new int[]{0},
                            16000, 1, 16, false, false, (VideoRenderer) player);
                    // One receiver serves as both the video and the audio receiver, feeding the
                    // device's cloud stream started just above.
                    CloudFrameReceiver receiver = new CloudFrameReceiver(device.getDeviceId());
                    videoController.startCloudPlayback(device, (VideoRenderer) player, target, cloudRecordPlayback, storageType,
                            (CloudRecordPlayInfo) source.get(index), receiver, receiver);
                }
                break;
            case Local:
                startLocal(target, (MediaPlayer) player);
                break;
            default:
                break;
        }
        // Live audio follows the video only for Device sources and only when not silent.
        if (!silence && source.getType() == SourceType.Device) {
            talkController.startAudio(deviceOf(target), target, (VideoRenderer) player);
        }
        // Runs even when startLocal failed, so the window hears of a shown target after
        // START_FAIL.
        if (playCallback != null && source.getType() == SourceType.Local) {
            playCallback.onVideoShown(target);
        }
    }

    private void startLocal(PlayTarget target, MediaPlayer mediaPlayer) {
        try {
            // A local source always uses the source's first item, whatever index the window
            // passed.
            videoController.prepareSource(target, (LocalSource) source.get(0), mediaPlayer);
        } catch (IOException e) {
            LogUtil.e(TAG, "local source", e);
            setState(target, PlayState.START_FAIL);
            // Both the local state map and the listener get START_FAIL.
            mediaStateListener.onVideoStateChanged(target, PlayState.START_FAIL);
        }
    }

    public void stopVideo(PlayTarget target, int index, Object player, boolean isReCount, boolean clearPcmData) {
        if (source == null || videoController == null) {
            return;
        }
        // STOPPING and then STOPPED are recorded around the stop calls, so STOPPED is set as soon
        // as they return.
        setState(target, PlayState.STOPPING);
        switch (source.getType()) {
            case Device:
            case Channel:
            case MultiChannel:
                // All three live kinds stop through stopDanaPlayer, with the device resolved per
                // target and the flags fixed to false and true.
                videoController.stopDanaPlayer(target, deviceOf(target), (VideoRenderer) player, false, true);
                break;
            case Sd:
                videoController.stopSdPlayer(target, (SdChannel) source.get(index), device, (VideoRenderer) player, false, false);
                break;
            case Cloud:
                if (cloudRecordPlayback != null) {
                    // The cloud playback itself is stopped first, then VideoController stops the
                    // player on the renderer.
                    cloudRecordPlayback.stop();
                }
                videoController.stopCloudPlayer(target, device, (VideoRenderer) player, false);
                break;
            case Local:
                videoController.releasePlayer(target, (MediaPlayer) player);
                break;
            default:
                break;
        }
        setState(target, PlayState.STOPPED);
    }

    public void pause(PlayTarget target, Object player) {
        // The player type picks pausePlayer for a MediaPlayer or pauseLive for a renderer; any
        // other player only has its state set to PAUSE.
        if (player instanceof MediaPlayer) {
            videoController.pausePlayer(target, (MediaPlayer) player);
        } else if (player instanceof VideoRenderer) {
            videoController.pauseLive(target, (VideoRenderer) player);
        }
        setState(target, PlayState.PAUSE);
    }

    public void pauseView(PlayTarget target, int index, VideoRenderer renderer) {
        pause(target, renderer);
    }

    public void resume(PlayTarget target, Object player) {
        if (player instanceof MediaPlayer) {
            videoController.startPlayer(target, (MediaPlayer) player);
        } else if (player instanceof VideoRenderer) {
            videoController.resumeLive(target, (VideoRenderer) player);
        }
        // RUNNING is recorded as soon as the resume call returns.
        setState(target, PlayState.RUNNING);
    }

    public void close(PlayTarget target, int index, Object player, boolean quickExit, boolean hasStopAction) {
        // Only a renderer is stopped, using the caller's quickExit and hasStopAction, yet STOPPED
        // is recorded for any player.
        if (player instanceof VideoRenderer) {
            videoController.stopDanaPlayer(target, deviceOf(target), (VideoRenderer) player, quickExit, hasStopAction);
        }
        setState(target, PlayState.STOPPED);
    }

    public void reconnect(PlayTarget target, VideoRenderer renderer) {
        // Only stops the live stream; the state map is left as it was.
        videoController.stopLive(target, deviceOf(target), renderer);
    }

    public void release(PlayTarget target, int index, Object player, boolean mute, boolean removed, boolean cancelPool) {
        // Audio is stopped unless mute is set, and only for renderers.
        if (!mute && player instanceof VideoRenderer) {
            talkController.stopAudio(deviceOf(target), target);
        }
        // Dropping both entries makes getIndex fall back to the source order and getState to IDLE.
        if (removed) {
            screens.remove(target);
            states.remove(target);
        }
    }

    public void select(PlayTarget target, int index, VideoRenderer renderer) {
        // The target's device becomes the current one, which the channel, SD and cloud paths and
        // switchChannel then use.
        setPlayDevice(deviceOf(target));
    }

    public void switchChannel(PlayTarget target, VideoRenderer renderer) {
        // Needs a bound source, since its type is read without a check.
        videoController.startChannelLive(target, device, source.getType(), renderer);
    }

    public void startTalk(PlayTarget target, int index, Object player) {
        talkController.startTalk(deviceOf(target), target);
    }

    public void resumeTalk(PlayTarget target, int index, Object player) {
        // Resuming starts talk again the same way as startTalk.
        startTalk(target, index, player);
    }

    public void stopTalk(PlayTarget target, int index, boolean removed, boolean clearPcmData) {
        talkController.stopTalk(deviceOf(target), target, removed);
    }

    public Bitmap capture(VideoRenderer renderer) {
        // A null renderer gives null; otherwise the current frame of its TextureView.
        return renderer == null ? null : renderer.getTextureView().getBitmap();
    }

    public void prepareSource(PlayTarget target, boolean subStream, boolean continueIndexes, String path, VideoRenderer renderer) {
        // Hands on to setPath, which starts recording to the path.
        setPath(target, path, renderer);
    }

    public void setPath(PlayTarget target, String path, VideoRenderer renderer) {
        // Recording needs both a path and a renderer; otherwise nothing happens.
        if (path != null && renderer != null) {
            videoController.startRecording(target, path, renderer);
        }
    }

    /**
     * Clears screen moves and states only; source, device and controllers stay bound.
     */
    public void reset() {
        screens.clear();
        states.clear();
    }
}
