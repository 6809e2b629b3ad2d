/*
 * Control surface for a video player view: playback actions, seeking, window and scale layout,
 * recording, talk and snapshot triggers, listeners, and on-screen state such as loading, hints and
 * errors. It extends BaseCallback and only declares methods, so all behaviour lies in the classes
 * that implement it.
 */
package com.zendanor.video.playback.view;

import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.player.model.SdSource;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.List;

public interface PlayerControl extends BaseCallback {

    /**
     * The position here is an int, like getCurrentPosition and getDuration, while seekRange takes
     * long bounds.
     */
    void seekTo(int pos);

    void refresh();

    void seekRange(long start, long end);

    void pause();

    void restart();

    void prepare();

    void reset();

    void release();

    void setPath(String path);

    void setEnabled(boolean enable);

    void setFullScreen(boolean full);

    /**
     * Lays the player out for the screen layout; fullScreen fills the longer side.
     */
    void setPlayerMode(boolean fullScreen, PlayerMode mode);

    void setTitle(String title);

    void setStatusText(String status);

    void setPlaybackFlags(boolean controls, boolean multi);

    void setControlFlags(boolean snapshot, boolean record, boolean talk);

    void setAudioFlags(boolean mute, boolean scaleUp);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /**
     * setScale takes a direction and a ratio. setWindowScale adds a WindowMode, and
     * setWindowScaleWithDevices adds a device list as well.
     */
    void setScale(boolean up, float ratio);

    void setRecording(boolean recording);

    void setFrameListener(DeviceGroup devices);

    void setErrorListener(SdSource error);

    void setRecordListener(DeviceDownloadInfo info);

    void setCloudCallback(DeviceCategory type);

    void setErrorMessage(String message);

    void setHint(String text);

    void setWindowScale(boolean up, float ratio, WindowMode mode);

    void setWindowScaleWithDevices(boolean up, float ratio, WindowMode mode, List<Device> devices);

    void setLooping(boolean looping);

    void setFlip(FlipType type);

    /**
     * Window positions are passed as a plain int array.
     */
    void setWindowLayout(int[] positions);

    void setDeviceId(String deviceId);

    void showTalk();

    void showRecordBar();

    void resetState();

    /**
     * clickRecord and stopRecord are separate entry points, as are clickTalk and startTalk.
     */
    void clickRecord();

    void stopRecord();

    void clickTalk();

    void startTalk();

    void startSnapshot();

    void setPlayerCallback(PlayState state);

    void showError();

    void hideLoading();

    void hideControls();

    void showControls();

    void setVolume(int factor);

    /**
     * setZoom pairs an int factor with a float maxScale.
     */
    void setZoom(int factor, float maxScale);

    void setMute(boolean mute);

    boolean isPlaying();

    /**
     * Seeks by a percentage instead of a position.
     */
    void seekToPercent(int percent);

    void showLoading();

    int getCurrentPosition();

    int getDuration();

    void setData(String data);

    void setLoadingVisible(boolean visible);

    void setCover(String cover);

    void setUrl(String url);

    void setStateListener(AudioDataCallback callback);

}
