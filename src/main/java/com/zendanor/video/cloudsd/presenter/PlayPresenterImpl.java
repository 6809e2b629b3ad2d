/*
 * Adapts a page's PlayerControl calls to a VideoControlManager built for the given device category
 * and SPlayer, and listens to that manager's state events as its StateListener. Most methods
 * forward one call to the manager with no logic of their own. Methods aimed at the page call the
 * PlaybackView directly, and they do nothing once release has cleared it. Video state is posted to
 * the main thread, while talk, audio, capture and record results reach the view on the thread the
 * manager calls from. The last record tick is kept here, and it is the value that
 * getCurrentPosition and getDuration return.
 */
package com.zendanor.video.cloudsd.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.velravik.player.SPlayer;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.player.model.SdSource;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.core.listener.StateListener;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.view.PlaybackView;
import com.zendanor.video.playback.view.PlayerControl;
import com.zendanor.video.player.cloudsd.VideoControlManager;

import java.util.List;

/**
 * The player control of the video pages (BaseVideoFragment's pages, the picture-in-picture
 * window): each control goes to a VideoControlManager on the page's SPlayer, and the player's
 * video, audio, talk, capture and record states come back to the page's PlaybackView on the main
 * thread.
 */
public class PlayPresenterImpl implements PlayerControl, StateListener {
    /**
     * Not final because release sets it to null; every direct view call checks for that first.
     */
    PlaybackView view;
    final VideoControlManager player;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread the manager
     * reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last seconds value from onStateChanged; it is zero until the first tick arrives.
     */
    private int recordSeconds;

    public PlayPresenterImpl(PlaybackView view, DeviceCategory category, SPlayer sPlayer) {
        // Each public constructor builds its own manager with false as the third argument; only
        // the second one also passes a device list.
        this(view, new VideoControlManager(category, sPlayer, false));
    }

    public PlayPresenterImpl(PlaybackView view, DeviceCategory category, SPlayer sPlayer, List<Device> devices) {
        this(view, new VideoControlManager(category, sPlayer, false, devices));
    }

    private PlayPresenterImpl(PlaybackView view, VideoControlManager player) {
        this.view = view;
        this.player = player;
        // Registers this presenter for state events as soon as the manager exists, so events from
        // the manager's first call reach the listener methods below.
        player.setStateListener(this);
    }

    /**
     * The player's one-second tick while it records.
     */
    @Override
    public void onStateChanged(PlayState state, int seconds, String message) {
        // Only the seconds are kept; the state and the message are dropped.
        recordSeconds = seconds;
    }

    @Override
    public void onVideoState(String uniqueId, PlayState state) {
        // The manager's device id is read now, at post time, and the task runs later on the main
        // thread.
        mainHandler.post(new PlayerCallbackTask(this, player.deviceId, state));
    }

    @Override
    public void onTalkState(PlayState state) {
        // Called directly, not posted, so a report from a background thread reaches the view on
        // that same thread.
        if (view != null) view.hideFile(state);
    }

    @Override
    public void onAudioState(PlayState state) {
        if (view != null) view.showFile(state);
    }

    @Override
    public void onCaptureResult(PlayState state, String path) {
        if (view != null) view.showFileWithPath(state, path);
    }

    @Override
    public void onRecordResult(PlayState state, int error, String path) {
        // The error code reaches the view as text in the name argument; for example, error 3
        // arrives as "3".
        if (view != null) view.showFileWithPathAndName(state, path, String.valueOf(error));
    }

    @Override
    public void seekTo(int pos) {
        player.onSeekInfo(pos);
    }

    /**
     * Starts the video of the prepared target, or starts it again after an error.
     */
    @Override
    public void refresh() {
        player.onSwitch();
    }

    @Override
    public void seekRange(long start, long end) {
        player.onRangeUpdate(start, end);
    }

    @Override
    public void pause() {
        player.onBack();
    }

    @Override
    public void restart() {
        player.onUnlock();
    }

    /**
     * Builds the play target of the bound device and hands its source to the player.
     */
    @Override
    public void prepare() {
        player.onTouch();
    }

    @Override
    public void reset() {
        player.onPlayStop();
    }

    @Override
    public void release() {
        // Stops playback before dropping the view, so later talk, audio, capture, record, hint and
        // loading calls find no view and do nothing.
        player.onPlayStop();
        view = null;
    }

    @Override
    public void setPath(String path) {
        player.onDeviceListChange(path);
    }

    @Override
    public void setEnabled(boolean enable) {
        player.onClose(enable);
    }

    @Override
    public void setFullScreen(boolean full) {
        // 16f / 9 is float division and gives about 1.778; the integer division 16 / 9 would give
        // 1.
        player.onQualityChange(full, 16f / 9);
    }

    /**
     * Every layout keeps the 16:9 picture; only full screen changes the size.
     */
    @Override
    public void setPlayerMode(boolean fullScreen, PlayerMode mode) {
        player.onQualityChange(fullScreen, 16f / 9);
    }

    @Override
    public void setTitle(String title) {
        player.onTokenChange(title);
    }

    @Override
    public void setStatusText(String status) {
        player.onMessage(status);
    }

    @Override
    public void setPlaybackFlags(boolean controls, boolean multi) {
        player.onAudioVideoChange(controls, multi);
    }

    @Override
    public void setControlFlags(boolean snapshot, boolean record, boolean talk) {
        player.onTripleToggleChange(snapshot, record, talk);
    }

    @Override
    public void setAudioFlags(boolean mute, boolean scaleUp) {
        player.onToggleChange(mute, scaleUp);
    }

    @Override
    public void onStart() {
        player.onReady();
    }

    @Override
    public void onResume() {
        player.onUnlock();
    }

    @Override
    public void onPause() {
        player.onBack();
    }

    @Override
    public void onStop() {
        player.onStop();
    }

    @Override
    public void setScale(boolean up, float ratio) {
        // Makes the same manager call as setFullScreen, but here the caller picks the ratio.
        player.onQualityChange(up, ratio);
    }

    /**
     * The player starts or stops recording on each call, from its device's record state.
     */
    @Override
    public void setRecording(boolean recording) {
        player.onEnd();
    }

    @Override
    public void setFrameListener(DeviceGroup devices) {
        player.onSurfaceChange(devices);
    }

    @Override
    public void setErrorListener(SdSource error) {
        player.onWindowChange(error);
    }

    @Override
    public void setRecordListener(DeviceDownloadInfo info) {
        player.onRenderChange(info);
    }

    @Override
    public void setCloudCallback(DeviceCategory type) {
        player.updateSource(type);
    }

    @Override
    public void setErrorMessage(String message) {
        if (view != null) view.showError(message);
    }

    @Override
    public void setHint(String text) {
        if (view != null) view.showMessage(text);
    }

    @Override
    public void setWindowScale(boolean up, float ratio, WindowMode mode) {
        player.onQualityWindowChange(up, ratio, mode);
    }

    @Override
    public void setWindowScaleWithDevices(boolean up, float ratio, WindowMode mode, List<Device> devices) {
        player.onQualityDevicesChange(up, ratio, mode, devices);
    }

    @Override
    public void setLooping(boolean looping) {
        player.onFullscreenChange(looping);
    }

    @Override
    public void setFlip(FlipType type) {
        player.onFlipChange(type);
    }

    @Override
    public void setWindowLayout(int[] positions) {
        player.onResolutionsChange(positions);
    }

    @Override
    public void setDeviceId(String deviceId) {
        player.initSingleDevice(deviceId);
    }

    @Override
    public void showTalk() {
        player.onPrev();
    }

    @Override
    public void showRecordBar() {
        // showRecordBar, clickRecord and setRecording all make the same onEnd call.
        player.onEnd();
    }

    @Override
    public void resetState() {
        // Same call as reset; release differs only in also clearing the view.
        player.onPlayStop();
    }

    @Override
    public void clickRecord() {
        player.onEnd();
    }

    /**
     * Ends a running recording; the player's record toggle does the same for a running one.
     */
    @Override
    public void stopRecord() {
        player.onFinish();
    }

    @Override
    public void clickTalk() {
        player.onReconnect();
    }

    @Override
    public void startTalk() {
        player.onRefresh();
    }

    @Override
    public void startSnapshot() {
        player.onAudioChange();
    }

    @Override
    public void setPlayerCallback(PlayState state) {
        player.onPlayerMessage(state);
    }

    @Override
    public void showError() {
        player.onRotate();
    }

    @Override
    public void hideLoading() {
        if (view != null) view.hideLoading();
    }

    @Override
    public void hideControls() {
        // hideControls and showControls are the same as setEnabled(false) and setEnabled(true).
        player.onClose(false);
    }

    @Override
    public void showControls() {
        player.onClose(true);
    }

    @Override
    public void setVolume(int factor) {
        player.onStatusCode(factor);
    }

    @Override
    public void setZoom(int factor, float maxScale) {
        player.onSpeedChange(factor, maxScale);
    }

    @Override
    public void setMute(boolean mute) {
        player.onMuteChange(mute);
    }

    @Override
    public boolean isPlaying() {
        // Answered by the manager, not from any state kept in this class.
        return player.isPlaying();
    }

    @Override
    public void seekToPercent(int percent) {
        // The percent is passed to seekTo unchanged; for example, 40 reaches the manager as
        // position 40.
        seekTo(percent);
    }

    @Override
    public void showLoading() {
        if (view != null) view.showLoading();
    }

    @Override
    public int getCurrentPosition() {
        // Returns the last record tick: 12 after the tick for 12 seconds, and 0 before any tick.
        return recordSeconds;
    }

    @Override
    public int getDuration() {
        // Same value as getCurrentPosition.
        return recordSeconds;
    }

    /**
     * Binds the page's device: its player target, SDK device and view device.
     */
    @Override
    public void setData(String data) {
        // Both manager calls receive the same string, and the device id is set first.
        player.setDeviceId(data);
        player.onTitleChange(data);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        player.onLoadingChange(visible);
    }

    @Override
    public void setCover(String cover) {
        player.onSnapshotChange(cover);
    }

    @Override
    public void setUrl(String url) {
        player.onDeviceChange(url);
    }

    @Override
    public void setStateListener(AudioDataCallback callback) {
        // Audio data goes from the manager to the callback; this presenter never sees it.
        player.setAudioDataCallback(callback);
    }
}
