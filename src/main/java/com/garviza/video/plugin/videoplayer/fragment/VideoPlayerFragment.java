/*
 * Runs live video for one device path, sSavedPath, on a ScaleTextureView. syncAppendData2 is the
 * entry point: it loads the device from DeviceCache, creates the IjkVideoPresenter if none exists,
 * registers itself as the callback, and starts live playback when the device is neither offline
 * nor asleep and the fragment is neither paused nor destroyed. The flags paused, destroyed,
 * liveRequested and syncDone decide whether lifecycle calls reach the presenter. uiHandler carries
 * the loading message and the delayed reconnect check, and all pending messages are dropped in
 * onDestroy.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.config.PlayerMode;
import com.garviza.video.plugin.c314.zip.NetworkType;
import com.garviza.video.plugin.c314.zip.NetworkUtil;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.player.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.StatusListener;
import com.fenravio.libijkplayer.widget.IjkLoadingView;
import com.fenravio.libijkplayer.widget.RockerView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the live video surface and drives IjkVideoPresenter. It turns PlaybackStatus changes into
 * EventBus posts and turns rocker directions into PTZ commands. It registers on EventBus and
 * PlaybackStatus in onCreateView and unregisters from both in onDestroy.
 */
public class VideoPlayerFragment extends BaseVideoFragment2 implements VideoPlayer.CellularListener, IjkVideoPresenter.PlayerCallback, StatusListener {
    protected final int mediaType = 2;
    private boolean hasPtzPermission = true;
    /**
     * When true, syncAppendData2 skips starting live for non-guest users; guests start regardless.
     * It is set from outside through setLiveRequested.
     */
    private boolean liveRequested = false;
    /**
     * Set by onDirectionChanged while the rocker is moved and cleared by onPlaybackFinished before
     * the stop command is sent.
     */
    private boolean isChangingDirection = false;
    /**
     * Last play state handled by onPlayStateChanged; a repeat of the same state is ignored.
     */
    private PlaybackStatus.PlayState videoStatus;
    @BindView(R.id.surfaceview)
    ScaleTextureView surfaceview;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.ijkloading_view)
    IjkLoadingView ijkLoading;
    protected int loadState = 30;

    protected int defaultScale = 95;
    long timeoutMs = 160;

    boolean wasPlaying = false;
    boolean destroyed = false;
    private boolean syncDone = false;
    private boolean paused = false;
    /**
     * Null until the first syncAppendData2, which is why most methods check it before use.
     */
    IjkVideoPresenter playerController;
    int pageIndex = 0;
    private int pendingState = 0;
    static final String TAG = "VideoPlayerFragment";
    /**
     * Bound to the main looper, so LoadingHandler messages and reconnectRunnable run on the UI
     * thread whatever thread posts them.
     */
    final Handler uiHandler = new LoadingHandler(this, Looper.getMainLooper());
    /**
     * volatile makes writes visible to reads on other threads without locking; it is cleared when
     * playback reaches Playing.
     */
    volatile boolean isLoadingLive = false;
    private Runnable reconnectRunnable = new NetworkStatusChecker(this);
    /**
     * Static, so the time of the latest sync is shared by every instance of this fragment.
     */
    private static long lastSyncTime;
    public static boolean sDebugEnabled;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are reapplied only when the orientation really changed; screenOrientation is not
        // declared in this class.
        if (screenOrientation != newConfig.orientation) {
            screenOrientation = newConfig.orientation;
            adjustScaleTextMargin(screenOrientation);
        }
    }

    private static final float PORTRAIT_MARGIN_DP = 16;

    private static final float LANDSCAPE_MARGIN_DP = 24;

    /**
     * Sets the scale label's left margin to 24dp in landscape and 16dp otherwise, converted to
     * pixels by DensityUtil; it does nothing when the label is not in a RelativeLayout or there is
     * no context.
     */
    private void adjustScaleTextMargin(int orientation) {
        Log.d(TAG, "adjustScaleTextMargin" + "，mOrientation" + orientation);
        ViewGroup.LayoutParams layoutParams = tvScale.getLayoutParams();
        Context context = getContext();
        if (layoutParams instanceof RelativeLayout.LayoutParams && context != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = DensityUtil.dpToPx(context, LANDSCAPE_MARGIN_DP);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = DensityUtil.dpToPx(context, PORTRAIT_MARGIN_DP);
            }
            // Setting the params again makes the view lay out with the changed margin.
            tvScale.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so container is not used and the root's layout params are
        // not resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.hq_fragment_player, null);
        ButterKnife.bind(this, view);
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice
        // when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        surfaceview.setSurfaceTextureListener(new VideoPlayerSurfaceListener(this));
        // Adds the PlaybackStatus listener that drives onPlayStateChanged and the voice callbacks;
        // it is removed in onDestroy, not when the view goes away.
        PlaybackStatus.getInstance().addListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set first so that a later syncAppendData2 call will not start live.
        destroyed = true;

        if (playerController != null) {
            playerController.stopLive();
        }

        if (uiHandler != null) {
            // The removeCallbacksAndMessages(null) that follows already clears every pending
            // message and runnable, including reconnectRunnable.
            uiHandler.removeMessages(LoadingHandler.ACTION_LOAD);
            uiHandler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);
        PlaybackStatus.getInstance().removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(EventBusInfo eventBusInfo) {
        // posted when playback gets disconnected
        if (eventBusInfo.getCmd() == 400013) {
            // Removing before posting restarts the one-second delay, so a quick burst of these
            // events leads to a single reconnect check.
            uiHandler.removeCallbacks(reconnectRunnable);
            uiHandler.postDelayed(reconnectRunnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w(TAG, "onPause");
        // While paused is true, syncAppendData2 will not start live; onResume clears it.
        paused = true;
        if (playerController != null) {
            playerController.onPause();
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        paused = false;
        // Resumes only after a sync has completed and while the device is neither asleep nor
        // offline.
        if (playerController != null && device != null && device.getOnlineType() != OnlineType.SLEEP && syncDone
                && device.getOnlineType() != OnlineType.OFFLINE) {
            // On mobile data the player resumes only if FileUtils.isDeviceLocal accepts the path
            // or the user is a guest; on other networks it resumes.
            if (!NetStateBaseUtil.isMobileConnected() || FileUtils.isDeviceLocal(sSavedPath) ||
                    VelravikApplication.getInstance().getGuest()) {
                Log.d(TAG, "NetUtil.getNetType(mContext) = " + NetworkUtil.getNetworkType2(BaseApplication.appContext));
                // With no network at all (NetworkType.NOME) the method returns and the player
                // stays paused.
                if (NetworkUtil.getNetworkType2(BaseApplication.appContext) == NetworkType.NOME) {
                    return;
                }
                playerController.onResume();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public void syncAppendData2() {
        Log.d(TAG, "syncAppendData()");
        lastSyncTime = System.currentTimeMillis();
        loadDevice();
        applyStoredScale();
        initPlayerSettings();

        // Later syncs reuse the existing presenter, but setCallback still runs every time.
        if (playerController == null) {
            playerController = new IjkVideoPresenter(getContext(), sSavedPath, surfaceview);
        }
        playerController.setCallback(this);
        // Live starts only when the device is neither offline nor asleep, the fragment is neither
        // destroyed nor paused, and the user is a guest or live has not yet been requested.
        if (device.getOnlineType() != OnlineType.OFFLINE && device.getOnlineType() != OnlineType.SLEEP
                && (VelravikApplication.getInstance().getGuest() || !liveRequested)
                && !destroyed && !paused) {
            startLive2();
        }
        // syncDone is set even when live was not started, so a later onResume may resume the
        // presenter.
        syncDone = true;
    }

    private void initPlayerSettings() {
        MediaPlayerController.getInstance(activity).setEventListener(new VideoPlayerCmdListener(this));

        // Stored audio route flag, false by default; when it is false, both the playback helper
        // and AudioControlManager use the legacy VoIP channel, and when it is true neither does.
        boolean isSpeakerOn = LocalFileUtil.getBoolean("SP_EXTRA_SETTING_AUDIO_ROUTE", false);
        MediaPlayerController.getInstance(getContext()).playbackHelper.useLegacyVoipChannel = !isSpeakerOn;
        AudioControlManager.getInstance().legacyVoipChannel = !isSpeakerOn;
    }

    private void applyStoredScale() {
        // The key joins "SCALE_" with the formatted device id, so each device keeps its own zoom;
        // PlayerMode.DEFAULT_SCALE is used when nothing is stored.
        float storedScale = LocalFileUtil.getFloat("SCALE_" + DeviceIdUtil.formatId(sSavedPath), PlayerMode.DEFAULT_SCALE);
        if (playerController != null) {
            playerController.setScale2(storedScale);
        }
    }


    @Override
    public void updateFlags(boolean hasPTZPermission, boolean hasAlarmPermission, boolean hasChokePermission,
                            boolean hasTimelapsePermission, boolean hasSetQualityPermission) {
        super.updateFlags(hasPTZPermission, hasAlarmPermission, hasChokePermission, hasTimelapsePermission, hasSetQualityPermission);
        // Keeps the PTZ flag after the base class has taken all five flags.
        this.hasPtzPermission = hasPTZPermission;
    }

    @Override
    public void onDirectionChanged(RockerView.RockerDirection direction) {
        Log.d(TAG, "changDeviceDirection,direction:" + direction + ",hasPTZPermission:" +
                hasPtzPermission + ",isChangingDiretion:" + isChangingDirection);
        isChangingDirection = true;
        // A command is sent on every direction change, with no throttling here.
        sendPtzCommand(direction);
    }

    @Override
    public void onPlaybackFinished() {
        // Posting through tvScale runs the hide on the label's UI thread.
        tvScale.post(new HideScaleRunnable(this));
        isChangingDirection = false;
        // DIRECTION_CENTER falls to the default case in sendPtzCommand and sends PTZ.STOP, which
        // halts the camera when the rocker is released.
        sendPtzCommand(RockerView.RockerDirection.DIRECTION_CENTER);
    }

    public void sendPtzCommand(RockerView.RockerDirection direction) {
        // Any direction not listed, center included, sends PTZ.STOP; for example DIRECTION_UP
        // sends MOVE_UP.
        PTZ ptz = PTZ.STOP;
        switch (direction) {
            case DIRECTION_DOWN:
                ptz = PTZ.MOVE_DOWN;
                break;
            case DIRECTION_UP:
                ptz = PTZ.MOVE_UP;
                break;
            case DIRECTION_RIGHT:
                ptz = PTZ.MOVE_RIGHT;
                break;
            case DIRECTION_LEFT:
                ptz = PTZ.MOVE_LEFT;
                break;
            default:
                break;
        }
        MediaPlayerController.getInstance(activity).moveDevicePtz(sSavedPath, ptz);
    }

    @Override
    public void onPlayStateChanged(PlaybackStatus.PlayState playState) {
        // A null state is logged and dropped without changing videoStatus.
        if (playState == null) {
            Log.w(TAG, "videoStatus == null!");
            return;
        } else {
            Log.d(TAG, "onVideoStatusChange,PlayStatus.VideoStatus = " + playState);
        }

        // Because of this check, a repeated Play_Disconnect posts only one 400013 event until some
        // other state arrives in between.
        if (videoStatus == playState) return;
        videoStatus = playState;
        switch (videoStatus) {
            case Playing:
                isLoadingLive = false;
                // Reaching Playing ends loading: onPlayError cancels the queued loading message,
                // shows the surface, hides the spinner and posts EventBusInfo(1, 1).
                onPlayError();
                break;
            case Play_Disconnect:
                // The smart-home flavor reports the disconnect as a plugin event whose name
                // follows the play type: either cloud type gives "1002", SD playback gives "1003",
                // and any other type or a missing presenter gives "1001".
                if (VelravikApplication.isSmartHomeFlavor()) {
                    String eventName = "1001";
                    if (playerController != null) {
                        PlayType playType = playerController.getPlayType();
                        if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                            eventName = "1002";
                        } else if (playType == PlayType.SD_PLAYTYPE) {
                            eventName = "1003";
                        }
                    }
                    // The value is the local clock minus getServerTime(); for example, 10000 local
                    // and 4000 from the server gives 6000.
                    long serverTime = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(
                            VelravikApplication.getInstance().getPluginKey(), eventName, 2, serverTime, "CONNECT_CLOSE"
                    );
                }
                Log.w(TAG, "NetUtil.getNetType(mContext) 111 =" + NetworkUtil.getNetworkType2(BaseApplication.appContext));
                // onEventChange in this same fragment receives this post and schedules the
                // reconnect check one second later.
                EventBus.getDefault().post(new EventBusInfo(400013, System.currentTimeMillis()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayModeChanged(PlayType playType) {
        if (playType == null) {
            Log.w(TAG, "playType == null!");
        }
    }


    @Override
    public void onPlayError() {
        Log.d(TAG, "onPlaying()");
        // Removes any queued ACTION_LOAD so the loading handler does not run after the surface is
        // shown.
        uiHandler.removeMessages(LoadingHandler.ACTION_LOAD);
        surfaceview.setVisibility(View.VISIBLE);
        showLoadingView(false);
        EventBus.getDefault().post(new EventBusInfo(1, 1));
    }

    @Override
    public void onSlideReleased() {
        EventBus.getDefault().post(new EventBusInfo(100011, 1));
    }

    void loadDevice() {
        device = DeviceCache.getInstance().getDevice(sSavedPath);
        Log.w(TAG, "device satatus=" + device.getOnlineType());
    }

    public boolean isLiveRequested() {
        return liveRequested;
    }

    public void setLiveRequested(boolean liveRequested) {
        this.liveRequested = liveRequested;
    }

    public void startLive2() {
        Log.d(TAG, "startLive()");
        // Clears any queued loading message and then queues one new ACTION_LOAD before asking the
        // presenter to play, so each start leaves a single loading message pending.
        uiHandler.removeMessages(LoadingHandler.ACTION_LOAD);
        loadState = 1;
        uiHandler.sendEmptyMessage(LoadingHandler.ACTION_LOAD);
        Log.d(TAG, "startLive and send msg ACTION_LOAD");
        if (playerController != null) {
            playerController.playLive();
        }
    }

    public void setLoadingLive(boolean loadingLive) {
        isLoadingLive = loadingLive;
    }

    public void pausePlayer() {
        if (playerController != null) {
            playerController.onPause();
        }
    }

    public void resumePlayer() {
        if (playerController != null) {
            playerController.onResume();
        }
    }

    public void restartLive() {
        // Calls startLive2 directly, without stopping the current stream first.
        startLive2();
    }

    public void removeLoading() {
        Log.d(TAG, "removeLoading()");
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeMessages(LoadingHandler.ACTION_LOAD);
            showLoadingView(false);
        }
    }

    /**
     * Unlike removeLoading, this also stops the live stream on the presenter.
     */
    public void cancelLoad() {
        uiHandler.removeMessages(LoadingHandler.ACTION_LOAD);
        Log.d(TAG, "remove msg ACTION_LOAD");
        showLoadingView(false);
        if (playerController != null) {
            playerController.stopLive();
        }
    }

    public void showLoadingView(boolean isLoading) {
        Log.dTrace(TAG, "showVideoLoadingView=" + isLoading);
        // ijkLoading is null before binding and after unbind, so calls made then are logged and
        // ignored.
        if (ijkLoading == null) {
            Log.e(TAG, "showVideoLoadingView, unexpected null view");
            return;
        }
        ijkLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onVoiceEnabledChanged(boolean enabled) {
    }

    @Override
    public void onVoiceTalkChanged(PlaybackStatus.VoiceState voiceState, PlaybackStatus.TalkState talkState, boolean micOpen) {
        // Valid states cause no action; only null states are logged.
        if (talkState == null || voiceState == null) {
            Log.w(TAG, "voiceStatus or talkStatus == null!");
            return;
        }
    }

    @Override
    public boolean isCellularWarningNeeded() {
        return false;
    }


    public void setNotified(boolean isOpen) {
        Log.d(TAG + "_voice", "openOrCloseAudio(),isOpen =" + isOpen);
        // Passes isOpen to the presenter's setVoiceEnabled; nothing happens before the presenter
        // exists.
        if (playerController != null) {
            playerController.setVoiceEnabled(isOpen);
        }
    }

    @Override
    public void onScaleChanged(float speed) {
        // The label update is posted to the UI thread along with the reported value.
        tvScale.post(new ShowScaleRunnable(this, speed));
    }

    public void startRecording() {
        if (playerController != null) {
            DeviceStorageInfo localFileManager = VelravikApplication.getInstance().getLocalFileManager();
            // dir is null when there is no file manager or it has no storage path; FilePathUtil
            // receives that null as it is.
            String dir = (localFileManager != null && localFileManager.getStoragePath() != null) ? localFileManager.getStoragePath() : null;
            // device must already be loaded by syncAppendData2.
            String fileName = FilePathUtil.generateRecordingFileName(device.getChannelNum(), "mp4");
            String path = FilePathUtil.getRecordingFilePath(
                    VelravikApplication.getInstance().getApplicationContext(), dir, fileName);
            playerController.startRecord(path);
            // The 400005 event is posted only after startRecord has been called on the presenter.
            EventBus.getDefault().post(new EventBusInfo(400005, 1));
        }
    }

    public void muteAudio() {
        if (playerController != null) {
            // Same effect as setTalking(false).
            playerController.setTalkEnabled(false);
        }
    }


    public void setTalking(boolean isToTalking) {
        Log.d(TAG, "setTalking,isToTalking:" + isToTalking);
        if (playerController != null) {
            playerController.setTalkEnabled(isToTalking);
        }
    }

    public String getCurrentUrl() {
        String path = null;
        if (playerController != null) {
            // Stops recording and returns the path the presenter reports; the result is null when
            // there is no presenter.
            path = playerController.stopRecord();
        }
        return path;
    }

    public void playLocalRecord() {
        DeviceStorageInfo localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        if (playerController != null && localFileManager != null) {
            // Results are observed on the Android main thread, so VideoPlayerPhotoCallback runs on
            // the UI thread.
            playerController.takeSnapshot(activity, localFileManager.getStoragePath(), false)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new VideoPlayerPhotoCallback(this));
        }
    }

    public void onProgress(int rate) {
        DeviceStorageInfo localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        // The rate value becomes part of the preset image path as text, for example 3 becomes "3".
        String dir = localFileManager != null ? FilePathUtil.getPspImagePath(VelravikApplication.getInstance().getContext(), localFileManager.getStoragePath(), "" + rate) : null;
        // A null or empty path stops the method before any snapshot is taken.
        if (TextUtils.isEmpty(dir)) {
            Log.w(TAG, "no storage path for the preset image");
            return;
        }
        playerController.takeSnapshot(activity, dir, true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PspImageEventAction(this));
    }

    public void setQuality(int quality) {
        if (playerController != null) {
            // Runs only once a presenter exists, but the quality command itself goes through
            // DeviceCommands for sSavedPath.
            DeviceCommands.setVideoQualityDefault(sSavedPath, quality);
        }
    }


    @Override
    public void setCellularAutoPlay(boolean isStartTalk) {
    }

}
