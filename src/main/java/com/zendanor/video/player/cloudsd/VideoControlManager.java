/*
 * Connects an SPlayer view to the app's video devices. It loads a device list from DeviceCache by
 * category, orders it and gives it to a VideoDeviceListProvider and the player. It then turns
 * base-player and player-listener events into SPlayer calls on the current PlayTarget. Most
 * actions first call isCurrentDeviceReady, which fills the shared sdkDevice and device fields from
 * the player's selection, and then act on playTarget, which many callbacks rebuild as windows,
 * channels or sources change. Player callbacks write video, audio, talk and record states back
 * into device and forward them to stateListener. Device commands go through the Velravik SDK,
 * subscribed on an io thread and observed on the main thread.
 */
package com.zendanor.video.player.cloudsd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.VelravikApplication;

import app.audio.AudioRouteManager;
import vendor.trace.event.client.code.Reporter;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.format.IdFormatter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.player.DensityUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.controller.PlayTarget;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.PlayState;
import com.velravik.player.listener.ViewClickListener;
import com.velravik.player.model.ChannelGroup;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.player.model.LocalSource;
import com.velravik.player.model.SdSource;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.video.controller.TrafficMonitor;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.bean.VideoDevice;
import com.zendanor.video.localfile.LocalFileManager;
import com.zendanor.video.player.BasePlayer;
import com.zendanor.video.player.DeviceListProvider;
import com.zendanor.video.player.VideoDeviceListProvider;
import com.zendanor.video.core.listener.DataListener;
import com.zendanor.video.player.control.ErrorInfo;
import com.zendanor.video.core.listener.StateListener;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.TempFileUtils;
import com.zendanor.video.util.ToastUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoControlManager extends BasePlayer implements MediaStateListener, ViewClickListener, DoubleClickListener, ConnectListener {
    private static final String TAG = "VideoControlManager";
    /**
     * Prefix of the preference keys that hold the ids placed in the extra four-window slots.
     * sortDevicesByPriority appends "_1" to "_4" and the home id to it.
     */
    public static final String FOUR_VIDEO_DEVICE_ID_KEY = "Four_video_device_id";
    /**
     * Id prefix for the placeholder devices that onQualityWindowChange builds for four-window
     * mode; the slot index 0 to 3 is appended.
     */
    public static final String VIRTUAL_DEVICE_ID_PREFIX = "4444-";
    /**
     * Alias prefix for the same placeholder devices; the slot index is appended to it in the same
     * way as the id.
     */
    public static final String VIRTUAL_DEVICE_ALIAS = "这是虚构的device";
    /**
     * Holds the running getBaseInfo request or the polling stream started from onErrorInfo.
     * onErrorInfo cancels it before starting a new one, and onReady unsubscribes it.
     */
    private Subscription pollSubscription;
    /**
     * When true, onErrorInfo starts polling at once instead of sending one getBaseInfo request
     * first. Nothing in this class sets it, so it keeps the default false unless code in the same
     * package changes it.
     */
    boolean skipBaseInfoRequest;
    /**
     * Set to "startRecord" when onEnd starts a recording and cleared when onEnd stops it.
     * onPlayerState also clears it and calls onFinish when the stream leaves RUNNING while it is
     * set.
     */
    String recordAction = null;
    /**
     * Path of the recording or playback clip in progress. It is set by startRecordToFile or
     * onRangeUpdate and reported by onRecordStateChanged.
     */
    private String recordFilePath;
    /**
     * Last path passed to playFile. It is stored before the readiness check, so
     * onCaptureStateChanged reports it even when no capture was requested.
     */
    private String pendingCapturePath;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is acted on here. Messages with code 1 are sent by onPlayResume,
            // onTripleToggleChange and captureThumbnail and fall through to default.
            switch (msg.what) {
                case 0://抓图
                    Bundle data = msg.getData();
                    // The bundle carries the PlayTarget as a Serializable under "uniqueId" and the
                    // thumbnail path under "thumbPath", as packed in captureThumbnail.
                    PlayTarget target = (PlayTarget) data.getSerializable("uniqueId");
                    sPlayer.setChannelSource(target, data.getString("thumbPath"), false, true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built in both constructors. It is reset before audio starts, when audio goes IDLE and for
     * RECORD retries, and routed to the default output before talk or RECORD playback starts.
     */
    private AudioRouteManager audioRouteHelper;

    /**
     * Loads the device list for dataType from DeviceCache, orders it, and gives it to the provider
     * and the player. Garage, doorbell, IPC hub and ONLINE_IPC all play as ONLINE_IPC.
     */
    public VideoControlManager(DeviceCategory dataType, SPlayer sPlayer, boolean muted) {
        this.sPlayer = sPlayer;
        this.muted = muted;

        List<Device> devices = null;

        // Every branch except IPC_HUB goes through filterDevices, which drops devices whose type
        // is NVR. The IPC hub list is used as the cache returns it.
        switch (dataType) {
            case GARAGE:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DOORBELL, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case IPC_HUB:
                devices = DeviceCache
                        .getInstance()
                        .getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case ONLINE_IPC:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                List<Device> dvList = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DV, false));
                // ONLINE_IPC shows IPC and DV products together. The IPC devices come first; the
                // sorts below may reorder them.
                devices.addAll(dvList);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            // default sits before ONLINE_NVR, so any other category also loads the filtered IPC
            // list and keeps its own value as deviceCategory.
            default:
            case ONLINE_NVR:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                this.deviceCategory = dataType;
                break;
        }
        // The provider is keyed by the requested dataType, while deviceCategory may have been
        // mapped to ONLINE_IPC above.
        this.deviceListProvider = new VideoDeviceListProvider(dataType);
        // An empty or null list leaves the provider empty and the player's source untouched. Later
        // readiness checks then return false until a source is set.
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            // The comparator sort runs first, so sortDevicesByPriority only moves the current and
            // four-window devices to the front and keeps the rest in comparator order.
            devices = sortDevicesByPriority(devices);
            Log.save(TAG, "<init>, devices[0]=" + IdFormatter.format(devices.get(0).getDeviceId()));
            deviceListProvider.setDevices(devices);
            // For NVR the player is not given the device list here, and the provider starts at
            // channel 0. Other categories take the player's current selected index after
            // setSource.
            if (this.deviceCategory == DeviceCategory.ONLINE_NVR) {
                deviceListProvider.setChannelIndex(0);
            } else {
                sPlayer.setSource(devices);
                deviceListProvider.setChannelIndex(sPlayer.getCurrentSelectedIndex());
            }
        }
        // Listeners are registered after the source is set, so callbacks triggered by setSource do
        // not reach this instance.
        registerPlayerListeners();

        audioRouteHelper = new AudioRouteManager(VelravikApplication.getInstance());
        // The stored setting is negated with a default of false, so useLegacyVoipChannel is true
        // until the setting is saved as true.
        audioRouteHelper.useLegacyVoipChannel = !LocalFileUtil.getBoolean("SP_EXTRA_SETTING_AUDIO_ROUTE", false);
    }

    /**
     * Fills the shared sdkDevice and device fields and reports whether both are non-null. Most
     * commands call it before they touch playTarget, so it also picks up a selection change made
     * in the player.
     */
    private boolean isCurrentDeviceReady() {
        boolean ready = false;
        List<VideoDevice> localDevicesList = deviceListProvider.getVideoDevices();
        if (localDevicesList != null && localDevicesList.size() > 0) {
            // ONLINE_IPC follows the player's selected index. Every other category uses the first
            // provider device and keeps sdkDevice if it was already set.
            switch (deviceCategory) {
                case ONLINE_IPC:
                    Log.i(TAG, "prepareData   ONLINE_IPC   sPlayer.getCurrentSelectedIndex()" + sPlayer.getCurrentSelectedIndex() + "devices.size() : " + localDevicesList.size());
                    // An out-of-range index keeps whatever sdkDevice and device held before, so
                    // the result can still be true for an earlier selection.
                    if (sPlayer.getCurrentSelectedIndex() < localDevicesList.size()) {
                        int index = sPlayer.getCurrentSelectedIndex();
                        Log.i(TAG, "prepareData   ONLINE_IPC  currentSelectedIndex" + index);
                        sdkDevice = (Device) sPlayer.getSourceAt(index);
                        Log.i(TAG, "prepareData   ONLINE_IPC  device.getDeviceId()" + sdkDevice.getDeviceId());
                        // The VideoDevice is looked up by device id in the provider map. A source
                        // that the provider does not know leaves device null, and the check
                        // returns false.
                        setDevice(deviceListProvider.getDeviceMap().get(sdkDevice.getDeviceId()));
                        Log.i(TAG, "prepareData   ONLINE_IPC  currentVideoDevice!=NULL" + (device != null));
                    }
                    break;

                // A blank Device is created only to satisfy the non-null test below; the playback
                // source itself comes from fields set by other callbacks.
                default:
                    if (sdkDevice == null) {
                        sdkDevice = new Device();
                    }
                    setDevice(localDevicesList.get(0));
                    break;
            }
        }

        if (device != null && sdkDevice != null) {
            ready = true;
        }

        return ready;
    }

    /**
     * Starts a local recording of the current channel. recordFilePath is kept for
     * onRecordStateChanged, and a thumbnail path built from the same file name is captured through
     * playFile.
     */
    private void startRecordToFile() {
        // folderName stays null when there is no LocalFileManager or it has no folder;
        // FilePathUtil gets the null as it is.
        String folderName = null;
        if (VelravikApplication.getInstance().getLocalFileManager() != null &&
                VelravikApplication.getInstance().getLocalFileManager().getFolderName() != null) {
            folderName = VelravikApplication.getInstance().getLocalFileManager().getFolderName();
        }

        // The file name is built from the device's channel number with the "mp4" extension, and is
        // then used for both the recording path and the thumbnail path.
        String fileName = FilePathUtil.generateRecordingFileName(sdkDevice.getChannelNum(), "mp4");

        recordFilePath = FilePathUtil.getRecordingFilePath(VelravikApplication.getInstance().getApplicationContext(),
                folderName, fileName);

        String thumbName = FilePathUtil.getThumbnailFilePath(VelravikApplication.getInstance().getApplicationContext(),
                folderName, fileName);

        // Tells the player where to write the recording for the current target before the
        // thumbnail capture is requested.
        sPlayer.setChannelPath(playTarget, recordFilePath);

        playFile(thumbName, false, false);
    }

    /**
     * Playback start is a retry with follow false, which reaches onTripleToggleChange with open
     * false and change true.
     */
    @Override
    public void onPlayStart() {
        onRetry(false);
    }

    /**
     * The base handling runs first, then the player channel for the current target is closed.
     */
    @Override
    public void onPlayStop() {
        super.onPlayStop();

        sPlayer.closeChannel(playTarget);
    }

    /**
     * The split or refresh happens first, so onDoubleClick sees the updated window state when it
     * rebuilds the target.
     */
    @Override
    public void onPlayPause() {
        if (sPlayer.isWindowReady()) {
            sPlayer.splitScreen();
        } else {
            sPlayer.refreshScreens();
        }
        Log.i(TAG, "sPlayer.isIntegrate() :" + sPlayer.isWindowReady());
        onDoubleClick(null);
    }

    /**
     * Sends the code-1 message, which handleMessage ignores, then reselects the current target.
     */
    @Override
    public void onPlayResume() {
        super.onPlayResume();
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 1;
        uiHandler.sendMessage(msg);
        PlayTarget target = playTarget;
        // playTarget is null until a target has been built, and selecting a null target is
        // skipped.
        if (target != null) {
            sPlayer.selectChannel(target);
        }
    }

    /**
     * Both constructors call this; it makes this instance the player's media-state, single-click,
     * double-click and connect listener.
     */
    public void registerPlayerListeners() {
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);
    }

    /**
     * Toggles two-way talk from the current talk state. Active or stop-failed talk is stopped
     * through onReset, and idle, stopped or failed talk is started through onRefresh with a tip
     * toast. Nothing happens when the device is not ready.
     */
    @Override
    public void onReconnect() {
        LogUtil.s("clickTalk", "isTalking   clickTalk");
        if (isCurrentDeviceReady()) {
            switch (device.getTalkState(device.getChan_num())) {
                case RUNNING:
                case STARTED:
                case STARTING:
                case STOP_FAIL:
                    LogUtil.s("clickTalk", "isTalking   clickTalk STOP_FAIL");
                    onReset();
                    break;

                case IDLE:
                case STOPPED:
                case STOPPING:
                case TIME_OUT:
                case START_FAIL:
                    LogUtil.s("clickTalk", "isTalking   clickTalk IDLE");
                    onRefresh();
                    ToastUtil.showToast(BaseApplication.instance, R.string.talk_tip);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Resets the audio route and calls stopAudio with (follow, true). startAudioOutput differs
     * only in passing (false, follow).
     */
    public void startAudio(boolean follow) {
        if (isCurrentDeviceReady()) {
            audioRouteHelper.reset();
            sPlayer.stopAudio(playTarget, follow, true);
        }
    }

    public void startAudioOutput(boolean follow) {
        if (isCurrentDeviceReady()) {
            audioRouteHelper.reset();
            sPlayer.stopAudio(playTarget, false, follow);
        }
    }

    /**
     * Passes (follow, true) to stopTalk; stopTalkOutput passes (false, follow). Both need a ready
     * device.
     */
    public void startTalkOutput(boolean follow) {
        if (isCurrentDeviceReady()) {
            sPlayer.stopTalk(playTarget, follow, true);
        }
    }

    public void stopTalkOutput(boolean follow) {
        if (isCurrentDeviceReady()) {
            sPlayer.stopTalk(playTarget, false, follow);
        }
    }

    /**
     * Reports the audio state of the current channel, not the video state. device must already be
     * set, since there is no null check here.
     */
    @Override
    public boolean isPlaying() {
        PlayState audioState = device.getAudioState(device.getChan_num());
        switch (audioState) {
            case RUNNING:
            case STARTED:
            case STARTING:
                return true;
        }
        return false;
    }

    /**
     * Base handling first, then the current target's channel is paused; onUnlock resumes it.
     */
    @Override
    public void onBack() {
        super.onBack();
        sPlayer.pauseChannel(playTarget);
    }

    @Override
    public void onTouch() {
        if (isCurrentDeviceReady()) {
            if (deviceCategory != DeviceCategory.RECORD) {
                sPlayer.setCardPlay(true);
            }
            // Each category gets its own PlayTarget, and the data pushed to sPlayer comes from
            // earlier callbacks. playWindow comes from onWindowChange, and resolutionSizes and
            // channelGroup come from initSingleDevice. deviceGroup and channelId come from
            // onSurfaceChange, downloadInfo and filePath from onRenderChange, and localSource and
            // password from onDeviceListChange. Categories not listed leave playTarget as it was.
            switch (deviceCategory) {
                case ONLINE_IPC:
                case GARAGE:
                case DOORBELL:
                    sPlayer.setCardPlay(true);
                    playTarget = new PlayTarget.Device(deviceId);
                    if (device.getOnlineType() != OnlineType.ONLINE) {
                    }
                    break;

                case ONLINE_NVR:
                    DeviceType deviceType = sdkDevice.getDeviceType();
                    switch (deviceType) {
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            playTarget = new PlayTarget.NvrSplit(playWindow.getChannels());
                            sPlayer.setSource(playWindow);
                            break;

                        default:
                            playTarget = new PlayTarget.Channels(resolutionSizes);
                            sPlayer.setSource(channelGroup);
                            break;
                    }
                    break;

                case CLOUD:
                case CLOUD_SINGLE:
                    playTarget = new PlayTarget.Cloud(channelId);
                    sPlayer.setSource(deviceGroup);
                    sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;

                case DISK:
                    playTarget = new PlayTarget.Disk(filePath);
                    sPlayer.setSource(downloadInfo);
                    break;

                case RECORD:
                    playTarget = new PlayTarget.Record(password);
                    sPlayer.setSource(localSource);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Does nothing until a target exists. With the suspend feature it calls the audio and talk
     * calls with true and retries with follow true. Otherwise it uses the output variants,
     * reconnects the channel through onFinish and retries through onPlayStart with follow false.
     */
    @Override
    public void onLock() {
        if (playTarget != null) {
            if (ProductFeature.get().isSuspend()) {
                startAudio(true);
                startTalkOutput(true);
                onRetry(true);
            } else {
                startAudioOutput(true);
                stopTalkOutput(true);
                onFinish();
                onPlayStart();
            }
        }
    }

    /**
     * Base handling first, then the channel paused by onBack is resumed.
     */
    @Override
    public void onUnlock() {
        super.onUnlock();
        sPlayer.resumeChannel(playTarget);
    }

    /**
     * Passes the current target to the player's timeout handling.
     */
    @Override
    public void onRotate() {
        sPlayer.handleTimeout(playTarget);
    }

    /**
     * Routes audio to the default output and registers the headset receiver before talk resumes,
     * so talk starts on the chosen route.
     */
    @Override
    public void onPrev() {
        if (isCurrentDeviceReady()) {
            audioRouteHelper.routeToDefault();
            audioRouteHelper.registerHeadsetReceiver();
            sPlayer.resumeTalk(playTarget);
        }
    }

    /**
     * Starts talk on the current target; onReconnect uses this for idle or failed talk.
     */
    @Override
    public void onRefresh() {
        if (isCurrentDeviceReady()) {
            sPlayer.startTalk(playTarget);
        }
    }

    @Override
    protected void startTimer() {
        super.startTimer();
    }

    /**
     * Goes through onFullscreenChange, which ends in startVideo(true, true).
     */
    @Override
    public void onSwitch() {
        onFullscreenChange(true);
    }

    /**
     * Calls startAudio with follow false; onToggleChange and onAudioClick use it to stop the audio
     * side before a restart.
     */
    @Override
    public void onClear() {
        startAudio(false);
    }

    /**
     * Resets the base timer and reconnects the current channel. Record stop, onLock,
     * onToggleChange and onDoubleClick use it.
     */
    @Override
    public void onFinish() {
        resetTimer();
        sPlayer.reconnectChannel(playTarget);
    }

    /**
     * Calls stopTalk with (false, false), the form used by onReconnect and onToggleChange to end
     * talk.
     */
    @Override
    public void onReset() {
        if (isCurrentDeviceReady()) {
            sPlayer.stopTalk(playTarget, false, false);
        }
    }

    /**
     * Forwards with change fixed to true, so only the follow and open flags vary.
     */
    @Override
    public void onAudioVideoChange(boolean current, boolean open) {
        onTripleToggleChange(current, open, true);
    }

    /**
     * Starts playback for the current category once the device is ready. Java matches RECORD and
     * ONLINE_NVR by label even though default sits between them, so default covers every other
     * category and does not fall through.
     */
    public void startVideo(boolean follow, boolean current) {

        boolean isReady = isCurrentDeviceReady();
        Log.i(TAG, "prepareData() : " + isReady + "  videoDataType: " + deviceCategory);
        if (isReady) {
            switch (deviceCategory) {
                case RECORD:
                    audioRouteHelper.routeToDefault();
                    audioRouteHelper.registerHeadsetReceiver();
                    sPlayer.startChannel(playTarget, follow);
                    break;
                // A null deviceId returns at once, which also skips the selectChannelIndex call
                // below.
                default:
                    if (deviceId == null) {
                        Log.save(TAG, "startVideo, id == null, skip");
                        return;
                    }
                    PlayState videoState = device.getVideoState(device.getChan_num());
                    Log.save(TAG, "startVideo, videoState " + videoState);
                    // Video starts only when the device id no longer matches the stored one or the
                    // stream is stopped, idle, timed out or failed. For example, id "A" with state
                    // RUNNING starts nothing, and the same id with STOPPED restarts it.
                    // DIS_CONNECTED restarts only for DISK.
                    if (!deviceId.equals(device.getDevice_id())
                            || videoState == PlayState.STOPPING
                            || videoState == PlayState.STOPPED
                            || videoState == PlayState.IDLE
                            || videoState == PlayState.TIME_OUT
                            || videoState == PlayState.START_FAIL
                            || (videoState == PlayState.DIS_CONNECTED && deviceCategory.equals(DeviceCategory.DISK))) {
                        Log.save(TAG, "startVideo, startVideo ");
                        sPlayer.startVideo(playTarget, follow, current);
                    }
                    break;

                // NVR starts only when online, then records the channel target: split devices use
                // the window's channels, and others use resolutionSizes.
                case ONLINE_NVR:
                    if (device.getOnlineType() == OnlineType.ONLINE) {
                        sPlayer.startChannel(playTarget, follow);
                        DeviceType deviceType = sdkDevice.getDeviceType();
                        PlayTarget target = null;
                        switch (deviceType) {
                            case NVR_SPLIT:
                            case DVR_SPLIT:
                                target = new PlayTarget.NvrSplit(playWindow.getChannels());
                                break;

                            default:
                                target = new PlayTarget.Channels(resolutionSizes);
                                break;
                        }
                        sPlayer.recordChannelId(target);
                    }
                    break;
            }

            // Runs for every ready category that did not return early, including an offline NVR.
            sPlayer.selectChannelIndex(playTarget);
        }
    }

    /**
     * 根据优先级对设备数组进行排序
     * 当前设备排在最前，其后依次为四画面索引中的设备
     *
     * @param secList 需要排的设备数组
     * @return 返回的设备数组
     */
    public List<Device> sortDevicesByPriority(List<Device> secList) {
        //当前设备
        Device currentDevice = null;
        //四画面
        Device devices1 = null;
        Device devices2 = null;
        Device devices3 = null;
        Device devices4 = null;

        // The current device is the one whose id equals the plugin key. If several match, the last
        // one in the list wins.
        for (Device item : secList) {
            if (TextUtils.equals(item.getDeviceId(), VelravikApplication.getInstance().getPluginKey())) {
                currentDevice = item;
            }
        }
        // Each slot takes the device whose id equals the preference stored under "_1" to "_4" plus
        // the home id. The current device is never put in a slot, so it is not moved twice.
        for (Device item : secList) {
            // Stays false when there is no current device, so every device can fill a slot.
            boolean isCurrent = currentDevice != null && item.getDeviceId().equals(currentDevice.getDeviceId());
            if (PreferenceStore.getInstance(BaseApplication.instance).getString3(FOUR_VIDEO_DEVICE_ID_KEY + "_1" + VelravikApplication.getInstance().getHomeId(), "").equals(item.getDeviceId()) && !isCurrent) {
                devices1 = item;
            }
            if (PreferenceStore.getInstance(BaseApplication.instance).getString3(FOUR_VIDEO_DEVICE_ID_KEY + "_2" + VelravikApplication.getInstance().getHomeId(), "").equals(item.getDeviceId()) && !isCurrent) {
                devices2 = item;
            }
            if (PreferenceStore.getInstance(BaseApplication.instance).getString3(FOUR_VIDEO_DEVICE_ID_KEY + "_3" + VelravikApplication.getInstance().getHomeId(), "").equals(item.getDeviceId()) && !isCurrent) {
                devices3 = item;
            }
            if (PreferenceStore.getInstance(BaseApplication.instance).getString3(FOUR_VIDEO_DEVICE_ID_KEY + "_4" + VelravikApplication.getInstance().getHomeId(), "").equals(item.getDeviceId()) && !isCurrent) {
                devices4 = item;
            }
        }

        // Devices are moved one by one to increasing indexes. For example, [A,B,C,D] with C
        // current, slot 1 = A and slot 2 = D becomes [C,A,D,B].
        int sortIndex = 0;
        if (currentDevice != null) {
            Log.i(TAG, "当前设备  " + currentDevice.getDeviceId());
            // Each move removes the device and inserts it at sortIndex, so the list keeps the same
            // size. If two slots hold the same device, the later slot decides its final place.
            secList.remove(currentDevice);
            secList.add(0, currentDevice);
            sortIndex = 1;
        }
        if (devices1 != null) {
            Log.i(TAG, "第二屏  " + devices1.getDeviceId());
            secList.remove(devices1);
            secList.add(sortIndex, devices1);
            sortIndex++;
        }
        if (devices2 != null) {
            Log.i(TAG, "第三屏  " + devices2.getDeviceId());
            secList.remove(devices2);
            secList.add(sortIndex, devices2);
            sortIndex++;
        }
        if (devices3 != null) {
            Log.i(TAG, "第四屏  " + devices3.getDeviceId());
            secList.remove(devices3);
            secList.add(sortIndex, devices3);
            sortIndex++;
        }
        // The last slot does not advance sortIndex, since nothing is placed after it.
        if (devices4 != null) {
            Log.i(TAG, "第四屏  " + devices4.getDeviceId());
            secList.remove(devices4);
            secList.add(sortIndex, devices4);
        }

        // The list passed in is reordered in place, and the same list is returned.
        return secList;
    }

    /**
     * Passes follow as the current argument and fixes startVideo's follow to true.
     */
    @Override
    public void onLoadingChange(boolean follow) {
        startVideo(true, follow);
    }

    /**
     * RECORD playback mutes only its own channel, and every other category mutes the player as a
     * whole.
     */
    @Override
    public void onMuteChange(boolean silence) {
        if (deviceCategory == DeviceCategory.RECORD) {
            sPlayer.setChannelSilence(playTarget, silence);
        } else {
            sPlayer.setSilence(silence);
        }
    }

    /**
     * The timer starts before the readiness check, so it runs even when the tap changes nothing.
     * The record state then chooses between stopping and starting.
     */
    @Override
    public void onEnd() {
        startTimer();
        if (isCurrentDeviceReady()) {
            LogUtil.e(TAG, "click currentVideoDevice = " + device.toString());
            LogUtil.e(TAG, "click mediaState = " + device.getRecordState(device.getChan_num()));
            switch (device.getRecordState(device.getChan_num())) {
                case RUNNING:
                case STARTED:
                    LogUtil.e(TAG, "click stopRecord");
                    LogUtil.s(TAG, "click stopRecord");
                    onFinish();
                    // Clearing recordAction before the player's state callback keeps onPlayerState
                    // from calling onFinish a second time.
                    recordAction = null;
                    break;

                case IDLE:
                case STOPPED:
                    LogUtil.e(TAG, "click startRecord");
                    LogUtil.s(TAG, "click startRecord");
                    startRecordToFile();
                    // Starting, stopping and failed states reach default and change nothing, so
                    // repeated taps during a change are ignored.
                    recordAction = "startRecord";
                    break;

                default:
                    LogUtil.e(TAG, "click default");
                    LogUtil.s(TAG, "click default");
                    break;
            }
        }
    }

    /**
     * Returns the player's channel status for the current target as the volume.
     */
    @Override
    public int getVolume() {
        return sPlayer.getChannelStatus(playTarget);
    }

    /**
     * After base handling, a getFlip request for channel 1 is sent only when sdkDevice is known
     * and not OFFLINE. The response and any error are not acted on here.
     */
    @Override
    public void onSuspend() {
        super.onSuspend();

        if (sdkDevice != null && sdkDevice.getOnlineType() != OnlineType.OFFLINE) {
            GetFlipRequest getFlipRequest = new GetFlipRequest();
            getFlipRequest.setCh_no(1);
            Velravik.get().getDeviceSdk().command().getFlip(sdkDevice.getCmdDeviceInfo(), getFlipRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object getFlipResponse) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * A network change runs the full toggle with change set to true.
     */
    @Override
    public void onNetworkChange(boolean follow) {
        onToggleChange(follow, true);
    }

    /**
     * Points sdkDevice, playTarget and device at devId. device becomes null when the provider's
     * map has no entry for that id.
     */
    @Override
    public void onTitleChange(String devId) {
        super.onTitleChange(devId);

        sdkDevice = DeviceCache.getInstance().getDevice(devId);
        playTarget = new PlayTarget.Device(devId);
        setDevice(deviceListProvider.getDeviceMap().get(devId));
    }

    /**
     * Asks the player how many channels the current target has.
     */
    @Override
    public int getChannelCount() {
        return sPlayer.getChannelCount(playTarget);
    }

    /**
     * Asks the media scanner to index filePath as "video/mp4" so the saved recording appears in
     * media queries. The completion callback does nothing.
     */
    public static void notifyMediaScanner(String filePath) {
        Uri.fromFile(new File(filePath));
        MediaScannerConnection.scanFile(BaseApplication.instance, new String[]{filePath}, new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * With a target, it stops audio, talk and the channel in that order, then restarts through
     * onTripleToggleChange with open true. Without a target only the base handling runs.
     */
    @Override
    public void onToggleChange(boolean follow, boolean change) {
        super.onToggleChange(follow, change);

        if (playTarget != null) {
            onClear();
            onReset();
            onFinish();
            onTripleToggleChange(follow, true, change);
        }
    }

    /**
     * Builds a PNG snapshot path for the device's channel in the local folder and captures it
     * through playFile with animation on. Nothing happens without a LocalFileManager.
     */
    public void onAudioChange() {
        LocalFileManager localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        if (localFileManager != null) {
            String folderName = localFileManager.getFolderName();
            String snapshotName = FilePathUtil.getSnapshotPath(VelravikApplication.getInstance().getApplicationContext(),
                    folderName, sdkDevice.getChannelNum(), "png");
            playFile(snapshotName, false, true);
        }
    }

    /**
     * A retry is the triple toggle with open false and change true.
     */
    public void onRetry(boolean follow) {
        onTripleToggleChange(follow, false, true);
    }

    /**
     * Switches playback to devId. The target of the previously selected device is read before the
     * fields change, so the player can be given both the old and new targets.
     */
    public void onDeviceChange(String devId) {
        // The source at the selected index is cast to Device, and a null source leaves
        // virtualTarget null.
        Device device = (Device) sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex());
        PlayTarget virtualTarget = null;
        if (device != null) {
            virtualTarget = new PlayTarget.Device(device.getDeviceId());
        }

        deviceId = devId;
        sdkDevice = DeviceCache.getInstance().getDevice(deviceId);
        playTarget = new PlayTarget.Device(deviceId);
        // The new target's channel is reset only if it is already visible to the player.
        if (sPlayer.isChannelVisible(playTarget, true)) {
            sPlayer.resetChannel(playTarget, false);
        }

        // Hands the player the old and new targets, in that order.
        sPlayer.setPendingChannels(virtualTarget, playTarget);
    }

    /**
     * Base handling gets the quality as a string, then a setVideo command for channel 1 carries
     * the int quality. Its response is not used.
     */
    public void onUrlChange(int quality) {
        super.onUrlChange(String.valueOf(quality));

        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(quality);

        Velravik.get().getDeviceSdk().command().setVideo(sdkDevice.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object setVideoResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Sends the ignored code-1 message and runs the base retry. It returns when device is null.
     * NVR only toggles channel audio when the device is not offline. Other categories either show
     * the loading view in a four-window layout that is not ready or restart the channel state with
     * the given flags.
     */
    @Override
    public void onTripleToggleChange(boolean follow, boolean open, boolean change) {

        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 1;
        uiHandler.sendMessage(msg);

        super.onRetry();
        if (device == null) return;
        if (deviceCategory == DeviceCategory.ONLINE_NVR) {
            if (device.getOnlineType() != OnlineType.OFFLINE) {
                sPlayer.setChannelAudio(playTarget, follow);
            }
        } else {
            // RECORD resets the audio route before its channel state restarts.
            if (deviceCategory == DeviceCategory.RECORD) {
                audioRouteHelper.reset();
            }

            // The null-deviceId return comes after the RECORD reset, so the route is reset even
            // when nothing restarts.
            if (deviceId == null) {
                Log.save(TAG, "stopVideo, id == null, skip");
                return;
            }

            PlayState videoState = device.getVideoState(device.getChan_num());


            if (deviceId.equals(device.getDevice_id())) {
                if (!(videoState == PlayState.RUNNING || videoState == PlayState.STARTED)) {
                    if (videoState != PlayState.STARTING) {
                    }
                }
            }

            // In four-window mode before the window is ready, only the loading view is toggled,
            // and the channel state is left as it is.
            if (sPlayer.getScreenType() == WindowMode.Four && !sPlayer.isWindowReady()) {
                sPlayer.showLoadingView(follow);
            } else {
                sPlayer.startChannelState(playTarget, follow, false, open, change);
            }
        }
    }

    /**
     * Sets the player's aspect ratio, layout size and proportion from the screen size. Full screen
     * fits the height, and other modes fit the width.
     */
    private void applyVideoSize(boolean isFullScreen, float aspectRatio) {
        sPlayer.setAspectRatio(aspectRatio);
        int screenWidth = DensityUtil.getScreenWidth(VelravikApplication.getInstance());
        int screenHeight = DensityUtil.getScreenHeight(VelravikApplication.getInstance());
        Log.i(TAG, " setSize screenWidth: " + screenWidth + "  screenHeight: " + screenHeight + "  isLandscape: " + isFullScreen);
        // Full screen treats the longer side as the width. A 1080x2340 portrait screen becomes
        // 2340 wide and 1080 high.
        if (isFullScreen) {
            if (screenWidth < screenHeight) {
                Log.save(TAG, "setSize corrected (land) screenWidth: " + screenHeight + "  screenHeight: " + screenWidth + "  isLandscape: " + isFullScreen);
                int og = screenHeight;
                screenHeight = screenWidth;
                screenWidth = og;
            }
        }
        ViewGroup.LayoutParams layoutParams = sPlayer.getLayoutParams();
        if (isFullScreen) {
            // Integer division: 2340 / 1080 gives 2, so the else branch is taken for that screen.
            if (screenWidth / screenHeight < 1) {
                sPlayer.setProportion(1, 1);
                layoutParams.width = screenWidth;
            } else {
                // With ratio 16/9 and height 1080 the video is 1920 wide, and the width proportion
                // is 1920 / 2340, about 0.82, at full height.
                sPlayer.setProportion(((float) screenHeight * aspectRatio) / (float) screenWidth, 1);
                layoutParams.width = (int) (screenHeight * aspectRatio);
            }
            layoutParams.height = screenHeight;
        } else {
            // Outside full screen a 1080-wide screen at 16/9 gives a 607-high view. The height
            // proportion is 607.5 / 2340, about 0.26.
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / aspectRatio);
            sPlayer.setProportion(1, ((float) screenWidth / aspectRatio) / (float) screenHeight);
        }
        Log.i(TAG, "setSize layoutParams  width: " + layoutParams.width + "  height: " + layoutParams.height + "  isLandscape: " + isFullScreen);
        sPlayer.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds playTarget from the status code alone: a 1x1 channel grid for split devices and a
     * one-element channel array for others. Nothing is sent to the player here.
     */
    @Override
    public void onStatusCode(int statusCode) {
        DeviceType deviceType = sdkDevice.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] temp = new int[1][1];
                temp[0][0] = statusCode;
                playTarget = new PlayTarget.NvrSplit(temp);
                break;

            default:
                int[] resolution = new int[]{statusCode};
                playTarget = new PlayTarget.Channels(resolution);
                break;
        }
    }

    /**
     * Stops traffic monitoring for url, which was started through onTrafficReport.
     */
    @Override
    public void onSnapshotChange(String url) {
        TrafficMonitor.getInstance().stopMonitor(url);
    }

    /**
     * Sets up the manager for one cached device. The provider is rebuilt from the current
     * deviceCategory field rather than a parameter, so the category must already be set.
     */
    public void initSingleDevice(String devId) {
        super.setDeviceId(devId);
        sdkDevice = DeviceCache.getInstance().getDevice(devId);
        List<Device> list = new ArrayList<>();
        list.add(sdkDevice);
        deviceListProvider = new VideoDeviceListProvider(deviceCategory);
        deviceListProvider.setDevices(list);
        // NVR gets channels [1, 2, 3, 4] and a ChannelGroup, which onTouch and startVideo later
        // use for the channels target.
        if (deviceCategory == DeviceCategory.ONLINE_NVR) {
            resolutionSizes = new int[4];
            // channels are numbered from 1
            for (int i = 0; i < resolutionSizes.length && i < 4; i++) {
                resolutionSizes[i] = i + 1;
            }
            channelGroup = new ChannelGroup(sdkDevice, resolutionSizes);
        }
        // device is set only if the provider produced a video device from the one-element list.
        if (deviceListProvider.getVideoDevices().size() > 0) {
            setDevice(deviceListProvider.getVideoDevices().get(0));
        }
    }

    /**
     * Captures the image for the given password into the local folder. Reporter code 1 is sent
     * when no path can be built, such as when there is no LocalFileManager, and code 5 when the
     * device is not ready.
     */
    @Override
    public void onTokenChange(String password) {
        LogUtil.s("Often watch position", "setPspImage");
        Context context = VelravikApplication.getInstance().getApplicationContext();
        LocalFileManager localFileManager = VelravikApplication.getInstance().getLocalFileManager();

        String imagePath = null;
        if (localFileManager != null) {
            String folderName = localFileManager.getFolderName();
            imagePath = FilePathUtil.getPspImagePath(context, folderName, password);
        }

        if (TextUtils.isEmpty(imagePath)) {
            Reporter.report(1);
            return;
        }

        if (!isCurrentDeviceReady()) {
            Reporter.report(5);
            return;
        }
        LogUtil.s("Often watch position", "sPlayer.capture");
        sPlayer.setChannelSource(playTarget, imagePath, false, true);
    }

    /**
     * Starts video with current fixed to true.
     */
    @Override
    public void onFullscreenChange(boolean follow) {
        startVideo(follow, true);
    }

    /**
     * The callback is given to the base class first and then to the player.
     */
    public void setAudioDataCallback(AudioDataCallback audioDataCallback) {
        super.onPlayerEvent(audioDataCallback);
        sPlayer.setAudioDataCallback(audioDataCallback);
    }

    /**
     * Toggles listening from the current audio state. Active audio is stopped through onClear, and
     * inactive or disconnected audio goes through onPrev. device must already be set.
     */
    public void onAudioClick() {
        LogUtil.d(TAG, "clickAudio state: " + device.getAudioState(device.getChan_num()));
        switch (device.getAudioState(device.getChan_num())) {
            case RUNNING:
            case STARTED:
            case STARTING:
                onClear();
                break;

            case IDLE:
            case STOPPED:
            case STOPPING:
            case TIME_OUT:
            case START_FAIL:
            case DIS_CONNECTED:
                onPrev();
                break;

            default:
                break;
        }
    }

    /**
     * Split devices use only the first resolution as a 1x1 grid, so the array must hold at least
     * one value. Others use the whole array. The player is then switched to the new target.
     */
    @Override
    public void onResolutionsChange(int[] resolutions) {
        super.onResolutionsChange(resolutions);

        DeviceType deviceType = sdkDevice.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] temp = new int[1][1];
                temp[0][0] = resolutions[0];
                playTarget = new PlayTarget.NvrSplit(temp);
                break;

            default:
                playTarget = new PlayTarget.Channels(resolutions);
                break;
        }

        sPlayer.changeChannel(playTarget);
    }

    /**
     * The devices argument is replaced for every category except
     * ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN. That case keeps the caller's list, reorders it in
     * place, and leaves deviceCategory unchanged.
     */
    public VideoControlManager(DeviceCategory dataType, SPlayer sPlayer, boolean muted, List<Device> devices) {
        // Same setup as the first constructor, with a caller list that is kept only for
        // ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN.
        this.sPlayer = sPlayer;
        this.muted = muted;

        switch (dataType) {
            case ONLINE_IPC:

                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                List<Device> dvDevices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DV, false));
                devices.addAll(dvDevices);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case GARAGE:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DOORBELL, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case IPC_HUB:
                devices = DeviceCache
                        .getInstance()
                        .getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN:
                break;
            // Every other category, ONLINE_NVR included, loads the filtered IPC list and keeps
            // dataType as deviceCategory.
            default:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                this.deviceCategory = dataType;
                break;
        }
        // The provider and player steps match the first constructor; for the kept caller list,
        // deviceCategory is whatever it held before.
        this.deviceListProvider = new VideoDeviceListProvider(dataType);
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            devices = sortDevicesByPriority(devices);
            Log.save(TAG, "<init> with list, devices[0]=" + IdFormatter.format(devices.get(0).getDeviceId()));
            deviceListProvider.setDevices(devices);
            if (this.deviceCategory == DeviceCategory.ONLINE_NVR) {
                deviceListProvider.setChannelIndex(0);
            } else {
                sPlayer.setSource(devices);
                deviceListProvider.setChannelIndex(sPlayer.getCurrentSelectedIndex());
            }
        }
        registerPlayerListeners();
        audioRouteHelper = new AudioRouteManager(VelravikApplication.getInstance());
        audioRouteHelper.useLegacyVoipChannel = !LocalFileUtil.getBoolean("SP_EXTRA_SETTING_AUDIO_ROUTE", false);
    }

    /**
     * Passes the position to the base seek and then to the player's channel screen for the current
     * target.
     */
    public void onSeekInfo(int ms) {
        super.onSeek(ms);
        sPlayer.setChannelScreen(playTarget, ms);
    }

    /**
     * Sizes the view to a given width and scales the proportion against the screen. For example,
     * 540 on a 1080x2340 screen at 16/9 gives width ratio 0.5, a height of 303 and a height ratio
     * of about 0.13.
     */
    private void applyVideoSizeForWidth(int boundsWidth, float aspectRatio) {
        float widthRatio = (float) boundsWidth / DensityUtil.getScreenWidth(VelravikApplication.getInstance());
        float heightRatio = (float) boundsWidth / aspectRatio / DensityUtil.getScreenHeight(VelravikApplication.getInstance());
        sPlayer.setProportion(widthRatio, heightRatio);
        sPlayer.setAspectRatio(aspectRatio);

        ViewGroup.LayoutParams layoutParams = sPlayer.getLayoutParams();
        layoutParams.width = boundsWidth;
        layoutParams.height = (int) ((float) boundsWidth / aspectRatio);
        LogUtil.s("Mobile_play", "width: " + layoutParams.width + "height: " + layoutParams.height + "factor: " + aspectRatio);
        sPlayer.setLayoutParams(layoutParams);
        LogUtil.s("RemoteControlService", "loading-dingwei  SpecialVideoFragment  sPlayer.setLayoutParams ");
    }

    /**
     * Prepares RECORD playback of a local source for devId. sdkDevice is the first cached IPC, or
     * a blank Device tagged as IPC when the cache has none.
     */
    public void onDeviceListChange(String devId) {
        super.setDeviceId(devId);

        List<Device> list = DeviceCache
                .getInstance()
                .getDeviceByProductType(ProductType.IPC, false);
        if (list == null || list.size() == 0) {
            sdkDevice = new Device();
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            sdkDevice.setProductTypes(productTypes);
        } else {
            sdkDevice = list.get(0);
        }
        // The provider gets the cache list as returned, even when it is null or empty.
        this.deviceListProvider.setDevices(list);
        // deviceId and password share one value built from devId plus the current time in
        // milliseconds, so each call yields a distinct record id. onTouch later uses password and
        // localSource for the RECORD target.
        this.deviceId = this.password = devId + System.currentTimeMillis();
        this.localSource = new LocalSource(devId);
    }

    /**
     * Stores each video state in device, ends any record action when the stream leaves RUNNING,
     * and captures a thumbnail on RUNNING unless muted. In four-window mode it also refreshes the
     * preview image, then reports the state to stateListener.
     */
    @Override
    public void onPlayerState(PlayTarget target, PlayState state) {
        if (device != null) {
            device.setVideoState(device.getChan_num(), state);
        }

        // If recordAction is set and the stream leaves RUNNING, the recording is ended through
        // onFinish and the action is cleared, so it is ended only once.
        if (state != PlayState.RUNNING) {
            if (recordAction != null) {
                recordAction = null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                    }
                });
                onFinish();
            }
        }

        if (state == PlayState.RUNNING && !muted) {
            captureThumbnail(target);
        }

        if (stateListener != null) {
            if (target != null) {
                // Four-window preview files are named by the target's unique id. An existing file
                // is deleted before the new capture so no old image remains.
                if (sPlayer.getScreenType() == WindowMode.Four) {
                    if (state == PlayState.RUNNING) {
                        File imageFile = FilePathUtil.getDevicePreviewFile(VelravikApplication
                                .getInstance()
                                .getApplicationContext(), String.valueOf(target.getUniqueId()));
                        // A null preview file returns before stateListener.onVideoState, so this
                        // state change is not reported.
                        if (imageFile == null) {
                            Log.save(TAG, "captureLocalThumb, returned null");
                            return;
                        }

                        if (imageFile.exists()) {
                            Log.d(TAG, "captureLocalThumb, delete capture flag=" + imageFile.delete());
                        }

                        sPlayer.setChannelSource(target, imageFile.getAbsolutePath(), false, true);
                    }
                }

            }
            // An empty id is reported when the callback came without a target.
            stateListener.onVideoState(target != null ? String.valueOf(target.getUniqueId()) : "", state);
        }
    }

    /**
     * Returns a new list without devices whose type is NVR. Observable.from with no scheduler runs
     * synchronously, so the list is full before it is returned.
     */
    List<Device> filterDevices(List<Device> devices) {
        final List<Device> newDevices = new ArrayList<>();
        Observable.from(devices).flatMap(new Func1<Device, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Device device) {
                if (device.getDeviceType() != DeviceType.NVR) {
                    return Observable.just(newDevices.add(device));
                }
                return Observable.empty();
            }
        }).subscribe();
        return newDevices;
    }

    /**
     * Captures the snapshot path into the current target; empty or null paths are ignored.
     */
    @Override
    public void onMessage(String snapShot) {

        if (!TextUtils.isEmpty(snapShot)) {
            LogUtil.d(TAG, "capture, path: " + snapShot);
            sPlayer.setChannelSource(playTarget, snapShot, false, true);
        }
    }

    /**
     * Stores the talk state on the current channel and forwards it to stateListener.
     */
    @Override
    public void onTalkStateChange(PlayTarget target, PlayState state) {
        if (device != null) {
            device.setTalkState(device.getChan_num(), state);
        }

        if (stateListener != null) {
            stateListener.onTalkState(state);
        }
    }

    /**
     * Records snapFile for onCaptureStateChanged, then captures into the current target only when
     * the device is ready and the path is not empty.
     */
    void playFile(String snapFile, boolean isFull, boolean anim) {
        pendingCapturePath = snapFile;
        if (!isCurrentDeviceReady()) {
            return;
        }

        if (!TextUtils.isEmpty(snapFile)) {
            sPlayer.setChannelSource(playTarget, snapFile, isFull, anim);
        }
    }

    /**
     * Reports the selected device to dataListener: the source's own id when it is a Device, the
     * stored deviceId for other sources, and null with index -1 when nothing is at the selected
     * index.
     */
    @Override
    public void onViewClick(View v) {
        if (dataListener != null) {
            Log.i(TAG, "sPlayer.getCurrentSelectedIndex()  :" + sPlayer.getCurrentSelectedIndex());
            if (sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex()) != null) {
                if (sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex()) instanceof Device) {
                    Device selectedDevice = (Device) sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex());
                    dataListener.onDeviceSelected(selectedDevice.getDeviceId(), sPlayer.getCurrentSelectedIndex());
                } else {
                    dataListener.onDeviceSelected(deviceId, sPlayer.getCurrentSelectedIndex());
                }
            } else {
                dataListener.onDeviceSelected(null, -1);
            }
        }
    }

    /**
     * In four-window mode the player gets four copies of the plugin-key device with ids and
     * aliases ending in 0 to 3. The window opens with open false only for CLOUD.
     */
    @Override
    public void onQualityWindowChange(boolean isFullScreen, float aspectRatio, WindowMode windowMode) {
        applyVideoSize(isFullScreen, aspectRatio);
        if (windowMode == WindowMode.Four) {
            List<Device> source = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                Device device = new Device(DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getPluginKey()));
                device.setDeviceId(VIRTUAL_DEVICE_ID_PREFIX + i);
                device.setAlias(VIRTUAL_DEVICE_ALIAS + i);
                source.add(device);
            }
            sPlayer.setSource(source);
        }
        boolean open = deviceCategory != DeviceCategory.CLOUD;
        sPlayer.initWindow(windowMode, open);
    }

    @Override
    public void onStop() {
        sPlayer.hideImageView();
    }

    public void onClose(boolean close) {
        sPlayer.setWindowTouchable(close);
    }

    /**
     * Reports a capture state with the path last given to playFile, not a path from the player.
     */
    @Override
    public void onCaptureStateChanged(PlayTarget target, PlayState state) {
        if (stateListener != null) {
            stateListener.onCaptureResult(state, pendingCapturePath);
        }
    }

    /**
     * Reloads the device list for dataType without rebuilding listeners or audio routing. Unlike
     * the constructors, ONLINE_NVR loads NVR and DVR products here.
     */
    public void updateSource(DeviceCategory dataType) {
        List<Device> devices = null;

        switch (dataType) {
            // The NVR and DVR lists are not filtered and are not handed to the player, since the
            // NVR branch below only sets channel index 0.
            case ONLINE_NVR:
                devices = DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.NVR, false);
                List<Device> dvrList = DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DVR, false);
                devices.addAll(dvrList);
                this.deviceCategory = DeviceCategory.ONLINE_NVR;
                break;

            // Categories without their own case load the filtered IPC list and keep dataType as
            // deviceCategory.
            default:
            case ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                this.deviceCategory = dataType;
                break;
            case GARAGE:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DOORBELL, false));
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case IPC_HUB:
                devices = DeviceCache
                        .getInstance()
                        .getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
            case ONLINE_IPC:
                devices = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.IPC, false));
                List<Device> dvList = filterDevices(DeviceCache
                        .getInstance()
                        .getDeviceByProductType(ProductType.DV, false));
                devices.addAll(dvList);
                this.deviceCategory = DeviceCategory.ONLINE_IPC;
                break;
        }
        // The provider is always rebuilt. A null or empty list leaves it empty and keeps the
        // player's previous source.
        this.deviceListProvider = new VideoDeviceListProvider(dataType);
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            devices = sortDevicesByPriority(devices);
            Log.save(TAG, "updateSource, devices[0]=" + IdFormatter.format(devices.get(0).getDeviceId()));
            deviceListProvider.setDevices(devices);
            if (this.deviceCategory == DeviceCategory.ONLINE_NVR) {
                deviceListProvider.setChannelIndex(0);
            } else {
                sPlayer.setSource(devices);
                deviceListProvider.setChannelIndex(sPlayer.getCurrentSelectedIndex());
            }
        }
    }

    /**
     * Same sizing as onQualityWindowChange, but the window is built from the given devices instead
     * of placeholders.
     */
    @Override
    public void onQualityDevicesChange(boolean isFullScreen, float aspectRatio, WindowMode windowMode, List<Device> deviceList) {
        applyVideoSize(isFullScreen, aspectRatio);
        boolean open = deviceCategory != DeviceCategory.CLOUD;
        sPlayer.initWindowWithDevices(windowMode, open, deviceList);
    }

    /**
     * Resizes to the given width and stops all player channels.
     */
    @Override
    public void onSpeedChange(int boundsWidth, float aspectRatio) {
        super.onSpeedChange(boundsWidth, aspectRatio);
        applyVideoSizeForWidth(boundsWidth, aspectRatio);
        sPlayer.stopAll();
    }

    /**
     * Resizes the view and allows scaling only in full screen.
     */
    @Override
    public void onQualityChange(boolean isFullScreen, float aspectRatio) {
        Log.i(TAG, "resize aspectRatio: " + aspectRatio + "  isLandscape: " + isFullScreen);
        applyVideoSize(isFullScreen, aspectRatio);
        sPlayer.setCanScale(isFullScreen);
    }

    /**
     * Takes the cloud group as the CLOUD source. channelId is the id of the first play info, so
     * the list must not be empty. device is replaced with the group's device.
     */
    @Override
    public void onSurfaceChange(DeviceGroup deviceGroup) {
        if (deviceGroup == null) return;

        this.deviceGroup = deviceGroup;
        List<CloudRecordPlayInfo> cloudRecords = deviceGroup.getPlayInfoList();
        channelId = cloudRecords.get(0).getId();
        Device groupDevice = deviceGroup.getDevice();
        List<Device> list = new ArrayList<>();
        list.add(groupDevice);
        deviceListProvider.setDevices(list);
        device = deviceListProvider.getVideoDevices().get(0);
    }

    /**
     * Takes the download info as the DISK source. filePath is the id of the first item, so the
     * item list must not be empty.
     */
    @Override
    public void onRenderChange(DeviceDownloadInfo downloadInfo) {
        super.onRenderChange(downloadInfo);
        this.downloadInfo = downloadInfo;
        Device downloadDevice = downloadInfo.getDevice();
        List<Device> list = new ArrayList<>();
        list.add(downloadDevice);
        deviceListProvider.setDevices(list);
        filePath = downloadInfo.getItems().get(0).getId();
        device = deviceListProvider.getVideoDevices().get(0);
    }

    /**
     * Stores each record state on the current channel. On START_FAIL, STOPPED or IDLE it reports
     * the result with code 0 and recordFilePath, asks for a media scan, and resets the timer.
     */
    public void onRecordStateChanged(PlayTarget target, PlayState state) {
        if (device != null) {
            LogUtil.e(TAG, "cb currentVideoDevice = " + device.toString());
            LogUtil.e(TAG, "cb mediaState = " + state);
            device.setRecordState(device.getChan_num(), state);
        }

        switch (state) {
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (stateListener != null) {
                    stateListener.onRecordResult(state, 0, recordFilePath);
                    // The scan runs only when a stateListener is set, since it sits inside that
                    // check.
                    if (recordFilePath != null) {
                        notifyMediaScanner(recordFilePath);
                    }
                }
                // The timer is reset for every final state, whether or not a listener is set.
                resetTimer();
                break;
        }
    }

    /**
     * Stores the window source that NVR split targets read their channels from in onTouch,
     * startVideo and onDoubleClick.
     */
    @Override
    public void onWindowChange(SdSource source) {
        super.onWindowChange(source);
        playWindow = source;
    }

    /**
     * capture screen image
     */
    private void captureThumbnail(PlayTarget target) {
        // Only device, channel and split targets get thumbnails; cloud, disk and record targets
        // are ignored.
        if (target == null) return;
        if (target instanceof PlayTarget.Device || target instanceof PlayTarget.Channels || target instanceof PlayTarget.NvrSplit) {
            String deviceId;
            int channel;
            // A device target uses its own id and channel 0. Channel and split targets use
            // sdkDevice with the player's selected screen channel.
            if (target instanceof PlayTarget.Device) {
                deviceId = (String) target.getUniqueId();
                channel = 0;
            } else {
                deviceId = sdkDevice.getDeviceId();
                channel = sPlayer.getSelectedScreenChannel();
            }

            // A 100x100 black bitmap is saved first, so a thumbnail file exists at the path before
            // the real capture writes to it.
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(android.graphics.Color.BLACK);
            // save the dummy image first
            TempFileUtils.saveThumbnail(UserCache.getCache().getUser().getAccountName(), deviceId, channel, bitmap, false, false);
            bitmap.recycle();
            String boundaryThumb = TempFileUtils.getThumbnailPath(UserCache.getCache().getUser().getAccountName(), deviceId, channel, false);
            long delayTime = 0;
            // Fisheye devices wait 2000 ms before capture. Their path gets the "$1_1$" marker
            // unless either marker is already there, so "a/thumb.png" becomes "a/thumb$1_1$.png".
            if (DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(deviceId)) && !TextUtils.isEmpty(boundaryThumb)) {
                delayTime = 2000;
                // The part after the last dot is dropped and ".png" is added, so the path must
                // contain a dot.
                if (!boundaryThumb.contains("$1_1$") && !boundaryThumb.contains("$16_9$"))
                    boundaryThumb = boundaryThumb.substring(0, boundaryThumb.lastIndexOf(".")) + "$1_1$.png";
            }

            if (!TextUtils.isEmpty(boundaryThumb)) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 0;
                LogUtil.d(TAG, "start capture");
                uiHandler.sendMessage(msg);

                Message captureMsg = new Message();
                Bundle data = new Bundle();
                data.putString("thumbPath", boundaryThumb);
                data.putSerializable("uniqueId", target);
                captureMsg.setData(data);
                captureMsg.what = 0;
                // Pending captures are removed first, so only the newest request reaches
                // handleMessage after its delay.
                uiHandler.removeMessages(0);
                uiHandler.sendMessageDelayed(captureMsg, delayTime);
            }
        }
    }

    /**
     * Tells dataListener about the screen switch, then changes the target. Before the window is
     * ready, split devices take all window channels, single-device types stop and focus the
     * current channel, and others use resolutionSizes. When the window is ready, the target
     * follows the selected screen.
     */
    @Override
    public void onDoubleClick(View v) {

        if (dataListener != null) {
            dataListener.onScreenSwitch();
        }
        // deviceType is read before sdkDevice is replaced in the branch below, so that switch goes
        // by the previously current device's type.
        DeviceType deviceType = sdkDevice.getDeviceType();
        if (!sPlayer.isWindowReady()) {
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    PlayTarget.NvrSplit nvrPlayTarget = new PlayTarget.NvrSplit(playWindow.getChannels());
                    playTarget = nvrPlayTarget;
                    break;

                case NVR:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    onFinish();
                    onReset();
                    onClear();
                    sPlayer.focusChannel(playTarget);
                    break;

                default:
                    PlayTarget.Channels playTargetChannels = new PlayTarget.Channels(resolutionSizes);
                    playTarget = playTargetChannels;
                    break;
            }
        } else {
            /* Handle play target pointed to the latest selected device */
            sdkDevice = (Device) sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex());
            // onTitleChange sets playTarget and device for the newly selected device before the
            // per-type changes below.
            onTitleChange(sdkDevice.getDeviceId());

            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    // The split target keeps only the selected screen channel, and the same
                    // channel is stored as device's channel number.
                    int[][] temp = new int[1][1];
                    temp[0][0] = sPlayer.getSelectedScreenChannel();
                    playTarget = new PlayTarget.NvrSplit(temp);
                    device.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;

                case NVR:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    // For single-device types, setChannelAudio is called with true for each other
                    // device in the selected screen's group; the selected device is left as it is.
                    int group = sPlayer.getGroupIndex(sPlayer.getCurrentSelectedIndex());
                    List<Object> screenChannels = sPlayer.getScreenChannels(group);
                    Device selectedDevice = (Device) sPlayer.getSourceAt(sPlayer.getCurrentSelectedIndex());
                    for (Object channel : screenChannels) {
                        Device channelDevice = (Device) channel;
                        if (!channelDevice.getDeviceId().equals(selectedDevice.getDeviceId())) {
                            sPlayer.setChannelAudio(new PlayTarget.Device(channelDevice.getDeviceId()), true);
                        }
                    }
                    break;

                default:
                    // Other types get a one-channel target for the selected screen and store that
                    // channel in device.
                    int[] channels = new int[]{sPlayer.getSelectedScreenChannel()};
                    playTarget = new PlayTarget.Channels(channels);
                    device.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
            }
        }
    }

    @Override
    public void onTimeout(int index) {

    }

    /**
     * ONLINE_IPC restarts the channel of the device at the new index. Other categories restart
     * video through onSwitch.
     */
    @Override
    public void onIndexChange(int currentSelectedIndex) {
        switch (deviceCategory) {
            case ONLINE_IPC:
                Device device = (Device) sPlayer.getSourceAt(currentSelectedIndex);
                sPlayer.restartChannel(new PlayTarget.Device(device.getDeviceId()));
                break;

            default:
                onSwitch();
                break;
        }
    }

    /**
     * After base handling, a setFlip command for channel 1 sends the chosen type; its response is
     * not used.
     */
    @Override
    public void onFlipChange(FlipType type) {
        super.onFlipChange(type);

        SetFlipRequest setFlipRequest = new SetFlipRequest();
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(type);
        Velravik.get().getDeviceSdk().command().setFlip(sdkDevice.getCmdDeviceInfo(), setFlipRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Starts traffic monitoring for channelId; onSnapshotChange stops it by id.
     */
    @Override
    public void onTrafficReport(String channelId, TrafficMonitorHelper.TrafficReport report) {
        TrafficMonitor.getInstance().startMonitor(channelId, report);
    }

    /**
     * Cancels any earlier poll, then checks the device's base info again unless it is a DVR or
     * NVR. By default one getBaseInfo request is sent and polling starts only after it succeeds,
     * so a failed request starts no polling.
     */
    @Override
    public void onErrorInfo(String deviceId, ErrorInfo errorInfo) {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
        // This local sdkDevice is the cached device for the reported id and hides the field; the
        // field is left unchanged.
        Device sdkDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (DeviceHelper.isDvrOrNvr(sdkDevice)) {
            return;
        }
        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(1);
        if (!skipBaseInfoRequest) {
            pollSubscription = Velravik.get().getDeviceSdk().command().getBaseInfo(sdkDevice.getCmdDeviceInfo(), getBaseInfoRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            startLocationPolling(errorInfo, sdkDevice);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } else {
            startLocationPolling(errorInfo, sdkDevice);
        }
    }

    /**
     * Polls getBaseInfo for channel 1 every 3000 ms, with the first request sent at once, until
     * pollSubscription is unsubscribed. The responses are not used here.
     */
    private void startLocationPolling(ErrorInfo errorInfo, Device sdkDevice) {
        pollSubscription = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long aLong) {
                        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
                        getBaseInfoRequest.setCh_no(1);
                        return Velravik.get().getDeviceSdk().command().getBaseInfo(sdkDevice.getCmdDeviceInfo(), getBaseInfoRequest);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Base handling first, then any running poll is stopped. The reference is kept, and
     * onErrorInfo checks isUnsubscribed before reusing it.
     */
    @Override
    public void onReady() {
        super.onReady();
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
    }

    /**
     * Stores the audio state, resets the audio route when audio goes IDLE, and forwards the state
     * to stateListener.
     */
    @Override
    public void onAudioStateChanged(PlayTarget target, PlayState state) {
        LogUtil.d(TAG, "onAudioStateChanged state: " + state);
        if (device != null) {
            device.setAudioState(device.getChan_num(), state);
        }
        if (state == PlayState.IDLE && audioRouteHelper != null) {
            audioRouteHelper.reset();
        }
        if (stateListener != null) {
            stateListener.onAudioState(state);
        }
    }

    /**
     * Stores the audio state only; unlike onAudioStateChanged it does not notify the listener or
     * reset the route.
     */
    @Override
    public void onPlayerMessage(PlayState state) {
        LogUtil.d(TAG, "setAudioState state: " + state);
        if (device != null) {
            device.setAudioState(device.getChan_num(), state);
        }
    }

    /**
     * Builds a clip path for the range start in the local folder and has the player save the range
     * there. recordFilePath is shared with recordings, so onRecordStateChanged reports this clip
     * path.
     */
    @Override
    public void onRangeUpdate(long startTime, long endTime) {
        String folderName = null;
        if (VelravikApplication.getInstance().getLocalFileManager() != null &&
                VelravikApplication.getInstance().getLocalFileManager().getFolderName() != null) {
            folderName = VelravikApplication.getInstance().getLocalFileManager().getFolderName();
        }
        recordFilePath = FilePathUtil.getClipFilePath("",
                startTime,
                1, ".mp4",
                VelravikApplication.getInstance().getContext(),
                folderName,
                "_sd_");

        sPlayer.setPlaybackRange(startTime, endTime, recordFilePath);
    }
}
