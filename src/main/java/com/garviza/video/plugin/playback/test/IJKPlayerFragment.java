/*
 * Runs the playback screen for one camera. It builds an IjkVideoPresenter over the player view's
 * texture and surface, and starts live view when the network type and the saved autoplay
 * preference allow it. From there it switches between live, SD card, cloud clip and cloud all-day
 * playback. Every bound control sends its taps into onClick. Player, command and status callbacks
 * come in through the listener interfaces and are posted onto views, so the UI work runs on the
 * main thread. The lifecycle methods share state: playStatus from PlaybackStatusRegistry for
 * deviceId, the RecordHandler that drives the recording overlay, and flags such as isFirstStart,
 * isRequestingAudio, pausedByHand and isChangingDirection. onCreate must run before onViewCreated,
 * which creates the player. onResume and onPause attach and detach the playStatus listener.
 */
package com.garviza.video.plugin.playback.test;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.VelravikApplication;

import com.garviza.foundation.crypto.SHA256Util;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.garviza.video.plugin.download.presenter.DownloadPresenterImpl;
import com.garviza.video.plugin.c314.nps.NpsQAActivity;
import com.garviza.video.plugin.c314.test.listener.PlaybackListener;
import com.garviza.video.plugin.panorama.test.cloud.CvrServiceHolder;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.garviza.video.plugin.c314.zip.PipPermissionHelper;
import com.garviza.video.plugin.c314.zip.StatusBarUtil;
import com.garviza.video.plugin.c314.zip.StorageUtil;
import com.garviza.video.plugin.databinding.PlayerFragmentBinding;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.LanDevice;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tos.TosStatusHelper;
import com.zendanor.video.util.AutoPlayUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.ThrottledClickListener;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.report.status.StatusListener;
import com.fenravio.libijkplayer.listener.CloudPlaybackListener;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.network.NetworkLiveData;
import com.fenravio.libijkplayer.util.FileUtils;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;
import com.fenravio.libijkplayer.util.RecordTimeFormatter;
import com.fenravio.libijkplayer.widget.PlayerView;
import com.fenravio.libijkplayer.widget.RockerView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IJKPlayerFragment extends Fragment implements StatusListener, ThrottledClickListener.ClickCallback, ScaleTextureView.TouchLimitListener, PlayerStateListener, CloudPlaybackListener, CvrListView {
    public static int retryDelay = 1000;
    /**
     * Message codes handled by RecordHandler.handleMessage. The two record codes toggle the
     * recording overlay, CHANGE_RECORD_TIME refreshes its counter text, and HIDE_PTZ hides the
     * pan/tilt position view.
     */
    public static final int MSG_START_RECORD = 1001;
    public static final int MSG_STOP_RECORD = 1002;
    public static final int MSG_CHANGE_RECORD_TIME = 1003;
    public static final int MSG_HIDE_PTZ = 1004;
    /**
     * Minimum gap in milliseconds between two screenshots. takePhoto rejects a capture made 800 ms
     * after the previous one, because 800 < 1200.
     */
    public static final int MIN_CAPTURE_INTERVAL = 1200;
    public static final int MODE_NONE = 0;
    /**
     * These values equal Android's Configuration.ORIENTATION_PORTRAIT (1) and
     * ORIENTATION_LANDSCAPE (2). That matters because onConfigurationChanged stores
     * newConfig.orientation straight into the orientation field and compares it against these
     * constants.
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    protected int orientation = ORIENTATION_PORTRAIT;
    String tag = "IJKPlayerFragment";
    protected boolean visibleOnScreen;
    protected int lastPlayType = -1;
    public PlayerViewHelper viewHelper;
    PlayerFragmentBinding binding;
    private List<SignInfo> signInfos;
    private CloudRecordPresenter cloudSdPresenter;
    private IpcVideoFragment2.Listener floatWindowListener;
    /**
     * Set by onPlaybackError and consumed by onPlaybackEnd. Only an end that follows an error
     * schedules the delayed replay.
     */
    boolean playErrorBefore = false;
    /**
     * Start time of the last cloud all-day request, stored by playCloudAllDay before the token
     * request goes out.
     */
    public long cloudStartTime;
    /**
     * Length in milliseconds of the clip now playing, copied from playInfo in playPushMsgClip.
     * onMillisecondTimeChanged drops progress values beyond it.
     */
    public long clipTimeLen;
    public IjkVideoPresenter player;
    /**
     * Shared status object for deviceId from PlaybackStatusRegistry. It is assigned in initViews,
     * so it stays null until the view exists, and onResume, onPause and the toggle methods depend
     * on it being set.
     */
    public PlaybackStatus playStatus;
    public String deviceId;
    public CommonDialog2 tipManager;
    /**
     * Path of the recording in progress or the last one finished. toggleRecord sets it before
     * starting and replaces it with the value stopRecord2 returns. onVoiceEnabledChanged deletes
     * this file when a recording stops too soon.
     */
    public String recordPath;
    private long recordStartTime = 0;
    public long lastCaptureTime = 0;
    /**
     * Created at field initialisation, so the no-argument Handler binds to the looper of the
     * thread that constructs the fragment. It holds the fragment only through a weak reference.
     */
    public RecordHandler handler = new RecordHandler(this);
    /**
     * Counter shown by MSG_CHANGE_RECORD_TIME after RecordTimeFormatter formats it.
     * MSG_STOP_RECORD sets it back to zero through resetRecordCount.
     */
    int recordCount;
    Timer timer;
    TimerTask refreshTask;
    public Bitmap lastBitmap;
    public int imageQuality = 95;
    public int frameRate = 30;

    FloatIJKView floatWindow;
    CloudRecordPlayInfo playInfo;
    PushMsg pushMsg;
    private boolean isNpsTipVisible;
    public long dayZeroTime;
    /**
     * HDR indicator state. While it is 0, setHdrIconVisible keeps the HDR icon GONE. Any other
     * value lets the icon show in live mode.
     */
    int hdrStatus = 0;
    public long currentTimeMs = 0;
    public int errorCount = 0;
    public FlipType flipType;
    /**
     * lastTapTime and tapCount together form the tap sequence tracked by handleMultiTapRecord. A
     * lastTapTime of 0 means no sequence has started.
     */
    private long lastTapTime = 0; // 上次点击的时间
    private int tapCount = 0;
    private VideoQualityListPopup speedPopup;
    public int pendingRetry = 0;
    /**
     * True from the moment changeDeviceDirection sends a move until onChangeDirectionFinish sends
     * STOP. While it is set, further moves are ignored and updatePtzPosition leaves the marker
     * alone.
     */
    private boolean isChangingDirection = false;
    /**
     * SD playback speed code. playEmmcAllDay labels 2 as "1x", 3 as "2x" and 4 as "4x", and passes
     * the code to playSd unchanged.
     */
    int emmcSpeed = 2;
    /**
     * Cloud all-day speed. playCloudAllDay shows it as "<value>x" in errorText.
     */
    int allDaySpeed = 1;
    /**
     * Scale seen on the previous pinch event. The value 0 means none yet, so onScaleChanged seeds
     * it on the first event instead of reading that event as a zoom-in.
     */
    private float lastScale = 0;
    private long directionChangeTime;
    NetType2 networkType;
    public PlaybackListener cloudCallback;
    /**
     * True from onCreate until the first onResume completes. This stops that first onResume from
     * resuming a stream that onViewCreated may already have started.
     */
    boolean isFirstStart = false;
    /**
     * Set when the user pauses recorded playback. onResume then leaves cloud or SD playback paused
     * instead of reconnecting, and clears the flag afterwards.
     */
    boolean pausedByHand = false;
    /**
     * Set by toggleTalk while it asks for RECORD_AUDIO. onPause then skips pausing the player, and
     * onResume skips hiding the controls and resuming. onResume clears the flag again.
     */
    public boolean isRequestingAudio = false;
    public boolean isRecordingClip = false;
    int pendingCount = 0;
    /**
     * Cleared once onScaleChanged has forced the first bitrate value on a zoom-in, so later zooms
     * in this fragment don't send the same quality command again.
     */
    boolean smartQualityEnabled = true;
    boolean rockerEnabled;

    public boolean isVisibleToUser = false;

    @Deprecated
    protected void startRecordTimer() {
        // The task and the timer are each created only once. Because timer is non-null after the
        // first call, later calls never schedule the same TimerTask a second time.
        if (refreshTask == null) {
            refreshTask = new PlayTimerTask(this);
        }

        if (timer == null) {
            timer = new Timer();
            // Runs PlayTimerTask immediately and then every 1000 ms, until the timer is cancelled
            // elsewhere.
            timer.schedule(refreshTask, 0, 1000);
        }
    }

    /**
     * Stores the device id and the floating-window listener. onCreate later replaces deviceId with
     * the application's plugin key, so the id given here only lasts until then.
     */
    public static IJKPlayerFragment newInstance(String deviceId, IpcVideoFragment2.Listener listener) {
        IJKPlayerFragment fragment = new IJKPlayerFragment();
        fragment.setDeviceId(deviceId);
        fragment.floatWindowListener = listener;
        return fragment;
    }

    public void onCloudRecordsLoaded(int i, ArrayList<CloudRecordInfo> list, long l, long l1, int i1) {
    }

    @Override
    public void onCvrLoaded(List<DeviceCVRInfo> list) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onCancel(Throwable throwable) {
    }

    /**
     * The voice-enabled flag doubles as the recording flag: toggleRecord reads
     * playStatus.isVoiceEnabled as "recording". Turning it on stamps the start time, grabs a frame
     * for a thumbnail and shows the recording overlay. Turning it off hides the overlay and either
     * keeps or deletes the file depending on how long it ran.
     */
    @Override
    public void onVoiceEnabledChanged(boolean voiceEnabled) {
        if (voiceEnabled) {
            recordStartTime = System.currentTimeMillis();
            LanDevice device = DeviceCache.getInstance().getDevice(deviceId);
            // The thumbnail file name uses the device's channel number, or 0 when the device is
            // not in DeviceCache.
            final String path = FilePathUtil.getThumbnailFilePath(getContext(), VelravikApplication.getInstance().getUserInfo().getUserId(), FilePathUtil.generateRecordingFileName(device != null ? device.getChannelNum() : 0, "mp4"));
            // The frame is taken on the calling thread and kept in lastBitmap. Only then is
            // SaveCaptureTask scheduled on an RxJava io worker.
            lastBitmap = player.takePhoto();
            rx.schedulers.Schedulers.io().createWorker()
                    .schedule(new SaveCaptureTask(IJKPlayerFragment.this, path));
            handler.sendEmptyMessage(MSG_START_RECORD);
        } else {
            handler.sendEmptyMessage(MSG_STOP_RECORD);
            long dis = System.currentTimeMillis() - recordStartTime;
            Log.w(tag, "dis 1111 =" + dis);
            // Recordings shorter than 3000 ms are thrown away. For example, stopping 2500 ms after
            // the start gives dis = 2500, which is below 3000, so the user sees the too-fast toast
            // and the file at recordPath is deleted.
            if (dis < 3 * 1000) {
                ToastUtil.showShortToast(BaseApplication.appContext, R.string.record_to_fast);
                //录制时间小于3秒时，删除已经保存的文件。
                if (recordPath != null) {
                    FileUtils.deleteFile(recordPath);
                }
                // Resetting the start time means a stray stop without a new start also measures as
                // too short.
                recordStartTime = 0;
            } else {
                ToastUtil.showShortToast(BaseApplication.appContext, R.string.recorde_success);
                handler.post(new CaptureSaveRunnable(this));
            }
        }
    }

    private void initViews() {
        // playStatus must be fetched before anything else reads it. onResume and onPause call
        // methods on it without a null check.
        playStatus = PlaybackStatusRegistry.getInstance().getStatus(deviceId);
        binding.speedText.setText(VelravikApplication.getInstance().getProductName());
        // Both tags start at Integer 0. onSingleTap casts nextImage's tag to Integer and unboxes
        // it, which would fail on a missing tag.
        binding.playerView.setTag(0);
        binding.nextImage.setTag(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomRightLayout.getLayoutParams();
        // In portrait the bottom-right controls are pushed down by the status bar height.
        // onConfigurationChanged re-applies this for portrait and uses side margins for landscape.
        int viewSys = StatusBarUtil.getStatusBarHeight();
        layoutParams.setMargins(0, viewSys, 0, 0);
        binding.bottomRightLayout.setLayoutParams(layoutParams);

        // Each control gets its own ThrottledClickListener wrapping this fragment, so every tap
        // arrives in onClick and is told apart there by view id.
        binding.ptzRightImage.setOnClickListener(new ThrottledClickListener(this));
        binding.recordImage.setOnClickListener(new ThrottledClickListener(this));
        binding.ptzLeftImage.setOnClickListener(new ThrottledClickListener(this));
        binding.micImage.setOnClickListener(new ThrottledClickListener(this));
        binding.errorText.setOnClickListener(new ThrottledClickListener(this));
        binding.ptzDownImage.setOnClickListener(new ThrottledClickListener(this));
        binding.zoomInImage.setOnClickListener(new ThrottledClickListener(this));
        binding.nextImage.setOnClickListener(new ThrottledClickListener(this));
        binding.zoomOutImage.setOnClickListener(new ThrottledClickListener(this));
        binding.aspectLayout.setOnClickListener(new ThrottledClickListener(this));
        // When the scaled texture is dragged to an edge, the matching onLeftLimit, onTopLimit,
        // onRightLimit or onBottomLimit callback turns it into a pan/tilt move.
        binding.playerView.setScaleTextureOnTouchLimitListener(this);
        binding.speakerImage.setOnClickListener(new ThrottledClickListener(this));
        binding.bottomBar.autoCheck.setOnClickListener(new ThrottledClickListener(this));
        binding.bottomBar.playButton.setOnClickListener(new ThrottledClickListener(this));
        binding.playImage.setOnClickListener(new ThrottledClickListener(this));
        binding.ptzUpImage.setOnClickListener(new ThrottledClickListener(this));
        binding.bottomBar.autoCheck.setOnClickListener(new ThrottledClickListener(this));
        binding.bottomBar.playButton.setOnClickListener(new ThrottledClickListener(this));
        binding.badgeView.setOnClickListener(new ThrottledClickListener(this));
        binding.sidePanel.primaryButton.setOnClickListener(new ThrottledClickListener(this));
        binding.sidePanel.secondaryButton.setOnClickListener(new ThrottledClickListener(this));
        binding.statusText.setOnClickListener(new ThrottledClickListener(this));
        binding.prevImage.setOnClickListener(new ThrottledClickListener(this));
        // The joystick reports on state changes only, in four directions rotated by 45 degrees.
        // PlayerRockerListener receives those changes.
        binding.rockerView.setHasControlPermission(true);
        binding.rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        binding.rockerView.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45,
                new PlayerRockerListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
        binding.controlBar.tvCloudWatchAgain.setOnClickListener(new ThrottledClickListener(this));
        binding.controlBar.cloudOpenExpired.setOnClickListener(new ThrottledClickListener(this));
        binding.controlBar.tvCloudNotOpen.setOnClickListener(new ThrottledClickListener(this));
        // The snapshot panel uses PlayerClickListener2 rather than the throttled wrapper, so its
        // taps don't go through onClick.
        binding.snapshotPanel.setOnClickListener(new PlayerClickListener2(this));
    }

    /**
     * Hands playback to a floating window. The window is created once per fragment. The
     * in-fragment stream is stopped first, and the current voice state is copied to the window
     * before it is shown. Afterwards the host task moves to the back, so getActivity must not be
     * null here.
     */
    final void showFloatWindow() {
        Log.w(tag, "showFloatWindow =" + player.isVoiceOn());
        if (floatWindow == null) {
            floatWindow = FloatIJKView.create(getActivity(), deviceId)
                    .setListener(new PipCloseListener(this));
        }
        player.stopPlayback();
        floatWindow.setOpenAudio(player.isVoiceOn());
        floatWindow.show();

        // The listener comes only from newInstance. Without it, only an error is logged and the
        // task still moves to the back.
        if (floatWindowListener != null) {
            floatWindowListener.onGoFloat();
        } else {
            Log.e(tag, "悬浮窗监听为空！！");
        }

        getActivity().moveTaskToBack(true);
    }

    /**
     * Toggles raw stream saving after a quick tap sequence. Each tap within 500 ms of lastTapTime
     * raises tapCount, but lastTapTime only moves on counts 2, 3 and 4. Example: taps at 0, 200,
     * 400, 700 and 900 ms give counts 0, 1, 2, 3 and 4, and the fifth tap flips saving on or off.
     * Any gap of 500 ms or more starts over.
     */
    final void handleMultiTapRecord() {
        long currentTime = System.currentTimeMillis();

        if (lastTapTime == 0) {
            lastTapTime = currentTime;
            tapCount = 0;
        } else if (System.currentTimeMillis() - lastTapTime < 500) {
            tapCount++;
            if (tapCount == 2) {
                lastTapTime = currentTime;
            } else if (tapCount == 3) {
                lastTapTime = currentTime;
            } else if (tapCount == 4) {
                lastTapTime = currentTime;
                tapCount = 0; // 重置
                if (player.getStreamSaver().isSaving()){
                    player.getStreamSaver().setSaving(false);
                    ToastUtil.showToast(BaseApplication.appContext, "视频流停止保存");
                }else {
                    player.getStreamSaver().setSaving(true);
                    ToastUtil.showToast(BaseApplication.appContext, "视频流开始保存");
                }
            }
        } else {
            // 距离上次点击超过500ms，重置计数器
            lastTapTime = currentTime;
            tapCount = 0;
        }
    }

    /**
     * Restarts the stream with rePlay only when the network type is not NOME and the player
     * exists. Without a network it only shows a toast.
     */
    final void startLiveIfNetworkAvailable() {
        if (NetTypeUtil.getNetType(BaseApplication.appContext) != NetType2.NOME) {
            if (player != null) {
                player.rePlay();
            }
        } else {
            ToastUtil.showToast(BaseApplication.appContext, R.string.no_net2);
        }
    }

    /**
     * The side panel shows only when both the caller asks for it and isNpsTipVisible is set. Any
     * other combination hides it, so a dismissed tip stays hidden when the overlay returns.
     */
    private void setNpsTipVisible(boolean visible) {
        if (isNpsTipVisible && visible) {
            binding.sidePanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.sidePanel.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Puts the overlay back to its idle look: zeroed traffic text, hidden panels and bars,
     * controls disabled and dimmed, player view reset. onResume calls this for a sleeping device.
     */
    final void resetUi() {
        binding.countText.setText(" 0Kb/s  0fps");
        binding.countText.setVisibility(View.GONE);
        binding.presetPanel.setVisibility(View.INVISIBLE);
        binding.leftPanel.setVisibility(View.GONE);

        setControlsVisible(false);
        binding.bottomBar.getRoot().setVisibility(View.GONE);
        binding.controlBar.getRoot().setVisibility(View.GONE);
        binding.playerView.resetView();
    }

    /**
     * Moves the tip panel clear of the display cut-out. Its right margin is safeMargin plus 39 dp
     * converted to pixels, and nothing changes while the tip is hidden.
     */
    private void updateNpsTipsMargin(int safeMargin) {
        if (isNpsTipVisible) {
            RelativeLayout.LayoutParams paramsNpsTip = (RelativeLayout.LayoutParams) binding.sidePanel.getRoot().getLayoutParams();
            int marginRight = safeMargin + ViewUtils.dpToPx(39);
            Log.d(tag, "changeNpsTipsPosition marginRight: " + marginRight);
            paramsNpsTip.setMargins(0, 0, marginRight, 0);
            binding.sidePanel.getRoot().setLayoutParams(paramsNpsTip);
        }
    }

    /**
     * Reports a playback error only in plugin mode. Cloud clip and all-day modes send "1002", SD
     * sends "1003" and every other mode sends "1001", along with ret and the time elapsed since
     * the application's server time.
     */
    final void reportPlayError(int ret) {
        if (VelravikApplication.isPluginMode()) {
            // The mode is read from the registry for deviceId, not from the playStatus field, so
            // this also works before initViews has run.
            PlayType playType = PlaybackStatusRegistry.getInstance().getStatus(deviceId).getPlayMode();
            String cmd;
            if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                cmd = "1002";
            } else if (playType == PlayType.SD_PLAYTYPE) {
                cmd = "1003";
            } else {
                cmd = "1001";
            }
            long time = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .pluginEvent(VelravikApplication.getInstance().getPluginKey(), cmd, ret, time, "Play_Error");
        }
    }

    /**
     * Opens the order page for the device's cloud service. It returns after logging when the
     * device is not cached.
     */
    private void openDeviceOrder() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            Log.e(tag, "openDeviceOrder, dev is null");
            return;
        }
        // The device must have at least one product type. Only the first one picks
        // the service type.
        OrderDetailWebViewActivity.start(getActivity(), deviceId,
                DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(),
                ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0, true);
    }

    /**
     * Clears the move flag and maps DIRECTION_CENTER to PTZ.STOP through controlPtz. The position
     * view is hidden 2000 ms later, unless changeDeviceDirection removes that message first
     * because a new move started.
     */
    public void onChangeDirectionFinish() {
        Log.w(tag, "onChangeDirectionFinsh");
        isChangingDirection = false;
        controlPtz(RockerView.RockerDirection.DIRECTION_CENTER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_PTZ, 2000);
    }

    /**
     * Binds the smart-home service only for a cached device that reports OFFLINE. Any other state
     * does nothing.
     */
    void bindSmarthomeService() {
        if (DeviceCache.getInstance().getDevice(deviceId) != null) {
            if (DeviceCache.getInstance().getDevice(deviceId).getOnlineType() == OnlineType.OFFLINE) {
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .bindService(BaseApplication.appContext, "com.garviza.video.plugin", new OfflineBindCallback(this));
            }
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so queued messages don't keep
     * the fragment reachable. onDestroy removes every pending message and callback.
     */
    public static class RecordHandler extends Handler {
        private String tag = IJKPlayerFragment.class.getSimpleName();
        WeakReference<IJKPlayerFragment> fragmentRef;

        RecordHandler(IJKPlayerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(tag, "handleMessage: " + msg.what);
            switch (msg.what) {
                // Writes the same formatted counter into both bitrateText and fpsText, which take
                // turns as the recording-time display.
                case MSG_CHANGE_RECORD_TIME:
                    Log.e(tag, "ACTION_CHANG_RECORD_TIME recordCount = " + fragmentRef.get().recordCount);
                    String recordTime = RecordTimeFormatter.format(fragmentRef.get().recordCount);
                    fragmentRef.get().binding.bitrateText.setText(recordTime);
                    fragmentRef.get().binding.fpsText.setText(recordTime);
                    break;
                // Hides the recording display, restores the record icon and zeroes recordCount, so
                // the next recording counts from zero.
                case MSG_STOP_RECORD:
                    Log.d(tag, "handleMessage: ACTION_STOP_RECORD");
                    fragmentRef.get().binding.bitrateText.setVisibility(View.GONE);
                    fragmentRef.get().binding.fpsText.setVisibility(View.GONE);
                    fragmentRef.get().binding.zoomInImage.setImageResource(R.drawable.btn_landrecord_selector);
                    fragmentRef.get().resetRecordCount();
                    break;
                case MSG_START_RECORD:
                    Log.d(tag, "handleMessage: ACTION_START_RECORD");
                    fragmentRef.get().binding.bitrateText.setVisibility(View.VISIBLE);
                    fragmentRef.get().binding.fpsText.setVisibility(View.VISIBLE);
                    fragmentRef.get().binding.zoomInImage.setImageResource(R.drawable.icon_vedio_blue);
                    break;
                case MSG_HIDE_PTZ:
                    fragmentRef.get().binding.ptzPositionView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the sign list, but only acts while a push message is playing and the list came back
     * null. The user is then sent to the message page or the state moves to transferring,
     * depending on the cloud service and the age of the message. Every such branch reports play
     * error 2.
     */
    @Override
    public void onDownLoadInfo(List<SignInfo> list) {
        signInfos = list;
        Log.e(tag, "onDownLoadInfo 1111=" + (list != null ? list.size() : "sign_info null"));
        if (pushMsg != null) {
            if (list == null) {
                // The CVR request runs asynchronously. The checks below read the cached result
                // straight away, so on this call they see whatever was cached before the request
                // went out.
                if (VelravikApplication.getInstance().getCvrsResult() == null) {
                    CloudService.getService().getCVRsInfo(1003, deviceId, true)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new CloudInfoCallback2(this),
                                    new CvrInfoErrorHandler(this)
                            );
                }
                GetCVRsInfoResult result = VelravikApplication.getInstance().getCvrsResult();
                CvrServiceHolder serviceHolder = new CvrServiceHolder(result);
                boolean hasServce = serviceHolder.hasActiveService();
                CloudInfo cloudItem = VelravikApplication.getInstance().getCloudItem(deviceId);
                boolean cloudOpened = cloudItem != null && cloudItem.isOpened();
                // The active-service branch is taken only while the application's autoLogin flag
                // is false. setLoading writes that flag.
                if (hasServce && !VelravikApplication.getInstance().getAutoLogin()) {
                    Log.w(tag, "有云服务 =" + (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime())) + ",mPushMsg.getCreateTime()=" + pushMsg.getCreateTime());
                    // A message younger than three minutes (180000 ms) is treated as still
                    // transferring. For example, createTime 100000 ms ago gives 100000, which is
                    // below 180000, so the state becomes Play_Tranfor_ing. An older message opens
                    // the message picture page with Play_with_noSign instead.
                    if (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime()) < 3 * 60 * 1000) {
                        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Tranfor_ing);
                        reportPlayError(2);
                    } else {
                        MsgPicActivity.startWithEntityOpen(getActivity(), pushMsg, cloudOpened);
                        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
                        reportPlayError(2);
                    }
                } else if (serviceHolder.hasProbationService()) {
                    Log.w(tag, "领取了免费云服务 =" + (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime())) + ",mPushMsg.getCreateTime()=" + pushMsg.getCreateTime());
                    if (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime()) < 3 * 60 * 1000) {
                        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Tranfor_ing);
                        reportPlayError(2);
                    } else {
                        MsgPicActivity.startWithEntityOpen(getActivity(), pushMsg, cloudOpened);
                        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
                        reportPlayError(2);
                    }
                } else {
                    MsgPicActivity.startWithEntityOpen(getActivity(), pushMsg, cloudOpened);
                    PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
                    reportPlayError(2);
                }
            }
        }
    }

    @Override
    public void onDownFileNull() {
        Log.e(tag, "onDownFileNull=");
    }

    @Override
    public void onDownloadError(Exception exception) {
        Log.e(tag, "onDownloadError=");
    }

    /**
     * Reports a playback event in plugin mode with result 0. Cloud modes measure time from the
     * server time and use "1002". SD and live measure from the login time and use "1003" and
     * "1001". Other modes report nothing.
     */
    final void reportPlayEvent() {
        if (playStatus.getPlayMode() == PlayType.CLOUD_ALL_DAY_PLAY ||
                playStatus.getPlayMode() == PlayType.CLOUD_CLIPS_PLAY) {
            if (VelravikApplication.isPluginMode()) {
                long time = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, time, "0");
            }
        } else if (playStatus.getPlayMode() == PlayType.SD_PLAYTYPE) {
            if (VelravikApplication.isPluginMode()) {
                long timeP = System.currentTimeMillis() - VelravikApplication.getInstance().getLoginTime();
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1003", 0, timeP, "0");
            }
        } else if (playStatus.getPlayMode() == PlayType.LIVE_PLAY) {
            if (VelravikApplication.isPluginMode()) {
                long timeL = System.currentTimeMillis() - VelravikApplication.getInstance().getLoginTime();
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1001", 0, timeL, "0");
            }
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        Log.w(tag, "mDeviceId =" + this.deviceId);
    }

    /**
     * Each edge callback turns a drag past the texture's limit into a pan/tilt move in that
     * direction. The move goes through changeDeviceDirection, so it only starts in live mode.
     */
    @Override
    public void onLeftLimit() {
        Log.w(tag, "滑动到最左边");
        changeDeviceDirection(RockerView.RockerDirection.DIRECTION_LEFT);
    }

    @Override
    public void onTopLimit() {
        Log.w(tag, "滑动到最上面啦");
        changeDeviceDirection(RockerView.RockerDirection.DIRECTION_UP);
    }

    @Override
    public void onBottomLimit() {
        Log.w(tag, "滑动到最下面啦");
        changeDeviceDirection(RockerView.RockerDirection.DIRECTION_DOWN);
    }

    @Override
    public void onRightLimit() {
        Log.w(tag, "滑动到最右边啦");
        changeDeviceDirection(RockerView.RockerDirection.DIRECTION_RIGHT);
    }

    /**
     * Maps the four rocker directions to pan/tilt moves. Every other direction, such as
     * DIRECTION_CENTER, stays at PTZ.STOP, which is how onChangeDirectionFinish halts the camera.
     */
    public void controlPtz(RockerView.RockerDirection direction) {
        Log.w(tag, "ptzControlAndPosition direction=" + direction);
        PTZ ptz = PTZ.STOP;
        switch (direction) {
            case DIRECTION_DOWN:
                ptz = PTZ.MOVE_DOWN;
                break;
            case DIRECTION_LEFT:
                ptz = PTZ.MOVE_LEFT;
                break;
            case DIRECTION_RIGHT:
                ptz = PTZ.MOVE_RIGHT;
                break;
            case DIRECTION_UP:
                ptz = PTZ.MOVE_UP;
                break;
            default:
                break;
        }
        player.ptzControl(deviceId, ptz);
    }

    /**
     * Disables and dims five controls to half opacity. Their visibility does not change.
     */
    public void hideControls() {
        setViewEnabled(binding.speakerImage,false);
        setViewEnabled(binding.recordImage,false);
        setViewEnabled(binding.zoomOutImage,false);
        setViewEnabled(binding.zoomInImage,false);
        setViewEnabled(binding.errorText,false);
    }

    /**
     * Stops and resets the player, then dims the controls. Nothing happens before the player has
     * been created.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stopAndReset();
            hideControls();
        }
    }

    /**
     * The flag is stored as the application's autoLogin value, which onDownLoadInfo checks before
     * it takes the active-service branch.
     */
    @Override
    public void setLoading(boolean isLoadPaused) {
        Log.w(tag, "onDeviceCVRState isPaused=" + isLoadPaused);
        VelravikApplication.getInstance().setAutoLogin(isLoadPaused);
    }

    public NetType2 getNetworkType() {
        return networkType;
    }

    /**
     * For an offline device in live or SD mode, the given title and tips are replaced with the
     * offline messages. The text is shown through a runnable posted to the player view, so callers
     * on any thread end up on the main thread.
     */
    public void showTip(String title, String tips) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            OnlineType onlineType = device.getOnlineType();
            Log.dTrace(tag, "tv_err_button, onlineType=" + onlineType + ", typ=" + playStatus.getPlayMode());
            if (onlineType == OnlineType.OFFLINE && (playStatus.getPlayMode() == PlayType.LIVE_PLAY || playStatus.getPlayMode() == PlayType.SD_PLAYTYPE)) {
                title = getContext().getString(R.string.dev_offline_ijk);
                tips = getContext().getString(R.string.check_help_ijk);
            }
        }
        binding.playerView.post(new ShowTipRunnable(this, title, tips));
    }

    public View getCaptureView() {
        return binding.micImage;
    }

    @Override
    public void onClick(View view) {
        // Dispatches every throttled control tap by view id. Most cases delegate to the toggle
        // methods below or to viewHelper.
        switch (view.getId()) {
            case R.id.iv_video_quality://设置码率
                this.viewHelper.showQualityPopup(view);
                break;
            case R.id.iv_mute://声音
                toggleVoice();
                break;
            case R.id.iv_talk://对講
                toggleTalk();
                break;
            case R.id.iv_pip:
                openPipWindow();
                break;
            case R.id.iv_direction://摇杆
                toggleDirectionPad();
                break;
            case R.id.iv_record://录像
                toggleRecord();
                break;
            case R.id.iv_zoom_screen:
                changeScreenOrientation();
                break;
            case R.id.iv_screenshot:
                // Screenshots go to a per-user PNG path. takePhoto may still refuse because of
                // tips, low storage or the capture interval.
                String path = FilePathUtil.getSnapshotPath(getContext(), VelravikApplication.getInstance().getUserInfo().getUserId(), 1, "png");
                takePhoto(path);
                break;
            case R.id.iv_pause_or_resume:
                togglePlayPause();
                break;
            case R.id.tv_speed:
                Log.w(tag, "onItemClick tv_speed");
                // The speed action runs only after viewHelper.confirmExit accepts it.
                this.viewHelper.confirmExit(new TextViewRunnable(this, view));
                break;
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.iv_dismiss:
                if (viewHelper != null) {
                    viewHelper.setYunControlVisible(false);
                }
                break;
            case R.id.tv_err_button:
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                if (device == null) {
                    Log.e(tag, "tv_err_button, dev is null");
                } else {
                    OnlineType onlineType = device.getOnlineType();
                    Log.d(tag, "tv_err_button, onlineType=" + onlineType);
                    // An offline device in live or SD mode binds the smart-home service instead of
                    // retrying. Otherwise a retry is tried when a network exists.
                    if (onlineType == OnlineType.OFFLINE &&
                            (player.getPlayType() == PlayType.LIVE_PLAY ||
                                    player.getPlayType() == PlayType.SD_PLAYTYPE)) {
                        bindSmarthomeService();
                    } else {
                        NetType2 netType = NetTypeUtil.getNetType(BaseApplication.appContext);
                        if (netType == NetType2.NOME) {
                            ToastUtil.showToast(BaseApplication.appContext, R.string.no_net2);
                        } else {
                            // startLiveIfNetworkAvailable repeats the network check, so the toast
                            // also appears if the network drops in between.
                            startLiveIfNetworkAvailable();
                        }
                    }
                }
                break;
            case R.id.rl_capture_thumb_thumb:
                openCaptureThumb((String) view.getTag());
                break;
            case R.id.iv_item_auto:
                // The checkbox only flips its selected state here. rl_mobile_play reads it when
                // deciding whether to save autoplay.
                if (binding.bottomBar.autoCheck.isSelected()) {
                    binding.bottomBar.autoCheck.setSelected(false);
                } else {
                    binding.bottomBar.autoCheck.setSelected(true);
                }
                break;
            case R.id.rl_mobile_play:
                Log.d(tag, "rl_mobile_play, replay");
                // When the user chose "remember", autoplay is saved for this device.
                // setGuest(true) also lets onResume reconnect on mobile data for the rest of the
                // session.
                if (binding.bottomBar.autoCheck.isSelected()) {
                    AutoPlayUtil.setAutoPlay(deviceId, true);
                }
                VelravikApplication.getInstance().setGuest(true);
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.mobile_play_tip);
                startLiveIfNetworkAvailable();
                break;
            case R.id.cloud_open_expired:
            case R.id.tv_open_yunfuwu://开通云服务->云服务
                openDeviceOrder();
                break;
            case R.id.tv_cloud_not_open:
                openDeviceOrder();
                break;
            case R.id.iv_setting:
                goSetting();
                break;
            case R.id.tv_cloud_watch_again://点击继续播放直播
                binding.controlBar.getRoot().post(new HideRootRunnable(this));
                startLiveIfNetworkAvailable();
                break;
            case R.id.tv_nps_tip_later://稍后再填
                // Both NPS actions clear isNpsTipVisible, so setNpsTipVisible will not bring the
                // panel back on the next tap.
                isNpsTipVisible = false;
                binding.sidePanel.getRoot().setVisibility(View.GONE);
                break;
            case R.id.btn_nps:
            case R.id.tv_nps_tip_now://立即填写
                isNpsTipVisible = false;
                binding.sidePanel.getRoot().setVisibility(View.GONE);
                final SharedPreferences settingPreferences = TosStatusHelper.getLocalPrefs();
                // commit writes the preference synchronously before the questionnaire starts.
                settingPreferences.edit().putBoolean("KEY_SHOW_NPS_CIRCLE", false).commit();
                // The questionnaire opens only when ProductFeature has a current device, whose
                // serial number and alias it receives.
                if (null != ProductFeature.get().getDevice()) {
                    NpsQAActivity.start(getActivity(), ProductFeature.get().getDevice().getSn(), ProductFeature.get().getDevice().getAlias());
                }
                Log.d(tag, "onClickNpsNow");
                break;
            default:
                break;
        }
    }

    /**
     * Back first stops an active download through cloudCallback and returns. In landscape it only
     * asks for portrait. In portrait it asks viewHelper to confirm leaving.
     */
    public void handleBack() {
        if (DownloadPresenterImpl.getInstance() != null) {
            if (DownloadPresenterImpl.getInstance().isDownloading2()) {
                cloudCallback.onStop();
                return;
            }
        }
        if (orientation == ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            viewHelper.confirmExit(new LogoutCallback(this));
        }
    }

    @Override
    public void onPlaybackError() {
        playErrorBefore = true;
        Log.e(tag, "onPlaybackError=");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stores the raw Configuration orientation, which matches ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE, before refreshing the views for the current play type.
        orientation = newConfig.orientation;
        viewHelper.updatePlayType(player.getPlayType());

        // In landscape the status bar height becomes a left and right margin on the controls, a
        // right margin on the left panel and an extra offset for the NPS tip. In portrait those
        // margins return to top-only or zero.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomRightLayout.getLayoutParams();
            int safeMargin = StatusBarUtil.getStatusBarHeight();
            layoutParams.setMargins(safeMargin, 0, safeMargin, 0);
            binding.bottomRightLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutLeft = (RelativeLayout.LayoutParams) binding.leftPanel.getLayoutParams();
            layoutLeft.setMargins(0, 0, safeMargin, 0);
            binding.leftPanel.setLayoutParams(layoutLeft);
            updateNpsTipsMargin(safeMargin);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomRightLayout.getLayoutParams();
            int viewSys = StatusBarUtil.getStatusBarHeight();
            layoutParams.setMargins(0, viewSys, 0, 0);
            binding.bottomRightLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutLeft = (RelativeLayout.LayoutParams) binding.leftPanel.getLayoutParams();
            layoutLeft.setMargins(0, 0, 0, 0);
            binding.leftPanel.setLayoutParams(layoutLeft);
            updateNpsTipsMargin(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plugin key replaces any id set through newInstance, so this value is the device id
        // used from here on.
        this.deviceId = VelravikApplication.getInstance().getPluginKey();
        // The view helper and the cloud record presenter are created before any view exists.
        // onViewCreated and onResume rely on both.
        viewHelper = new PlayerViewHelper(this);
        isFirstStart = true;
        cloudSdPresenter = new CloudRecordPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_i_j_k_player,container,false);
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: it sets playStatus and the click listeners before the player
        // and its callbacks exist.
        initViews();
        // The isRegistered check keeps a recreated view from registering this fragment with
        // EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PlayerView playerView = binding.playerView;
        playerView.setDeviceId(deviceId);
        Log.i(tag, "onActivityCreated devid =" + deviceId);
        player = new IjkVideoPresenter(BaseApplication.appContext, deviceId, playerView.getScale_texture_view(),
                playerView.getmSurface(), false);
        viewHelper.updateTrafficMonitor(true, player);
        // The saved bitrate is keyed by the SHA-256 of the device id, and falls back to the
        // product's default bitrate when nothing is saved.
        int videoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                .getInt(SHA256Util.getSHA256(deviceId), ProductFeature.get().getDefBitrate());
        viewHelper.updateBitrateIcon(videoQuality);
        NetType2 netType = NetTypeUtil.getNetType(getContext());
        boolean isAutoPlay = LocalFileUtil.getPrefBoolean("autoplay", SHA256Util.getSHA256(deviceId), false);
        // Live view starts automatically on Wi-Fi, or on 4G only when autoplay was saved for this
        // device. Other cases wait for onResume or a user action.
        if (netType == NetType2.WIFI || (netType == NetType2.NET_4G && isAutoPlay)) {
            Log.w(tag, "onActivityCreated startLive");
            player.startLiveAuto();
        }
        playerView.setPlayerViewListener(new ErrorButtonClickListener(this));
        Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(new DevStatusCallback(this));
        // The network observer is tied to the view lifecycle, so it stops when the view is
        // destroyed rather than when the fragment is.
        NetworkLiveData.getInstance(getActivity()).observe(getViewLifecycleOwner(), new NetworkChangeObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(tag, "onDestroy");
        // Teardown unregisters from EventBus, stops the player, drops pending handler messages so
        // no overlay updates run after destruction, clears the device-status callback and releases
        // the shared audio manager.
        EventBus.getDefault().unregister(this);
        player.stopAll();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(null);
        AudioControlManager.getInstance().release();
    }

    /**
     * Schedules the delayed replay 200 ms later. If a pan/tilt move is still flagged, it is also
     * finished, which sends STOP and hides the marker.
     */
    @Override
    public void onFinish() {
        handler.postDelayed(new DelayedPlayRunnable(this), 200);
        if (isChangingDirection) {
            onChangeDirectionFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusInfo mEventBusInfo) {
        Log.d(tag, "onMessageEvent,cmd=" + mEventBusInfo.getCmd());
        // Event command 600001 hides the NPS badge and tip and turns the application's shared mode
        // off.
        if (mEventBusInfo.getCmd() == 600001) {
            showNpsIcon(false, false);
            VelravikApplication.getInstance().setSharedMode(false);
        }
    }

    @Override
    public void onMillisecondTimeChanged(final long millisecond) {
        // Clip progress beyond clipTimeLen is ignored. With clipTimeLen 15000, a tick of 15200
        // returns before any UI update. All-day mode shows the absolute time
        // playInfo.getStartTime() + millisecond instead.
        currentTimeMs = millisecond;
        if (playStatus.getPlayMode() == PlayType.CLOUD_CLIPS_PLAY) {
            if (millisecond > clipTimeLen) {
                return;
            }
            binding.ptzText.post(new ProgressUpdater(this, millisecond));
        } else if (playStatus.getPlayMode() == PlayType.CLOUD_ALL_DAY_PLAY && playInfo != null) {
            binding.ptzText.post(new PlayedTimeUpdater(this, playInfo.getStartTime() + millisecond));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w(tag, "onPause");
        // An active recording is stopped on pause, and the returned path is kept in recordPath.
        // Talk is switched off as well.
        if (playStatus.isVoiceEnabled()) {
            recordPath = player.stopRecord2();
        }
        if (playStatus.isTalking()) {
            player.setTalking(false);
        }
        // The command listener is cleared so callbacks arriving while paused don't reach this
        // fragment. onResume sets it again.
        DeviceCommands.setListener((PlayerStateListener) null);
        // With the floating window showing, the video is restarted there. Otherwise the player
        // pauses, except during the RECORD_AUDIO request, so the pause caused by the permission
        // dialog does not stop the stream.
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.startVideo(deviceId);
        } else {
            if (player != null && !isRequestingAudio) {
                player.onPause();
            }
        }
        isNpsTipVisible = false;
        binding.sidePanel.getRoot().setVisibility(View.GONE);
        // Detaching from playStatus pairs with addListener in onResume, so status changes are not
        // delivered while the fragment is paused.
        playStatus.removeListener(this);
    }

    @Override
    public void onPlaybackEnd() {
        Log.e(tag, "onPlaybackEnd isPlayErrorBefor=" + playErrorBefore);
        // Only an end that follows onPlaybackError posts a replay, and the flag is cleared so one
        // error causes one retry. A clean end resets errorCount.
        if (playErrorBefore) {
            playErrorBefore = false;
            binding.ptzText.post(new DelayedPlayRunnable(this));
        } else {
            errorCount = 0;
        }
    }

    /**
     * Pauses only recorded playback in the Playing or Resume state, and marks the pause as manual
     * so onResume keeps it.
     */
    public void pauseVideo() {
        if (player != null) {
            Log.w(tag, "onItemClick iv_pause_or_resume videostatus= " + playStatus.getPlayState() + ",mPlayStatus.getVideoPlayType()=" + playStatus.getPlayMode());
            if (playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
                if (playStatus.getPlayState() == PlaybackStatus.PlayState.Playing || playStatus.getPlayState() == PlaybackStatus.PlayState.Resume) {
                    player.onPause();
                    pausedByHand = true;
                }
            }
        }
    }

    /**
     * Flips recorded playback between paused and playing. Live mode ignores the tap. Only the
     * pause direction sets pausedByHand.
     */
    public void togglePlayPause() {
        if (player != null) {
            Log.w(tag, "onItemClick iv_pause_or_resume videostatus= " + playStatus.getPlayState() + ",mPlayStatus.getVideoPlayType()=" + playStatus.getPlayMode());
            if (playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
                if (playStatus.getPlayState() == PlaybackStatus.PlayState.Playing || playStatus.getPlayState() == PlaybackStatus.PlayState.Resume) {
                    player.onPause();
                    pausedByHand = true;
                } else {
                    player.onResume();
                }
            }
        }
    }

    /**
     * Resumes recorded playback in any state other than Playing or Resume. Live mode is left
     * alone.
     */
    public void resumeIfPaused() {
        if (player != null) {
            Log.w(tag, "onItemClick speed videostatus= " + playStatus.getPlayState() + ",mPlayStatus.getVideoPlayType()=" + playStatus.getPlayMode());
            if (playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
                if (playStatus.getPlayState() != PlaybackStatus.PlayState.Playing && playStatus.getPlayState() != PlaybackStatus.PlayState.Resume) {
                    player.onResume();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener and the command listener are attached before any early return, mirroring
        // their removal in onPause.
        playStatus.addListener(this);
        DeviceCommands.setListener(this);
        if (!isRequestingAudio) {
            setControlsVisible(false);
        }
        NetType2 netType = NetTypeUtil.getNetType(getContext());
        // A null device id returns before the flag resets at the end, so isFirstStart and
        // isRequestingAudio keep their values.
        if (deviceId == null) {
            return;
        }
        if (cloudSdPresenter != null) {
            cloudSdPresenter.loadRecords(deviceId, 1);
        }

        if (ProductFeature.get().isWdrSensorModeSupported()) {
            DeviceCommands.getSensorMode(deviceId);
        }
        if (VelravikApplication.getInstance().getProductName() != null && !VelravikApplication.getInstance().getProductName().equals("")) {
            binding.speedText.setText(VelravikApplication.getInstance().getProductName());
        }

        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.close();
        }
        // Example paths: on Wi-Fi after the first start with no permission request pending, live
        // mode always resumes. Cloud or SD playback that the user paused stays paused, with only
        // the speaker control enabled. On 4G without autoplay or guest mode the mobile-data prompt
        // appears. With no network the retry tip shows. A sleeping device gets resetUi.
        boolean isAutoPlay = LocalFileUtil.getPrefBoolean("autoplay", SHA256Util.getSHA256(deviceId), false);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
            Log.w(tag, "onResume netType =" + netType + ",isAutoPlay=" + isAutoPlay + ",device.getOnlineType()=" + device.getOnlineType());
            Log.w(tag, "ijkPlayerVm != null" + (player != null) + ",isFirstStart=" + isFirstStart + ",isRequestPermissionsAudio =" + isRequestingAudio);
            // On the first resume this condition is false even on Wi-Fi, because onViewCreated
            // already handled autostart. Control falls to the later branches, so 4G without
            // autoplay still shows the prompt.
            if (player != null && !isFirstStart && (netType == NetType2.WIFI || (netType == NetType2.NET_4G && isAutoPlay) || (netType == NetType2.NET_4G && VelravikApplication.getInstance().getGuest()))
                    && !isRequestingAudio) {
                Log.e(tag, "111 resume =" + netType + ",isAutoPlay=" + isAutoPlay + ",pauseByHand=" + pausedByHand);
                if (player.playType == PlayType.LIVE_PLAY) {//直播模式，无论是否手动暂停过，都是需要重连
                    player.onResume();
                } else {//录播（也就是云回放）模式，只有在非手动暂停时才重连
                    if (!pausedByHand) {
                        player.onResume();
                    } else {
                        setViewEnabled(binding.speakerImage, true);
                    }
                }
                pausedByHand = false;
            } else if (netType == NetType2.NET_4G && !isAutoPlay) {
                showMobileDataPrompt();
            } else if (netType == NetType2.NOME) {
                showTip(getContext().getString(R.string.no_net2)
                        , getContext().getString(R.string.garviza_ijk_retry));
            }
        } else if (device != null && device.getOnlineType() == OnlineType.SLEEP) {
            Log.w(tag, "onResume getOnlineType =" + device.getOnlineType());
            resetUi();
        } else {
            Log.w(tag, "onResume netType =" + netType + ",isAutoPlay=" + isAutoPlay + ",device is null");
        }
        // Both flags are cleared only after the checks above, so this resume still saw the
        // permission request and the first-start state.
        isFirstStart = false;
        isRequestingAudio = false;
    }

    public void showMobileDataPrompt() {
        binding.countText.post(new ShowLiveViewsRunnable(this));
    }

    /**
     * The argument hides the icon when true. Outside live mode the icon is always GONE. In live
     * mode a non-zero hdrStatus shows or hides it, and 0 keeps it GONE.
     */
    final void setHdrIconVisible(boolean hide) {
        Log.i(tag, "hideHdrIv:" + hide + "  hdrStatus: " + hdrStatus);
        if (player.getPlayType() != PlayType.LIVE_PLAY) {
            binding.hdrIcon.setVisibility(View.GONE);
            return;
        }
        if (hdrStatus != 0) {
            binding.hdrIcon.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.hdrIcon.setVisibility(View.GONE);
        }
    }

    public void startLive() {
        if (player != null) {
            Log.w(tag, "ijkPlayerVm.startLive()");
            player.startLiveAuto();
        }
    }

    /**
     * A tab change during record playback ends it; live view comes back.
     */
    public void onPageSelected() {
        startLive();
    }

    public void hideProgress() {
        binding.loadingLayout.setVisibility(View.GONE);
    }

    public void setPausedByHand(boolean def) {
        this.pausedByHand = def;
    }

    /**
     * Reads from the application context instead of the fragment's, so it works after detach. It
     * returns an empty string when that context is null.
     */
    @NonNull
    public String getStringSafe(int strId) {
        Context context = VelravikApplication.getInstance().getContext();
        if (context == null) {
            Log.w(tag, "getStringSafe, ctx == null");
            return "";
        }
        return context.getString(strId);
    }

    /**
     * Starts a pan/tilt move only in live mode and only when none is in progress. On devices that
     * support position reporting, it shows the position view and cancels any pending hide. Calls
     * that arrive while isChangingDirection is set are ignored, so a drag held at an edge sends
     * one move until onChangeDirectionFinish.
     */
    public void changeDeviceDirection(RockerView.RockerDirection direction) {
        if (player.getPlayType() == PlayType.LIVE_PLAY) {
            Log.w(tag, "changDeviceDirection direction =" + direction);
            int visibility = binding.ptzPositionView.getVisibility();
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device == null) {
                Log.w(tag, "device == null=" + direction);
            } else {
                Log.w(tag, "device not null=" + direction);
            }
            if (ProductFeature.get().isSuppPtzPosition()) {
                if (visibility == View.GONE) {
                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                }
                handler.removeMessages(MSG_HIDE_PTZ);
            }
            if (!isChangingDirection) {
                isChangingDirection = true;
                directionChangeTime = System.currentTimeMillis();
                controlPtz(direction);
            }
        }
    }

    /**
     * Applies the given scale only when no scale has been saved for this device, which shows up as
     * the 0.0 default. onScaleChanged saves every pinch, so after the first pinch this call no
     * longer changes anything.
     */
    public void setDefaultScale(float scale) {
        if (player != null) {
            float defScale = SharedPrefsHelper.getDefaultFloat("SCALE_" + SHA256Util.getSHA256(deviceId), 0.0f);
            Log.w(tag, "setDefScale defscale =" + defScale);
            if (defScale == 0.0f) {
                player.setDefaultScale(scale);
                binding.playerView.getScale_texture_view().setScale(scale);
                binding.playerView.getScale_texture_view().invalidate();
            }
        }
    }

    /**
     * Posts the command result to DeviceResponseRunnable on the main thread through a view.
     */
    @Override
    public void onPlayerReleased(DeviceCommand cmd, Object object) {
        Log.w(tag, "onCmdSuccess cmd =" + cmd + ",object=" + object);
        binding.ptzLeftImage.post(new DeviceResponseRunnable(this, cmd, object));
    }

    /**
     * Posts the command result to LiveStatusRunnable on the main thread through a view.
     */
    @Override
    public void onPlayerPrepared(DeviceCommand cmd, Object object) {
        Log.w(tag, "onFail cmd =" + cmd + ",object=" + object);
        binding.ptzLeftImage.post(new LiveStatusRunnable(this, cmd, object));
    }

    @Override
    public void onPlayStateChanged(PlaybackStatus.PlayState playState) {
        binding.leftPanel.post(new PlayerStatusRunnable(this, playState));
    }

    /**
     * Enables or disables and dims nine controls together. Their visibility is not changed.
     */
    public void setControlsVisible(boolean visible) {
        setViewEnabled(binding.zoomOutImage, visible);
        setViewEnabled(binding.zoomInImage, visible);
        setViewEnabled(binding.ptzLeftImage, visible);
        setViewEnabled(binding.micImage, visible);
        setViewEnabled(binding.ptzDownImage, visible);
        setViewEnabled(binding.nextImage, visible);
        setViewEnabled(binding.speakerImage, visible);
        setViewEnabled(binding.recordImage, visible);
        setViewEnabled(binding.errorText, visible);
    }

    /**
     * Disabled views are shown at half opacity, enabled ones at full opacity.
     */
    public void setViewEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }
    }

    /**
     * Status callbacks may arrive off the main thread, so each is handed to a runnable posted on a
     * view.
     */
    @Override
    public void onVoiceTalkChanged(PlaybackStatus.VoiceState voiceState, PlaybackStatus.TalkState talkState, boolean talkEnabled) {
        binding.recordImage.post(new VoiceTalkStatusTask(this, voiceState, talkState, talkEnabled));
    }

    @Override
    public void onPlayModeChanged(PlayType playMode) {
        Log.w(tag, "onVideoPlayTypeChange playType=" + playMode);
        binding.countText.post(new PlayModeUpdater(this, playMode));
    }

    /**
     * The popup is built once with the cloud speed list. Each call then swaps in the SD or cloud
     * list for the current mode, while live mode keeps whatever list was set last. Calling it
     * while the popup is showing closes it.
     */
    void showSpeedMenu(final TextView view) {
        if (speedPopup == null) {
            String[] name = getContext().getResources().getStringArray(R.array.video_cloud_mode_speed_name);
            int[] value = getContext().getResources().getIntArray(R.array.video_cloud_mode_speed_values);
            speedPopup = new VideoQualityListPopup(getContext(), VideoQualityListPopup.buildItems(value, name));
            speedPopup.setListener(new SpeedPopupClickListener(this,view));
        }
        boolean isLandscape = orientation == ORIENTATION_LANDSCAPE;

        switch (player.getPlayType()) {
            case SD_PLAYTYPE:
                String[] nameSd = getContext().getResources().getStringArray(R.array.video_sd_mode_speed_name);
                int[] valueSd = getContext().getResources().getIntArray(R.array.video_sd_mode_speed_values);
                speedPopup.updateItems(isLandscape, VideoQualityListPopup.buildItems(valueSd, nameSd));
                break;
            case CLOUD_ALL_DAY_PLAY:
            case CLOUD_CLIPS_PLAY:
                String[] nameAllDay = getContext().getResources().getStringArray(R.array.video_cloud_mode_speed_name);
                int[] valueAllDay = getContext().getResources().getIntArray(R.array.video_cloud_mode_speed_values);
                speedPopup.updateItems(isLandscape, VideoQualityListPopup.buildItems(valueAllDay, nameAllDay));
                break;
            default:
                break;
        }
        if (speedPopup.isShowing()) {
            speedPopup.dismiss();
        } else {
            if (player.getPlayType() == PlayType.CLOUD_CLIPS_PLAY || player.getPlayType() == PlayType.CLOUD_ALL_DAY_PLAY) {
                viewHelper.showPopWindow(speedPopup, view);
            } else {
                viewHelper.showPopWindow(speedPopup, view);
            }
        }
    }

    @Override
    public void onScaleChanged(float scale) {
        // The first event seeds lastScale, so it can't count as a zoom-in.
        if (lastScale == 0) {
            lastScale = scale;
        }
        binding.playerView.getScale_texture_view().setScale(scale);
        // Each scale is saved per device under a key built from SHA-256 of the id. This is the
        // value setDefaultScale checks.
        SharedPrefsHelper.putDefaultPref("SCALE_" + SHA256Util.getSHA256(deviceId), scale);
        binding.playerView.getScale_texture_view().invalidate();
        binding.resolutionText.post(new ShowSpeedRunnable(this, scale));

        int videoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG",
                Context.MODE_PRIVATE).getInt(SHA256Util.getSHA256(deviceId),
                ProductFeature.get().getDefBitrate());
        int[] values = VelravikApplication.getInstance().getResources().getIntArray(ProductFeature
                .get().getBitrateValues());
        // Without a bitrate list the method returns before updating lastScale.
        if (values == null || values.length == 0) {
            Log.e(tag, "values == null or values.length == 0！！");
            return;
        }
        Log.w(tag, "onScale scale =" + scale + "videoQuality=" + videoQuality + "ProductFeature.get().isSupportSmartQuanity() = " + ProductFeature.get().isSupportSmartQuanity());
        Log.w(tag, "smartQuantityEnable  " + smartQualityEnabled + "   values = " + Arrays.toString(values));

        if (ProductFeature.get().isSupportSmartQuanity()) {
            // Smart quality reacts only on a zoom-in past 2x in live mode, while the saved quality
            // is not the first value and the flag is set. Example: lastScale 1.8 and scale 2.3
            // with a saved quality of values[1] sends values[0] and clears smartQualityEnabled.
            // Double-stream devices call startLive4K instead and keep the flag set.
            if (scale > 2 && videoQuality != values[0] && smartQualityEnabled) {
                if (lastScale < scale) {
                    if (playStatus.getPlayMode() == PlayType.LIVE_PLAY) {
                        if (ProductFeature.get().isDoubleCodeStream()) {
                            player.startLive4K(deviceId, 120, false);
                        } else {//正常做切换码流的设备 放大的时候，强制转换为第一档。
                            int videoValue = values[0];
                            Log.i(tag, "双指放大 设置 value =" + videoValue);
                            DeviceCommands.setVideoQualityDefault(deviceId, videoValue);
                            smartQualityEnabled = false;
                        }
                    }
                }
            }
            // lastScale is updated only on devices that support smart quality. On others it keeps
            // its first value.
            lastScale = scale;
        }
    }

    /**
     * Each call replaces the global media list. A path containing ".png" opens the gallery at that
     * image's index, which is 0 because it is added first. Any other path goes to an external
     * viewer as video/mp4. An empty or null path still clears the list but opens nothing.
     */
    public void openMediaFile(String path) {
        VelravikApplication.mediaList = new LinkedList<>();
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(".png")) {
                Media media = new Media(Uri.fromFile(new File(path)));
                media.setMediaType(MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(media);
                Log.d(tag, "onClickCaptureThumb, cached medias count: " + VelravikApplication.mediaList.size()
                        + ", media: " + media.toString());
                Intent intent = new Intent(VelravikApplication.getInstance(), GalleryExplore.class);
                intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(media));
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + path), "video/mp4");
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * The thumbnail opens only after viewHelper.confirmExit accepts, through PlayCallback.
     */
    public void openCaptureThumb(final String filePath) {
        viewHelper.confirmExit(new PlayCallback(this, filePath));
    }

    /**
     * The argument is divided by 1000 before it reaches playSd, so 90000 becomes 90. The speed
     * label is updated only for codes 2, 3 and 4. Nothing plays without a network or before the
     * player exists.
     */
    public void playEmmcAllDay(long timeInSec) {
        NetType2 netType = NetTypeUtil.getNetType(BaseApplication.appContext);
        if (netType == NetType2.NOME) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.no_net2);
        } else {
            Log.d(tag, "startPlayEmmcAllDay,startTime = " + timeInSec + "mSpeedEmmc" + emmcSpeed);
            if (player != null) {
                if (emmcSpeed == 2) {
                    binding.errorText.setText("1x");
                } else if (emmcSpeed == 3) {
                    binding.errorText.setText("2x");
                } else if (emmcSpeed == 4) {
                    binding.errorText.setText("4x");
                }
                player.playSd(timeInSec / 1000, 0, emmcSpeed);
            }
        }
    }

    public void playPushMsgClip(final PushMsg pushMsg) {
        Log.w(tag, "startPlayClips push=" + pushMsg + ",mCurrentDayZeorTime=" + dayZeroTime);
        NetType2 netType = NetTypeUtil.getNetType(BaseApplication.appContext);
        if (netType == NetType2.NOME) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.no_net2);
        } else {
            // Progress is reset and the voice is turned off when switching from another mode.
            // pushMsg is stored so onDownLoadInfo can act on this message later.
            currentTimeMs = 0;
            if (player != null) {
                if (player.playType != PlayType.CLOUD_CLIPS_PLAY) {
                    player.updateVoiceWithTag(false, "startPlayCloudClips");
                }
                this.pushMsg = pushMsg;
                playInfo = new CloudRecordPlayInfo();
                playInfo.setStartTime(pushMsg.getCreateTime());
                playInfo.setSpeed(1);
                playInfo.setOffset(pushMsg.getStartTimeOffset());
                // The cast applies to getRealTimeLen before the multiply, so the length is whole
                // seconds times 1000. A length of 8 gives 8000 ms.
                playInfo.setTimeLen((int) pushMsg.getRealTimeLen() * 1000);
                // A 1-second message on compatible products is special. An opened cloud service
                // sets the length to 0, a probation service sets 15000 ms, and otherwise the 1000
                // ms computed above stays.
                if (pushMsg.getRealTimeLen() == 1 && ProductFeature.get().hasJsonRecListCompatible()) {
                    if (VelravikApplication.getInstance().getCloudItem(deviceId) != null && VelravikApplication.getInstance().getCloudItem(deviceId).isOpened()) {//当前已开通云服务
                        Log.w(tag, "startPlayClips startPlayCloudClips= hasJsonRecListCompatible 当前已开通，手动赋值 0");
                        playInfo.setTimeLen(0);
                    } else {
                        CvrServiceHolder serviceHolder = new CvrServiceHolder(VelravikApplication.getInstance().getCvrsResult());
                        boolean hasProbation = serviceHolder.hasProbationService();
                        if (hasProbation) {
                            Log.w(tag, "hasJsonRecListCompatible 有 免费 云服务");
                            playInfo.setTimeLen(15 * 1000);
                        } else {
                            Log.w(tag, "hasJsonRecListCompatible 没有云服务");
                        }
                    }
                }
                playInfo.setType(0);
                // clipTimeLen copies the final length, and onMillisecondTimeChanged uses it to cap
                // progress.
                clipTimeLen = playInfo.getTimeLen();
                player.setPlayerListener(this);
                Log.w(tag, "getRealTimeLen =" + pushMsg.getRealTimeLen() + "    getTimeLen " + playInfo.getTimeLen());
                player.playCloudWithTag(playInfo, "startPlayCloudClips");
                Log.w(tag, "startPlayClips (int)(pushMsg.getCreateTime()-mCurrentDayZeorTime)=" +
                        (int) (pushMsg.getCreateTime() - dayZeroTime));
            }
        }
    }

    /**
     * Switches to cloud all-day playback at startTime. It requests one security token for channel
     * 1, then maps the reply to a play info that CloudPlayInfoAction plays. Errors go to
     * EmptyErrorHandler. The token call runs on an io thread and the mapping and result on the
     * main thread.
     */
    public void playCloudAllDay(long startTime) {
        NetType2 netType = NetTypeUtil.getNetType(BaseApplication.appContext);
        if (netType == NetType2.NOME) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.no_net2);
        } else {
            currentTimeMs = 0;
            cloudStartTime = startTime;
            GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
            request.setNum(1);
            request.setCur_time(startTime);
            request.setChan_no(1);
            request.setDevice_id(deviceId);
            Log.d(tag, "getCloudRecordPlayInfo, dev=" + deviceId + ", ts=" + startTime + ",mSpeedAllDay = " + allDaySpeed);
            binding.errorText.setText(allDaySpeed + "x");
            player.setPlayerListener(this);
            if (player.playType != PlayType.CLOUD_ALL_DAY_PLAY) {
                player.updateVoiceWithTag(false, "startPlayCloudAllDay");
            }
            // The previous source is stopped first: live through the stop-live command, SD by
            // stopping the speaker.
            if (player.playType == PlayType.LIVE_PLAY) {
                DeviceCommands.stopLiveDefault(deviceId);
            } else if (player.playType == PlayType.SD_PLAYTYPE) {
                player.stopSpeaker();
            }
            // The play type and the Begin_Playing state are set before the asynchronous request,
            // so the UI reflects all-day mode while the token is being fetched.
            player.playType = PlayType.CLOUD_ALL_DAY_PLAY;
            playStatus.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
            CloudService.getService().getCloudSecurityTokens(1001,
                    request, true)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new CloudSecurityMapper(this, startTime))
                    .map(new CloudRecordPlayInfoMapper(this))
                    .subscribe(new CloudPlayInfoAction(this), new EmptyErrorHandler(this));
        }
    }

    public void setPlaybackListener(PlaybackListener callback) {
        this.cloudCallback = callback;
    }

    @UiThread
    public void updatePtzPosition(PtzPositionResponse ptzPositionResponse) {

        // A zero pan or tilt range returns early, which also keeps the position division below
        // from dividing by zero.
        int hor = ptzPositionResponse.getPan_angle_highest() - ptzPositionResponse.getPan_angle_lowest();
        int ver = ptzPositionResponse.getTilt_angle_highest() - ptzPositionResponse.getTilt_angle_lowest();
        if (hor == 0 || ver == 0) {
            return;
        }
        Log.w(tag, "isChangingDiretion =" + isChangingDirection);
        // Reports that arrive during a move are ignored. The marker updates again after
        // onChangeDirectionFinish.
        if (isChangingDirection) {
            return;
        }

        // Each angle becomes a 0–1 fraction of its range and is then scaled to the marker view.
        // Example: pan 30 in 0..120 gives 0.25, which on a 400-pixel-wide view gives x = 100.
        float hPos = (ptzPositionResponse.getPan_angle() - ptzPositionResponse.getPan_angle_lowest()) * 1.0f / (ptzPositionResponse.getPan_angle_highest() - ptzPositionResponse.getPan_angle_lowest());
        float vPos = (ptzPositionResponse.getTilt_angle() - ptzPositionResponse.getTilt_angle_lowest()) * 1.0f / (ptzPositionResponse.getTilt_angle_highest() - ptzPositionResponse.getTilt_angle_lowest());

        int ptzViewX = (int) (hPos * binding.ptzPositionView.getViewWidth());
        int ptzViewY = (int) (vPos * binding.ptzPositionView.getViewHeight());
        Log.w(tag, "ptzViewX =" + ptzViewX + ",ptzViewY=" + ptzViewY);
        binding.ptzPositionView.setPosition(ptzViewX, ptzViewY);

    }


    /**
     * True while cloud or SD recordings play instead of the live view.
     */
    public boolean isPlaybackMode() {
        // A null playStatus, before initViews has run, gives false.
        return playStatus != null && playStatus.getPlayMode() != PlayType.LIVE_PLAY;
    }

    public boolean isSdPlayback() {
        return player != null && player.playType == PlayType.SD_PLAYTYPE;
    }

    public void toggleRecord() {
        // On low storage, any recording in progress is stopped, the voice/recording flag is
        // cleared and nothing new starts.
        if (StorageUtil.isStorageLow()) {
            ToastUtil.showToast(VelravikApplication.getInstance(), R.string.no_storage_toast);
            if (playStatus.isVoiceEnabled()) {
                recordPath = player.stopRecord2();
            }
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceEnabled(false);
            return;
        }
        boolean recoring = playStatus.isVoiceEnabled();
        Log.w(tag, "onItemClickdoRecord recoring=" + recoring);
        if (recoring) {
            recordPath = player.stopRecord2();
        } else {
            LanDevice device = DeviceCache.getInstance().getDevice(deviceId);
            // The channel defaults to 1 when the device is not cached, while the thumbnail path in
            // onVoiceEnabledChanged defaults to 0.
            int channel = 1;
            if (device != null) {
                channel = device.getChannelNum();
            }
            final String filePath = FilePathUtil.generateRecordingFileName(channel, "mp4");
            String path = FilePathUtil.getRecordingFilePath(getContext(), VelravikApplication.getInstance().getUserInfo().getUserId(), filePath);
            // recordPath is set before recording starts, so onVoiceEnabledChanged can delete the
            // file if the recording proves too short.
            recordPath = path;
            player.startRecord(path, new RecordingTimeListener(this));
        }
    }

    public void toggleVoice() {
        PlaybackStatus.VoiceState audioStatus = playStatus.getVoiceState();
        Log.d(tag, "doVoice audioStatus=" + audioStatus);
        // Any state other than Voice_Start_Success counts as muted, so a tap while audio is still
        // starting asks to turn it on again.
        if (audioStatus != PlaybackStatus.VoiceState.Voice_Start_Success) {
            // The per-device mute preference is written only in live mode. Recorded playback
            // changes the sound without saving it.
            if (playStatus.getPlayMode() == PlayType.LIVE_PLAY) {
                SharedPrefsHelper.putDefaultPref("IS_MUTING_" + SHA256Util.getSHA256(deviceId), false);//主动打开声音的时候，保存该配置。
            }
            Log.d(tag, "doVoice() by hand isMute=true,SpUtil.IS_MUTING + SHA256Util.getSHA256(mDeviceId)=IS_MUTING_"
                    + SHA256Util.getSHA256(deviceId));
            player.updateVoiceWithTag(true, "click iv_mute");
        } else {
            if (playStatus.getPlayMode() == PlayType.LIVE_PLAY) {
                SharedPrefsHelper.putDefaultPref("IS_MUTING_" + SHA256Util.getSHA256(deviceId), true);
            }
            Log.d(tag, "doVoice() by hand 1111 isMute=false,SpUtil.IS_MUTING + SHA256Util.getSHA256(mDeviceId)=IS_MUTING_"
                    + SHA256Util.getSHA256(deviceId));
            player.updateVoiceWithTag(false, "click iv_mute");
        }
    }

    public void toggleTalk() {
        // On Android 6 and later, a missing RECORD_AUDIO permission triggers a request with code
        // 321 and returns. The user must tap again after granting it. isRequestingAudio keeps
        // onPause and onResume from disturbing playback while the dialog is open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
                Log.e(tag, "doTalk, need permissions return");
                isRequestingAudio = true;
                return;
            }
        }
        Log.w(tag, "doTalk mPlayStatus.getTalkStatus() =" + playStatus.getTalkState());
        // Only Talk_Start_Success counts as talking. Every other state starts talking.
        if (playStatus.getTalkState() == PlaybackStatus.TalkState.Talk_Start_Success) {
            player.setTalking(false);
        } else {
            player.setTalking(true);
        }
    }

    public void toggleDirectionPad() {
        binding.nextImage.post(new RemoteToggleTask(this));
    }

    /**
     * Before Android 6 the tap is only logged. Later versions need the overlay permission before
     * viewHelper confirms and PlayerRetryCallback runs, otherwise a permission tip appears.
     */
    public void openPipWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.save(tag, "onClickPIPWindow, system < 6, ignore");
        } else {
            if (Settings.canDrawOverlays(VelravikApplication.getInstance())) {
                Log.d(tag, "onClickPIPWindow, start show PIP window");
                viewHelper.confirmExit(new PlayerRetryCallback(this));
            } else {
                PipPermissionHelper.showPipPermissionTip(getActivity());
            }
        }
    }

    public void changeScreenOrientation() {
        int orientation = ((Activity) getContext()).getRequestedOrientation();
        Log.w(tag, "iv_zoom_screen changeScreenOrientation =" + orientation);
        // Any requested orientation other than portrait or sensor is treated as landscape and
        // switched to portrait. Portrait or sensor switches to sensor landscape.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            viewHelper.showPortraitView();
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            viewHelper.showLandView();
        }
    }

    public Bitmap takePhoto(String filePath) {
        Log.w(tag, " takePhoto");

        int tipsAccepted = PreferenceStore.getInstance(getContext())
                .getInt2("capture_record_tips", 0);
        // While the stored value is 0 or less, the capture tips are shown and no picture is taken.
        // The method then returns null.
        if (tipsAccepted <= 0) {
            viewHelper.showCaptureTips();
            return null;
        } else {
            // Low storage blocks the capture and also clears the voice/recording flag in the
            // registry.
            if (StorageUtil.isStorageLow()) {
                Log.e(tag, "NO SIZE TO takePhoto!");
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.no_storage_toast);
                PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceEnabled(false);
                return null;
            } else {
                long disTime = System.currentTimeMillis() - lastCaptureTime;
                Log.w(tag, "clickScreenShot disTime=" + disTime);
                // Captures closer together than MIN_CAPTURE_INTERVAL are refused with a toast. The
                // timestamp is updated only for captures that go ahead, so a rejected tap doesn't
                // push the next allowed time back.
                if (disTime < MIN_CAPTURE_INTERVAL) {
                    Log.w(tag, "tofast=" + disTime);
                    ToastUtil.showShortToast(BaseApplication.appContext, R.string.please_slow);
                    return null;
                } else {
                    lastCaptureTime = System.currentTimeMillis();
                    // The returned bitmap is the same object handed to SaveCaptureTask2, which
                    // writes it on an RxJava io worker.
                    final Bitmap bitmap = player.takePhoto();
                    rx.schedulers.Schedulers.io().createWorker()
                            .schedule(new SaveCaptureTask2(this, filePath, bitmap));
                    return bitmap;
                }
            }
        }
    }

    @Override
    public void onSingleTap() {
        Log.w(tag, "doClickPlayer mIjkFragmentViewHelper.isRlYunControl=" + viewHelper.yunControlVisible);
        // The left panel's visibility decides which way the overlay toggles. The player view's tag
        // records the result: 1 while controls are hidden, 0 while shown.
        int vis = binding.leftPanel.getVisibility();
        Log.w(tag, "doClickPlayer tag = " + binding.playerView.getTag() + ", vis=" + vis);
        boolean isLandscape = orientation == ORIENTATION_LANDSCAPE;
        if (vis == View.VISIBLE) {
            binding.playerView.setTag(1);
            setHdrIconVisible(true);
            // The joystick is shown or hidden only when nextImage's tag is 1. It stays untouched
            // otherwise.
            if ((Integer) binding.nextImage.getTag() == 1) {
                binding.rockerView.setVisibility(View.INVISIBLE);
            }
            binding.leftPanel.setVisibility(View.GONE);
            viewHelper.changeInteractionViewPadding(isLandscape, false);
            binding.bottomRightLayout.setVisibility(View.GONE);
            setNpsTipVisible(false);
            // The speed panel follows the overlay only while the cloud control is open and the
            // device belongs to the user.
            if (viewHelper.yunControlVisible && ProductFeature.get().isOwnerDevice()) {
                binding.speedPanel.setVisibility(View.GONE);
            }
        } else {
            binding.playerView.setTag(0);
            setHdrIconVisible(false);
            if ((Integer) binding.nextImage.getTag() == 1) {
                binding.rockerView.setVisibility(View.VISIBLE);
            }
            binding.leftPanel.setVisibility(View.VISIBLE);
            viewHelper.changeInteractionViewPadding(isLandscape, true);
            binding.bottomRightLayout.setVisibility(View.VISIBLE);
            setNpsTipVisible(true);
            if (viewHelper.yunControlVisible && ProductFeature.get().isOwnerDevice()) {
                binding.speedPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Settings open only after viewHelper.confirmExit accepts, through GdSettingListener.
     */
    public void goSetting() {
        viewHelper.confirmExit(new GdSettingListener(this));
    }

    protected void resetRecordCount() {
        recordCount = 0;
    }

    /**
     * Sets the badge visibility and the tip flag at once. The flag then decides whether later taps
     * may show the tip panel through setNpsTipVisible.
     */
    public void showNpsIcon(boolean isShow, boolean isNpsTipsEnable) {
        Log.d(tag, "isShowNpsIcon isShow: " + isShow + "  isShowTip: " + isNpsTipsEnable);
        binding.badgeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.isNpsTipVisible = isNpsTipsEnable;
        binding.sidePanel.getRoot().setVisibility(isNpsTipsEnable ? View.VISIBLE : View.GONE);
    }
}
