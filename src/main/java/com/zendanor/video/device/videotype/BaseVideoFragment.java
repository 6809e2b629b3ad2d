/*
 * Base fragment for device video pages. It picks a PlayPresenterImpl and a window layout from
 * playMode, sizes the SPlayer view, and turns presenter state callbacks into hooks that subclasses
 * can override. Calls should run in this order: onAttach stores activity, then setDeviceId and
 * setPlayMode, then initPresenter, then initPlayer or startDefaultPlay. Every player call goes
 * through playPresenter, which onDestroy releases. Screenshot results and calibration status
 * arrive as broadcasts registered on the stored activity and are passed to showMessage or
 * onStatusReceived. Video states reach the abstract video hooks, while audio, talk and play states
 * reach empty hooks.
 */
package com.zendanor.video.device.videotype;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.config.PlayerMode;
import com.velravik.player.DensityUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.PlayState;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.player.manager.SuspendManager;
import com.zendanor.video.player.manager.media.MediaController;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.playback.view.PlayerControl;
import com.zendanor.video.cloudsd.presenter.PlayPresenterImpl;
import com.zendanor.video.device.view.DeviceSettingsView;
import com.zendanor.video.device.view.PlaybackView;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

/**
 * <p/>
 * Base: 设备向播放，提供了播放器的设置（针对不同设备有不同适配），回放和取实时流录像拍照，以及Activity间通信的处理
 * 1. 设备向播放
 * 2. 拍照录像
 * 3. Activity与Fragment之间的通信机制
 */
public abstract class BaseVideoFragment extends BaseFragment implements PlaybackView, DeviceSettingsView {

    private static final String LOG_TAG = "BaseVideoF";

    /**
     * Channel devices, passed to the presenter and the window setup only in
     * ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN mode.
     */
    protected List<Device> deviceList;
    /**
     * 广播
     */
    public static final String ACTION_CALIBRATING_STATUS = "CalibratingStatus";
    /**
     * 广播中的数据
     */
    public static final String EXTRA_STATUS = "Status";

    /**
     * Static, so every instance shares it: the last setDeviceId call from any fragment decides
     * which device initPresenter loads from DeviceCache and which id initPlayer hands to the
     * presenter.
     */
    public static String deviceId;

    public int windowType = 1;

    /**
     * Null until setPlayMode is called; initPresenter falls back to ONLINE_IPC, and initPlayer
     * maps the value to a WindowMode.
     */
    public DeviceCategory playMode;

    public Device device;

    @BindView(R.id.splayer)
    public SPlayer splayer;

    /**
     * 所有播放器相关控制都由 playPresenter提供
     */
    public PlayerControl playPresenter;


    protected MediaController mediaController;

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    public void onViewClick(View view) {

    }

    public View getRootView() {
        return rootView;
    }

    protected android.view.View rootView;

    public PlayerControl getPlayPresenter() {
        return playPresenter;
    }

    public Activity activity;

    /**
     * Must run after deviceId is set and splayer is bound, because both feed the presenter. The
     * device list goes to the four-argument constructor only in same-screen multi-channel mode;
     * every other mode uses the three-argument one.
     */
    protected void initPresenter() {
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (playMode == null) {
            playMode = DeviceCategory.ONLINE_IPC;
        }
        if (playMode == DeviceCategory.ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN) {
            playPresenter = new PlayPresenterImpl(this, playMode, splayer, deviceList);
        } else {
            playPresenter = new PlayPresenterImpl(this, playMode, splayer);
        }
    }

    /**
     * Same as calling initPlayer with PlayerMode.DEFAULT_RATIO as the width-to-height factor.
     */
    protected void startDefaultPlay() {
        initPlayer(PlayerMode.DEFAULT_RATIO);
    }

    /**
     * Set true in onResume and false in onPause, so it shows whether the fragment is between those
     * two callbacks.
     */
    private boolean resumed = false;

    public boolean isPageResumed() {
        return resumed;
    }

    public void setPlayMode(DeviceCategory playMode) {
        this.playMode = playMode;
    }

    /**
     * Changes only through setUserVisible; setUserVisibleHint does not touch it.
     */
    private boolean userVisible;

    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * 调整视频大小
     *
     * @param width
     * @param factor
     */
    protected void adjustPlayerSize(int width, float factor) {
        // Worked example: width 1080 and factor 1.5 give height 720. The int cast truncates, so a
        // fractional result such as 607.5 becomes 607.
        int height = (int) (width / factor);
        LogUtil.d(LOG_TAG, "adjustPlayerSize, width: " + width + "height: " + height + "factor: " + factor);
        // Each proportion is the player's share of the screen on that axis; for example, 1080 wide
        // on a 1080-pixel screen gives 1.0. The height term divides in float because factor is a
        // float.
        splayer.setProportion((float) width / DensityUtil.getScreenWidth(VelravikApplication.getInstance()), width / factor / DensityUtil.getScreenHeight(VelravikApplication.getInstance()));
        splayer.setAspectRatio(factor);
        // Reuses the view's existing layout params, so splayer must already have them; the new
        // size takes effect only through setLayoutParams.
        ViewGroup.LayoutParams params = splayer.getLayoutParams();
        params.width = width;
        params.height = height;
        splayer.setLayoutParams(params);
    }

    /**
     * Delegates only to playPresenter.showRecordBar(), so initPresenter must have run first.
     */
    public void pausePlayback() {
        playPresenter.showRecordBar();
    }

    /**
     * 根据播放模式初始化播放窗口
     */
    protected void initPlayer(float factor) {

        // Starts as One, which also covers any playMode that none of the branches below match.
        WindowMode windowMode = WindowMode.One;
        if (playMode == DeviceCategory.ONLINE_IPC) {
            windowMode = WindowMode.One;
        } else if (playMode == DeviceCategory.ONLINE_IPC_FOUR) {
            windowMode = WindowMode.Four;
        } else if (playMode == DeviceCategory.ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN) {
            windowMode = WindowMode.MultiChannelSameScreen;

            // Multi-channel mode sets up its windows from deviceList and returns early, skipping
            // the scale, zoom and setData steps that the other modes run.
            playPresenter.setWindowScaleWithDevices(true, PlayerMode.DEFAULT_RATIO, windowMode, deviceList);
            return;

        } else if (playMode == DeviceCategory.ONLINE_NVR) {
            windowMode = WindowMode.Channel;
        } else if (playMode == DeviceCategory.RECORD) {
            windowMode = WindowMode.LocalRecord;
        }
        // For single-device modes, the window scale is applied first, then the zoom from the
        // screen's pixel width and factor, then the device id.
        LogUtil.s("RemoteControlService", "loading-dingwei  SpecialVideoFragment  initPlayer");
        // 设置播放窗口为全屏窗口
        playPresenter.setWindowScale(false, PlayerMode.VIDEO_ASPECT_RATIO, windowMode);
        // 设置播放窗口的宽高
        playPresenter.setZoom(getResources().getDisplayMetrics().widthPixels, factor);

        // 添加Splayer的数据
        playPresenter.setData(deviceId);
    }

    /**
     * Writes the static deviceId that all instances share; call it before initPresenter so the
     * cached device and the presenter data refer to the same id.
     */
    public void setDeviceId(String deviceIdtemp) {
        deviceId = deviceIdtemp;
    }

    /**
     * Delegates only to playPresenter.startSnapshot().
     */
    public void stopPlayback2() {
        playPresenter.startSnapshot();
    }

    ScreenShotReceiver screenShotReceiver;

    /**
     * 截屏结果广播接收器
     */
    protected void registerScreenShotReceiver() {
        // The null check stops repeated calls from registering a second receiver. activity must
        // already be set by onAttach.
        if (screenShotReceiver == null) {
            screenShotReceiver = new ScreenShotReceiver();
            IntentFilter filter = new IntentFilter();

            filter.addAction("Action_Screent_Shot");
            filter.addAction("Action_Screent_Shot_Fail");

            activity.registerReceiver(screenShotReceiver, filter);
        }
    }

    public void registerStatusReceiver() {
        // The filter is built on every call but used only on the first, while statusReceiver is
        // still null.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CALIBRATING_STATUS);
        if (statusReceiver == null) {
            statusReceiver = new StatusReceiver();
            activity.registerReceiver(statusReceiver, intentFilter);
        }
    }

    StatusReceiver statusReceiver;

    public void onStatusReceived(Boolean status) {
    }

    class StatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as false.
            Boolean status = intent.getBooleanExtra(EXTRA_STATUS, false);
            onStatusReceived(status);
        }
    }

    /**
     * 取消广播接收器
     */
    protected void unregisterStatusReceiver() {
        // Clearing the field lets registerStatusReceiver register a new receiver later.
        if (statusReceiver != null) {
            activity.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    class ScreenShotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On success, the saved file path goes to showMessage, which is empty here and left
            // for subclasses to override.
            if ("Action_Screent_Shot".equals(action)) {
                String filePath = intent.getStringExtra("Extra_File_Path");
                LogUtil.s("Often watch position", "Click the screenshot CaptureBroadcastReceiver");
                showMessage(filePath);
            } else if ("Action_Screent_Shot_Fail".equals(action)) {
                // A missing code reads as -1.
                int errorCode = intent.getIntExtra("Extra_Screent_Shot_Fail_Code", -1);
                LogUtil.s("Often watch position", "Click the screenshot CaptureBroadcastReceiver fail " + errorCode);
                // Codes 1 to 6 select specific messages; any other positive code, such as 9, keeps
                // this unknown-error text.
                int errorTips = R.string.screen_shot_error_unknown;
                switch (errorCode) {
                    case 1:
                        errorTips = R.string.screen_shot_error_path;
                        break;
                    case 2:
                        errorTips = R.string.screen_shot_error_bitmap;
                        break;
                    case 3:
                        errorTips = R.string.screen_shot_error_save;
                        break;
                    case 4:
                        errorTips = R.string.screen_shot_error_balck;
                        break;
                    case 5:
                        errorTips = R.string.screen_shot_error_device;
                        break;
                    case 6:
                        errorTips = R.string.screen_shot_error_stream;
                        break;
                    default:
                        break;
                }
                // Zero and negative codes, including the -1 default, show no toast.
                if (errorCode > 0) {
                    ToastUtil.show(getContext(), errorTips);
                }
            }
        }
    }

    protected void unregisterScreenShotReceiver() {
        // Clearing the field lets registerScreenShotReceiver register again later.
        if (screenShotReceiver != null) {
            activity.unregisterReceiver(screenShotReceiver);
            screenShotReceiver = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the context is not an Activity. This stored
        // activity is the one that all receiver registration and onBackClick use.
        activity = (Activity) context;
    }

    public void onClickRecord() {
        playPresenter.clickRecord();
    }

    public void onClickTalk() {
        playPresenter.clickTalk();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because initPresenter may never have run.
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onBackClick(View view) {
        activity.onBackPressed();
    }

    /**
     * Does the same sizing as adjustPlayerSize but logs through LogUtil.s; for example, width 720
     * and factor 16/9 give height 405.
     */
    protected void adjustMobilePlayerSize(int width, float factor) {
        splayer.setProportion((float) width / DensityUtil.getScreenWidth(VelravikApplication.getInstance()),
                (float) width / factor / DensityUtil.getScreenHeight(VelravikApplication.getInstance()));
        splayer.setAspectRatio(factor);
        ViewGroup.LayoutParams params = splayer.getLayoutParams();
        params.width = width;
        int height = (int) (width / factor);
        params.height = height;
        LogUtil.s("Mobile_play", "width: " + width + "height: " + height + "factor: " + factor);
        splayer.setLayoutParams(params);
    }

    @Override
    public void showFile(PlayState playState) {
        LogUtil.e(LOG_TAG, "showAudioState " + playState);
        // STOPPED, IDLE and DIS_CONNECTED all end in onAudioStopped; START_FAIL passes a single
        // space as its message.
        switch (playState) {
            case RUNNING:
                onAudioRunning();
                break;
            case STOPPED:
            case IDLE:
            case DIS_CONNECTED:
                onAudioStopped();
                break;
            case STOP_FAIL:
                showAudioStopError("stop talk failed");
                break;
            case START_FAIL:
                showAudioStartError(" ");
                break;
            case STARTED:
                onAudioStarted();
                break;
            default:
                break;
        }
    }

    @Override
    public void showFileAt(String deviceId, PlayState playState) {
        LogUtil.e(LOG_TAG, "showVideoState " + playState);
        // TIME_OUT and START_FAIL are both reported as a failed start.
        switch (playState) {
            case TIME_OUT:
                onVideoStartFailed();
                break;
            case START_FAIL:
                onVideoStartFailed();
                break;
            case END:
                onVideoEnded();
                break;
            case RUNNING:
                onVideoRunning();
                break;
            case STARTED:
                // On STARTED, the device's SuspendManager is suspended only when the product
                // feature enables it. The deviceId here is the callback's parameter, not the
                // static field.
                if (ProductFeature.get().isSuspend()) {
                    SuspendManager.forDevice(deviceId).suspend();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideFile(PlayState playState) {
        LogUtil.e(LOG_TAG, "showTalkState " + playState);
        // STOPPED, DIS_CONNECTED and IDLE all end in onTalkStopped, while TALK_ALREADY has its own
        // hook.
        switch (playState) {
            case RUNNING:
                onTalkRunning();
                break;
            case STOP_FAIL:
                showTalkStopError("stop talk failed");
                break;
            case START_FAIL:
                // 启动对讲失败
                showTalkStartError("start talk failed");
                break;
            case STARTED:
                onTalkStarted();
                break;
            case STOPPED:
            case DIS_CONNECTED:
            case IDLE:
                onTalkStopped();
                break;
            case TALK_ALREADY:
                showTalkAlready("talk already");
                break;
            default:
                break;
        }
    }

    /**
     * 播放时需要处理的逻辑
     *
     * @param playState
     * @param tip
     */
    @Override
    public void showFileWithPathAndName(PlayState playState, String path, String tip) {
        // Only RUNNING and IDLE are forwarded, with path and tip passed through unchanged; all
        // other states are ignored.
        switch (playState) {
            case RUNNING:
                onPlayRunning(path, tip);
                break;
            case IDLE:
                onPlayIdle(path, tip);
                break;
            default:
                break;
        }
    }

    /**
     * The empty hooks from here on do nothing in this class; subclasses override the ones they
     * need.
     */
    public void onPlayIdle(String path, String tip) {

    }

    public void onPlayRunning(String path, String tip) {

    }

    public void onAudioStarted() {

    }

    @Override
    public void showMessage(String message) {

    }

    public void onAudioStopped() {

    }

    public void onAudioRunning() {

    }

    public void showAudioStartError(String message) {

    }

    public void showAudioStopError(String message) {

    }

    /**
     * Subclasses must implement these three; showFileAt is their only caller in this class.
     */
    public abstract void onVideoEnded();

    public abstract void onVideoStartFailed();

    public abstract void onVideoRunning();

    public void onTalkStarted() {

    }

    public void onTalkStopped() {

    }

    public void onTalkRunning() {

    }

    public void showTalkStartError(String message) {

    }

    public void showTalkStopError(String message) {

    }

    public void showTalkAlready(String message) {

    }
}
