/*
 * Abstract base for a player that holds device, channel, SDK player and listener references and
 * runs a once-a-second tick. It gives every event a hook with an empty body, so subclasses
 * override only the events they handle. startTimer schedules a PlaybackTickTask, which increments
 * tickCount and reports it through stateListener as RUNNING. resetTimer zeroes the count and
 * cancels both the task and the timer. Subclasses must implement onPlayerMessage; the getters
 * return fixed defaults.
 */
package com.zendanor.video.player;

import com.velravik.player.SPlayer;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.controller.PlayTarget;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.ChannelGroup;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.player.model.LocalSource;
import com.velravik.player.model.SdSource;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.core.listener.CloudListener;
import com.zendanor.video.core.listener.ControlListener;
import com.zendanor.video.core.listener.DataListener;
import com.zendanor.video.player.control.ErrorInfo;
import com.zendanor.video.core.listener.EventListener;
import com.zendanor.video.core.listener.StateListener;
import com.zendanor.video.device.bean.VideoDevice;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePlayer {
    /**
     * Public, so callers can assign it directly as well as through setDeviceId.
     */
    public String deviceId;
    public SPlayer sPlayer;
    protected VideoDevice device;
    protected String channelId;
    protected String password;
    protected PlayTarget playTarget;
    protected ChannelGroup channelGroup;
    protected DeviceDownloadInfo downloadInfo;
    protected LocalSource localSource;
    protected DeviceGroup deviceGroup;
    protected SdSource playWindow;
    protected ControlListener controlListener;
    protected StateListener stateListener;
    protected DataListener dataListener;
    public CloudListener cloudListener;
    public EventListener eventListener;
    protected DeviceListProvider deviceListProvider;
    protected Device sdkDevice;
    protected boolean paused;
    protected String filePath;
    protected int[] resolutionSizes;
    protected DeviceCategory deviceCategory;
    public boolean muted;

    /**
     * These three fields are package-private, not private, so PlaybackTickTask in the same package
     * can advance tickCount. tickCount holds the ticks since the last resetTimer.
     */
    TimerTask tickTask;
    Timer tickTimer;
    int tickCount;

    public BasePlayer() {

    }

    /**
     * Each null check stops a repeated call from building a second task or scheduling twice, so
     * calling again while running does nothing. The first tick runs at once and then every 1000
     * ms, so tickCount reads 1 at start, 2 after one second and 3 after two.
     */
    protected void startTimer() {
        if (tickTask == null) {
            tickTask = new PlaybackTickTask(this);
        }
        if (tickTimer == null) {
            tickTimer = new Timer();
            // Timer.schedule rejects a task that was already scheduled or cancelled, and a
            // cancelled Timer accepts no new tasks, so startTimer only works after resetTimer has
            // cleared both references.
            tickTimer.schedule(tickTask, 0, 1000);
        }
    }

    /**
     * Cancels the task and the timer's background thread, then nulls both fields so the next
     * startTimer builds fresh ones. When no timer is running, only the count is changed.
     */
    protected void resetTimer() {
        // Zeroed here, so the next startTimer counts from 1 again.
        tickCount = 0;
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
    }

    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCloudListener(CloudListener cloudListener) {
        this.cloudListener = cloudListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * PlaybackTickTask calls this listener on the Timer's background thread at every tick. It must
     * therefore be set before startTimer is called.
     */
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDevice(VideoDevice device) {
        this.device = device;
    }

    /**
     * The hooks from here on have empty bodies. A subclass overrides only the events it cares
     * about, and the rest are ignored.
     */
    public void onPlayStart() {

    }

    public void onPlayStop() {

    }

    public void onPlayPause() {

    }

    public void onPlayResume() {

    }

    public void onSuspend() {

    }

    public void onResume() {

    }

    public void onReady() {

    }

    public void onDestroy() {

    }

    public void onSpeedChange(int index, float speed) {

    }

    public void onTimeUpdate(long time) {

    }

    public void onFrameUpdate(long frame, int loss) {

    }

    public void onStreamInfo(long recvSize, int recvFps, int lostCount, long lostSize, boolean isHardware) {

    }

    public void onRangeUpdate(long begin, long length) {

    }

    public void onProgressUpdate(long progress, long loss, int speed) {

    }

    public void onPlayerEvent(AudioDataCallback event) {
    }

    public void onBack() {
    }

    public void onSurfaceChange(DeviceGroup surface) {

    }

    public void onWindowChange(SdSource window) {

    }

    public void onRenderChange(DeviceDownloadInfo render) {

    }

    /**
     * The one abstract hook: every concrete player must handle PlayState messages itself.
     */
    public abstract void onPlayerMessage(PlayState playState);

    public void onTouch() {
    }

    public void onFlipChange(FlipType flip) {

    }

    public void onPushReceived(PushMsg pushMsg, int posType) {
    }

    public void onPlaybackEvent(DeviceCategory event) {

    }

    public void onLock() {

    }

    public void onUnlock() {

    }

    public void onRotate() {

    }

    public void onMessage(String msg) {

    }

    public void onTrafficReport(String channelId, TrafficMonitorHelper.TrafficReport report) {

    }

    public void onErrorInfo(String code, ErrorInfo errorInfo) {
    }

    public void onPushListReceived(List<PushMsg> list) {

    }

    public void onNetworkChange(boolean isWifi) {

    }

    public void onQualityChange(boolean isQuality, float quality) {

    }

    public void onQualityWindowChange(boolean isQuality, float quality, WindowMode windowMode) {

    }

    public void onQualityDevicesChange(boolean isQuality, float quality, WindowMode windowMode, List<Device> list) {

    }

    public void onPrev() {

    }

    public void onNext() {

    }

    public void onRecordStateChange(boolean isRecord, long totalTime, int error, boolean recordSuccess, String channelId, int recordState) {

    }

    public void onToggleChange(boolean left, boolean right) {

    }

    public void onResolutionsChange(int[] resList) {

    }

    public void onStop() {

    }

    public void onTripleToggleChange(boolean first, boolean second, boolean third) {
    }

    public void onBufferChange(long received) {

    }

    public void onBufferInfo(long totalSize, int totalCount) {
    }

    public void onRefresh() {

    }

    public void onPlaybackBound(DeviceCategory event) {

    }

    public void onNameChange(String channelName) {

    }

    public void onDevicesLoaded(List<Device> list) {
    }

    public void onAudioChange(boolean isAudio) {

    }

    public void onAudioVideoChange(boolean isAudio, boolean isVideo) {

    }

    public void onClose() {

    }

    public void onIndexChange(int index) {

    }

    public void onSeek(long percent) {

    }

    public void onSeekInfo(long percent, int time) {

    }

    public void onMuteChange(boolean isMute) {

    }

    public void onRetry() {

    }

    public void onErrorCode(int code) {
    }

    public void onDurationChange(long duration) {

    }

    public void onUrlChange(String url) {

    }

    public void onFullscreenChange(boolean fullVideo) {

    }

    public void onEnd() {

    }

    public void onStatusCode(int statusCode) {

    }

    public void onTokenChange(String token) {

    }

    public void onLoadingChange(boolean isBuffering) {

    }

    public void onReconnect() {

    }

    public void onProgressChange(int progress) {

    }

    public void onSnapshotChange(String data) {

    }

    public void onRecordingChange(boolean isRecording) {

    }

    public void onInit() {
    }

    public void onTitleChange(String title) {
    }

    public void onSwitch() {

    }

    public void onClear() {

    }

    public void onFinish() {

    }

    public void onReset() {

    }

    /**
     * These three getters return fixed defaults (0, 0 and false) until a subclass overrides them.
     * Callers that use the base type therefore see a stopped player with no channels and zero
     * volume.
     */
    public int getChannelCount() {

        return 0;
    }

    public int getVolume() {

        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

}
