/*
 * Drives the live-video page for one device, coordinating three sibling fragments (player,
 * function panel, video control) that it finds by tag in the host activity and wires to one shared
 * listener. Integer-coded EventBus messages, network-type changes and presenter callbacks arrive
 * here and are turned into calls on those fragments, with talk, record, play and calibration state
 * kept in functionToggles. Setup runs in order: onCreate restores the device id and category from
 * the arguments, onCreateView binds views, registers with EventBus and finds the fragments, and
 * stopPlayback then loads the device, starts the presenters and sets initDone. After that, each
 * onResume calls refreshDeviceState, which reloads cloud state, pending actions and shared
 * permissions.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.devicestatus.DevStatusHolder;
import com.garviza.video.plugin.devicestatus.DevStatusListener;
import com.garviza.video.plugin.videoplayer.fragment.FunctionFragment;
import com.garviza.video.plugin.videoplayer.fragment.FunctionListener;
import com.garviza.video.plugin.videoplayer.fragment.FunctionToggleCallback;
import com.garviza.video.plugin.videoplayer.fragment.FunctionToggles;
import com.garviza.video.plugin.videoplayer.fragment.VideoControlFragment;
import com.garviza.video.plugin.videoplayer.fragment.VideoPlayerFragment;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.c314.nps.NpsCheckPresenter;
import com.garviza.video.plugin.c314.nps.NpsContract;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenterImpl;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusView;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifyChecker;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifier;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.garviza.video.plugin.sharepermission.SharedPermissionPresenter;
import com.garviza.video.plugin.sharepermission.SharedPermissionPresenterImpl;
import com.garviza.video.plugin.sharepermission.SharedPermissionView;
import com.garviza.video.plugin.c314.widget.VideoQualityPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.ScreenUtil;
import com.velravik.player.entity.UniqueId;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.settings.product.DeviceInfoContract;
import com.zendanor.video.settings.product.model.DeviceInfoModel;
import com.zendanor.video.settings.product.presenter.SnPresenterImpl;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.FirmwareUpdateDialog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.util.YunfuwuConfig;
import com.fenravio.libijkplayer.util.NetworkType;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenters and holders created below receive this object as their callback, so results such as
 * the serial number, shared permissions and device status come back through the interface methods
 * further down.
 */
public class SpecialVideoFragment1 extends BaseVideoFragment2 implements ControlStateSource,NetSwitchListener
        ,FunctionToggleCallback, DevStatusView, DeviceInfoContract.SnView, NpsContract.NpsStatusCallback, DevStatusListener, SharedPermissionView {
    /**
     * Found by tag in initFragments; most methods call the fragments without a null check, so all
     * three must already be in the activity's fragment manager when onCreateView runs.
     */
    VideoControlFragment videoControlFragment;
    FunctionFragment functionFragment;
    private static final String TAG = "SpecialVideoFragment1";
    /**
     * Static, so one value is shared by every instance. showSlideGuide sets it while the slide
     * guide is shown, and handleInterceptTouch then consumes all touches.
     */
    public static boolean needInterceptTouch;
    /**
     * Created once on the first thumbnail and reused; showCaptureThumb cancels it before each new
     * thumbnail so an earlier fade cannot hide the new one.
     */
    private ObjectAnimator captureAnimator;
    /**
     * Set on every showCaptureThumb call. videoPath changes only for video captures, and
     * captureIsVideo picks which of the two paths the thumbnail click opens.
     */
    private String capturePath;
    private String videoPath;
    private boolean captureIsVideo;
    /**
     * Formats day-level keys for the daily slide guide; Locale.US keeps the stored string
     * comparable whatever the device locale is.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * 是否是第一次启动，启动时展示引导页
     */
    private boolean firstLaunchFlag;
    private boolean initialFlag = true;
    /**
     * Snapshot taken at the start of stopPlayback, before markLaunched can clear the preference,
     * so initDeviceState and handleCvrInfo see the launch state as it was when the page opened.
     */
    private boolean isFirstLaunch = false;
    /**
     * Main-thread handler for the disconnect runnable and the status posts; onDestroy and network
     * changes clear everything queued on it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private ActionCallback actionCallback;
    /**
     * 对讲提示气泡
     */
    @BindView(R.id.rl_talk_layout_tip)
    TextView firstTalkTip;

    /**
     * setPlayerControlSize casts its layout params to LinearLayout.LayoutParams, so this view's
     * parent in the layout must be a LinearLayout.
     */
    @BindView(R.id.ll_video_player_control)
    RelativeLayout llVideoPlayerControl;

    /**
     * 拖拽到悬浮窗的提示气泡
     */
    @BindView(R.id.btn_huazhonghua_tip)
    TextView pipFloatViewTip;

    @BindView(R.id.slide_guide_layout)
    RelativeLayout slideGuideRl;

    @BindView(R.id.capture_thumb_rl)
    RelativeLayout captureThumbRl;

    @BindView(R.id.capture_thumb_bg)
    RelativeLayout captureThumbBg;

    /**
     * 通知栏 显示截屏缩略图
     */
    @BindView(R.id.capture_thumb)
    RoundImageView captureThumb;

    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureThumb;
    /**
     * Created in onCreateView; stopPlayback asks it whether the network is mobile, and onPause
     * stops it.
     */
    private MobilePlayPresenter mobilePlayPresenter;

    /**
     * 默认有SD卡和云存储功能
     */
    public boolean sdCardEnabled = true;
    /**
     * These flags stay true until onPermissionsLoaded overwrites them with the values loaded for a
     * shared device.
     */
    public boolean cloudEnabled = true;
    public boolean cloudFlagOne = true;
    public boolean cloudFlagTwo = true;
    public boolean cloudFlagThree = true;
    //playback page controller
    VideoPlayerFragment videoPlayerFragment;

    FragmentManager fragmentManager;
    /**
     * One listener instance is passed to both the function fragment and the control fragment in
     * stopPlayback, so both drive playback through the same object.
     */
    FunctionListener functionListener = new SpecialFunctionListener(this);
    /**
     * Dismissed on every configuration change because its anchor position no longer matches the
     * new layout.
     */
    VideoQualityPopupWindow qualityPopup;
    public boolean talkRequested = false;
    /** Whether a shared device's user may talk; FragmentActionHandler refuses the talk button without it. */
    boolean hasShareTalkPermission = true;
    /** How the page was opened; with 2, FragmentActionHandler lets back leave the activity at once. */
    int launchMode;
    boolean pushMsgEnabled;
    FirmwareUpdateDialog firmwareUpdateDialog;
    boolean firmwareChecked;
    /**
     * Created in initDeviceState, or earlier by onMessageEvent if an event arrives first.
     * checkRecordingThen and onRequestPermissionsResult use it without a null check, so one of
     * those must have run before them.
     */
    public FunctionToggles functionToggles;
    FirmwareNotifyChecker firmwareChecker;

    DevStatusPresenterImpl devStatusPresenter;
    SnPresenterImpl snPresenter;
    protected NpsContract.SubmitCallback npsPresenter;

    /**
     * refreshDeviceState releases the existing holder before replacing it, so only one
     * registration is live; the holder made in stopPlayback is released at once by the
     * refreshDeviceState call that follows it.
     */
    protected DevStatusHolder devStatusHolder;
    /**
     * Null until the first network event, so the first event is never treated as a repeat; later
     * events with the same type are ignored.
     */
    NetworkType lastNetworkType = null;
    /**
     * Created lazily by refreshDeviceState and reused on later refreshes; its results arrive in
     * onPermissionsLoaded.
     */
    protected SharedPermissionPresenter sharedPermissionPresenter;
    CommonDialog2 commonDialog;
    /**
     * Set at the end of stopPlayback; until then onResume does not refresh, because the fragments
     * and device are not yet wired.
     */
    private boolean initDone = false;
    /**
     * Written by onPause and onResume; onNetWorkChange reads it to skip player work while the page
     * is hidden.
     */
    private boolean paused = false;
    /**
     * Set in onDestroy and checked by initDeviceState before it subscribes to the push switch.
     */
    private boolean destroyed = false;
    /**
     * Passed to interceptClickListener when an intercepted touch ends; showSlideGuide sets it to
     * the slide guide layout.
     */
    View touchView = null;
    public View.OnClickListener interceptClickListener = new InterceptClickListener(this);

    /**
     * The system rebuilds the page with this constructor; onCreate takes the device back from
     * the arguments.
     */
    public SpecialVideoFragment1() {
    }

    /**
     * Puts both values in the arguments so the empty constructor plus onCreate can rebuild the
     * page, and also sets the fields directly so they are usable before onCreate runs.
     */
    public SpecialVideoFragment1(DeviceCategory deviceCategory, String deviceId) {
        Bundle args = new Bundle();
        args.putSerializable("device_category", deviceCategory);
        args.putString("device_id", deviceId);
        setArguments(args);
        super.deviceCategory = deviceCategory;
        super.sSavedPath = deviceId;
    }

    /**
     * Precondition: arguments were set, as the two-argument constructor does. The values read here
     * replace those the constructor assigned.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceCategory = (DeviceCategory) getArguments().getSerializable("device_category");
        sSavedPath = getArguments().getString("device_id");
    }

    /**
     * Precondition: the device must already be in DeviceCache, and the host activity must be a
     * SpecialVideoActivity because of the cast below. The firmware check is skipped for OFFLINE
     * devices. The push switch is read only for owned devices and never after onDestroy. The NPS
     * serial lookup runs only for owned devices outside the flavor checked by isFlavorFenraVio(),
     * only when an NPS offering is set, and never on the first launch.
     */
    private void initDeviceState() {
        device = DeviceCache.getInstance().getDevice(sSavedPath);
        functionToggles = new FunctionToggles(this);
        // The notifier reports through a PushTipCallback holding this fragment.
        firmwareChecker = new FirmwareNotifier(new PushTipCallback(this));
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            firmwareChecker.checkFirmwareVersion(sSavedPath);
        }

        boolean isMine = ProductFeature.get().isOwnerDevice();
        if (isMine && ((SpecialVideoActivity) activity).isVersionAtLeast() && !destroyed) {
            subscribePushSwitch();
        }
        boolean isFlavorFenraVio = VelravikApplication.isFlavorFenraVio();
        if ( isFlavorFenraVio || !isMine) {
            Log.d(TAG, " isFlavorFenraVio or isShare, no nps isMine: " + isMine);
        } else if(!TextUtils.isEmpty(ProductFeature.get().getHwNpsOffering()) && !isFirstLaunch){
            // The product load ends in showSn, which passes the serial number on to the NPS
            // presenter.
            snPresenter = new SnPresenterImpl(new DeviceInfoModel(), this);
            snPresenter.loadProduct(sSavedPath);
        } else {
            Log.d(TAG, "az05c this device type no nps or first to lunch");
        }
    }

    /**
     * The preference stores the last day (yyyy-MM-dd) the guide was shown for this device; when it
     * differs from today the guide is shown and today is stored, so it appears at most once per
     * calendar day. The default returned when nothing is stored cannot match a formatted day, so a
     * device with no record shows the guide. markLaunched runs either way; because stopPlayback
     * only calls this on a first launch, the guide effectively shows once per device.
     */
    private void showSlideGuideIfNeeded() {
        Date curDate = new Date();
        Log.i("SLIDE_FIRST", "currentTime: " + dateFormat.format(curDate) + " put time : " +
                PreferenceStore.getInstance(getActivity()).getString3("SLIDE_FIRST" + sSavedPath, " "));
        if (!PreferenceStore.getInstance(getActivity()).getString3("SLIDE_FIRST" + sSavedPath, " ").equals(dateFormat.format(curDate))) {
            showSlideGuide(false, true);
            PreferenceStore.getInstance(getActivity()).putString2("SLIDE_FIRST" + sSavedPath, dateFormat.format(curDate));
        }
        markLaunched();
    }

    /**
     * Needs the views bound first, because setPlayerControlSize resizes a bound view. The player
     * area gets a 4:3 height with the division done first: a width of 1080 gives 1080 / 4 * 3 =
     * 810, and 1081 also gives 810.
     */
    private void initFragments() {
        this.fragmentManager = activity.getSupportFragmentManager();
        videoPlayerFragment =  (VideoPlayerFragment) fragmentManager.findFragmentByTag("fragment_player");
        functionFragment = (FunctionFragment) fragmentManager.findFragmentByTag("fragment_function");
        videoControlFragment = (VideoControlFragment) fragmentManager.findFragmentByTag("fragment_video_control");
        setPlayerControlSize(ScreenUtil.getScreenWidth(activity),ScreenUtil.getScreenWidth(activity) / 4 * 3);
    }

    /**
     * The pending action is application-wide. It is consumed only while the device is ONLINE;
     * otherwise it stays set, and the next refreshDeviceState from onResume tries again. Any
     * non-empty action is cleared once handled, including ones that match no branch; "add_psp"
     * opens the panel first.
     */
    private void handlePendingAction() {
        String action = VelravikApplication.get().getPendingAction();
        if (TextUtils.isEmpty(action))
            return;
        if (device.getOnlineType() != OnlineType.ONLINE)
            return;

        if (action.equals("add_psp"))
            functionFragment.showPspPanel();

        VelravikApplication.get().setPendingAction(null);
    }

    /**
     * Runs at the end of stopPlayback and on each onResume after initDone. A shared device in the
     * plugin build has restricted entries hidden and advance permissions loaded, while the
     * isFlavorFenraVio() build always loads shared permissions; both paths answer through
     * onPermissionsLoaded. The final online check only logs.
     */
    private void refreshDeviceState() {
        loadCloudState();
        handlePendingAction();
        if (devStatusHolder != null) {
            devStatusHolder.release();
        }
        devStatusHolder = new DevStatusHolder(this);
        if (VelravikApplication.isHuaweiPlugin()) {
            Log.d(TAG, "是华为插件");
            if (ProductFeature.get().isShareDevice()) {
                Log.d(TAG, "role is family");
                functionFragment.hideRestrictedEntries();
                if (sharedPermissionPresenter == null) {
                    sharedPermissionPresenter = new SharedPermissionPresenterImpl(this);
                }
                sharedPermissionPresenter.loadSharedAdvancePermission(1005, sSavedPath);
            }
        }
        if (VelravikApplication.isFlavorFenraVio()) {
            if (sharedPermissionPresenter == null) {
                sharedPermissionPresenter = new SharedPermissionPresenterImpl(this);
            }
            sharedPermissionPresenter.loadSharedPermission(sSavedPath);
        }
        if ((device.getOnlineType() != OnlineType.OFFLINE)
                &&
                device.getOnlineType() != OnlineType.SLEEP) {
            Log.i(TAG, "new UniqueId.DeviceId(device_id) " + new UniqueId.DeviceId(sSavedPath).toString());
        }
    }

    /**
     * 查询当前设备的云存储状态
     */
    private void loadCloudState() {
        // Looks up the device under the application's plugin key rather than sSavedPath.
        // toDeviceChannels drops a null, so a missing cache entry sends an empty channel list. The
        // query is subscribed on the IO scheduler.
        Device cloudDevice = DeviceCache.getInstance().getDevice(VelravikApplication.get().getPluginKey());
        Velravik.get().getCloudService().getCloudState(1, toDeviceChannels(Arrays.asList(cloudDevice)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudStateCallback(this),
                        new CloudStateErrorHandler(this));
    }



    /**
     * Removing the ABOVE rule lets the margins alone place the tip. In portrait, with 1080 px
     * width and 3 px per dp, the right margin is (1080 − 96)/6 + 48 = 212 in the isFlavorFenraVio()
     * layout, or 984 × 3/8 + 48 = 417 otherwise, minus 0.18 × the tip's width. Integer maths runs
     * before the double subtraction. getBottomHeight needs the function fragment to be laid out.
     */
    final void updateFirstTalkTipPosition() {
        RelativeLayout.LayoutParams RLP = (RelativeLayout.LayoutParams) firstTalkTip.getLayoutParams();
        Log.d(TAG, "setFirstTalkingPosition(),mOrientation = " + screenOrientation);

        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the tip sits 150 dp above the bottom of the screen with a fixed 165 dp
            // right margin, so it does not depend on the function fragment's height.
            RLP.topMargin = ScreenUtil.getScreenHeight(activity) - ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 150);
            Log.d(TAG, "layoutParams.topMargin" + RLP.topMargin);
            RLP.removeRule(RelativeLayout.ABOVE);
            RLP.rightMargin = ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 165);
            firstTalkTip.setLayoutParams(RLP);
            Log.d(TAG, "tip设置为横屏");
        } else {
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            RLP.removeRule(RelativeLayout.ABOVE);
            if (VelravikApplication.isFlavorFenraVio()) {
                RLP.rightMargin = (int) ((screenWidth - ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 32)) /6 + (ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 16)) - RLP.width * 0.18);

            } else {
                RLP.rightMargin = (int) ((screenWidth - ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 32)) * 3 / 8 + (ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 16)) - RLP.width * 0.18);
            }
            Log.d(TAG, "RLP.RIGHT:" + RLP.rightMargin + "screenWidth:" + screenWidth + "," );
            // Places the tip 76 dp above the function panel: with a 2340 px screen, a 600 px panel
            // and 3 px per dp, topMargin = 2340 − 600 − 228 = 1512.
            RLP.topMargin = screenHeight - functionFragment.getBottomHeight() - (ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 76));
            firstTalkTip.setLayoutParams(RLP);
            Log.d(TAG, "tip设置为竖屏");
        }
    }

    /**
     * Probes the microphone by building a mono 44100 Hz recorder whose buffer size is also 44100.
     * It gives false if the recorder is not stopped at first, not initialised, or does not reach
     * the recording state after startRecording. release in the finally block frees the recorder on
     * every path through the try, including exceptions.
     */
    final boolean isAudioRecordSupported() {
        boolean result = true;
        int channel_config = AudioFormat.CHANNEL_IN_MONO;
        int audio_format = AudioFormat.ENCODING_DEFAULT;
        int sampling_rate = 44100;

        AudioRecord audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampling_rate, channel_config, audio_format, sampling_rate);
        try {

            if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                result = false;
            }
            if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                result = false;
            } else {
                audioRecorder.startRecording();

                if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecorder.stop();
                    result = false;
                }
                audioRecorder.stop();
            }
        } finally {
            audioRecorder.release();
        }

        return result;
    }

    @Override
    public void onSwitchToWifi() {
    }

    /**
     * Always reports false, whatever functionToggles says, unlike isRecording and isTalking.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Acts only on a real change. screenOrientation is updated before updateFirstTalkTipPosition, which
     * reads it. Landscape fills the parent, and portrait restores the 4:3 size.
     */
    private void updateOrientation(int orientation) {
        Log.d(TAG, "orientation:" + orientation);
        if (orientation != screenOrientation) {
            screenOrientation = orientation;
            updateFirstTalkTipPosition();
            // 设置画中画提示气泡位置
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setPlayerControlSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams RLP = (RelativeLayout.LayoutParams) pipFloatViewTip.getLayoutParams();
                RLP.removeRule(RelativeLayout.ABOVE);
                RLP.addRule(RelativeLayout.ABOVE, R.id.rl_land_video_cmd);
                RLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                RLP.rightMargin = ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 270);
                pipFloatViewTip.setLayoutParams(RLP);
            } else {
                RelativeLayout.LayoutParams RLP = (RelativeLayout.LayoutParams) pipFloatViewTip.getLayoutParams();
                RLP.removeRule(RelativeLayout.ABOVE);
                RLP.addRule(RelativeLayout.ABOVE, R.id.vertical_cmd_rl);
                RLP.rightMargin = ScreenUtil.dpToPx(VelravikApplication.get().getContext(), 83);
                pipFloatViewTip.setLayoutParams(RLP);

                setPlayerControlSize(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenWidth(activity) / 4 * 3);
            }
        }
    }


    /**
     * Despite its name, this is the page's main initialisation. The launch state is read before
     * initDeviceState, which uses it for the NPS decision, and the shared listener is set before
     * the fragments are told the device is ready. initDone is set before refreshDeviceState, so
     * later resumes refresh too. Cloud state is requested here and again inside
     * refreshDeviceState. isFirstLaunch() is read again from preferences for the slide guide,
     * which is skipped for shared devices.
     */
    @Override
    public void stopPlayback() {
        isFirstLaunch = isFirstLaunch();
        initDeviceState();
        functionFragment.setFunctionListener(functionListener);
        videoControlFragment.setPlayerListener(functionListener);
        videoPlayerFragment.setLiveRequested(mobilePlayPresenter.isMobileNetwork());
        videoPlayerFragment.syncAppendData2();
        functionFragment.onDeviceReady();
        videoControlFragment.loadDeviceData();
        loadCloudState();
        devStatusHolder = new DevStatusHolder(this);
        initDone = true;

        boolean needSlideGuide = true;
        if (device == null || DeviceHelper.isShareDevice(device)) {
            needSlideGuide = false;
        }
        if (isFirstLaunch() && needSlideGuide) {
            showSlideGuideIfNeeded();
        }
        refreshDeviceState();
    }

    /**
     * Results are observed on the main thread and handled by PushSwitchSubscriber, with failures
     * going to PushErrorSubscriber.
     */
    public void subscribePushSwitch() {
        Velravik.get().getPushStatusService().getMsgPushSwitch(1, VelravikApplication.get().getPluginKey())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PushSwitchSubscriber(this), new PushErrorSubscriber(this));
    }

    /**
     * Reads a per-device boolean, keyed by DeviceIdUtil.toKey of the device id, that defaults to
     * true, so a device never marked counts as a first launch. It also refreshes firstLaunchFlag
     * on every call.
     */
    public boolean isFirstLaunch() {
        firstLaunchFlag = BaseApplication.sContext.getSharedPreferences("lanuch_file", Context.MODE_PRIVATE).getBoolean(DeviceIdUtil.toKey(sSavedPath), true);
        return firstLaunchFlag;
    }

    public boolean isCaptureThumbVisible() {
        return captureThumbBg.getVisibility() == View.VISIBLE;
    }

    /**
     * Writes false under the same key isFirstLaunch reads. apply updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public void markLaunched() {
        SharedPreferences preferences = getActivity().getSharedPreferences("lanuch_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(DeviceIdUtil.toKey(sSavedPath), false);
        editor.apply();
    }

    /**
     * For an image, the application-wide media list is replaced by a new list holding only this
     * capture, so the index passed to the gallery is 0. A video opens through ACTION_VIEW with a
     * file URI typed video/mp4.
     */
    @OnClick(R.id.capture_thumb)
    void onClcikCaptureThumb(){
        /**
         * 预览本地文件
         */
        VelravikApplication.mediaList = new LinkedList<>();
        if(!captureIsVideo){
            Media media = new Media(Uri.fromFile(new File(capturePath)));
            media.setMediaType(MediaType.IMAGE);
            VelravikApplication.mediaList.addFirst(media);
            Intent intent = new Intent(activity, GalleryExplore.class);
            intent.putExtra("currentPlayingIndex",  VelravikApplication.mediaList.indexOf(media));
            getActivity().startActivity(intent);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + videoPath);
            intent.setDataAndType(uri,"video/mp4");
            startActivity(intent);
        }
    }

    /**
     * Does nothing until initDeviceState has loaded the device. The app language is reapplied, and
     * super receives the application context's configuration, while the orientation still comes
     * from newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (device == null) {
            //ignore the call, device not loaded yet
            return;
        }
        LanguageUtil.changeLanguage(BaseApplication.sContext, VelravikApplication.get().getLanguage());
        super.onConfigurationChanged(BaseApplication.sContext.getResources().getConfiguration());
        updateOrientation(newConfig.orientation);

        if (qualityPopup != null) qualityPopup.dismiss();
    }

    /**
     * ButterKnife must bind before initFragments, which resizes a bound view. The EventBus
     * registration made here is undone in onDestroy. The page is locked to portrait, so a
     * landscape layout reaches updateOrientation only through onConfigurationChanged.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.w(TAG, "onCreateView");
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_special_video1, null);
        ButterKnife.bind(this,rootView);
        rootView.setKeepScreenOn(true);
        EventBus.getDefault().register(this);
        devStatusPresenter = new DevStatusPresenterImpl(this);
        mobilePlayPresenter = new MobilePlayPresenter(this);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initFragments();
        return rootView;
    }

    /**
     * The destroyed flag stops initDeviceState from subscribing afterwards. The device status
     * registration is released. Clearing the handler drops a pending disconnect runnable and any
     * pending status posts.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        destroyed = true;
        if (devStatusHolder != null) {
            devStatusHolder.release();
        }
        EventBus.getDefault().unregister(this);
        unregisterCalibratingReceiver();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Events with an empty device id, or a network type equal to the last one, are ignored. The
     * last type is recorded even if the page is paused, so a change seen while hidden is not
     * replayed on resume. Any exception is logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChange(NetworkType netWorkType) {
        if (TextUtils.isEmpty(sSavedPath)) {
            Log.e(TAG, "onNetWorkChange frag is not init, dev is null!!");
            return;
        }
        try {
            Log.w(TAG, "onNetWorkChange netWorkType=" + netWorkType);
            if (lastNetworkType == null) {
                lastNetworkType = netWorkType;
            } else {
                if (lastNetworkType.equals(netWorkType)) {
                    Log.d(TAG, "网络类型无变化");
                    return;
                } else {
                    lastNetworkType = netWorkType;
                }
            }

            // Auto-play on mobile data is a per-device local setting that defaults to false.
            boolean isAutoPlay = LocalFileUtil.getBoolean("autoplay", DeviceIdUtil.toKey(sSavedPath), false);
            Log.w(TAG, "onNetChange ------------ netWorkType=" + netWorkType + "--isAutoPlay=" + isAutoPlay);

            // Buttons are disabled and the disconnect runnable is queued for 600 ms even when
            // paused; a WIFI or MOBILE event within that time removes it. While visible, an active
            // recording is ended by posting event 400006, which onMessageEvent handles by clearing
            // the recording state, and talking is stopped.
            if (netWorkType == NetworkType.NETWORK_NONE) {
                functionFragment.setBtnEnable(false);
                uiHandler.postDelayed(new NetworkDisconnectRunnable(this), 600);
                if (paused) return; //fragment not visible

                if (functionToggles != null) {
                    if (functionToggles.isRecording()) {
                        videoPlayerFragment.getCurrentUrl();
                        EventBus.getDefault().post(new EventBusInfo(400006, 1));
                    } else if (functionToggles.isTalking()) {
                        videoPlayerFragment.setTalking(false);
                    }
                } else {
                    Log.e(TAG, "statusHelper==null");
                }
            } else if (netWorkType == NetworkType.NETWORK_WIFI) {
                // Clears the queued disconnect runnable along with any pending status posts. The
                // live stream restarts only when the device is null or neither OFFLINE nor
                // SUSPEND; all connections are closed first so the restart does not reuse the old
                // ones.
                uiHandler.removeCallbacksAndMessages(null);
                if (paused) return; //fragment not visible
                videoPlayerFragment.setLoadingLive(true);
                if (device == null || (device.getOnlineType() != OnlineType.OFFLINE
                        && device.getOnlineType() != OnlineType.SUSPEND)) {
                    videoPlayerFragment.cancelLoad();
                    SdkManager.get().command().closeAllConn();
                    videoPlayerFragment.startLive2();
                    videoControlFragment.hideRetryLayout();
                    videoControlFragment.hideMobilePlayLayout();
                }
            } else if (netWorkType == NetworkType.NETWORK_MOBILE) {
                uiHandler.removeCallbacksAndMessages(null);
                // Without auto-play or application-wide permission for mobile playback, the
                // mobile-data prompt replaces the retry layout even when paused; only pausing the
                // player is skipped. Otherwise it follows the same restart path as WIFI.
                if (!isAutoPlay && !VelravikApplication.get().isMobilePlayAllowed()) {
                    videoControlFragment.hideRetryLayout();
                    videoControlFragment.showMobilePlayControl();
                    if (paused) return; //fragment not visible
                    videoPlayerFragment.pausePlayer();
                } else {
                    if (paused) return; //fragment not visible
                    videoPlayerFragment.setLoadingLive(true);
                    if (device == null || (device.getOnlineType() != OnlineType.OFFLINE
                            && device.getOnlineType() != OnlineType.SUSPEND)) {
                        videoPlayerFragment.cancelLoad();
                        SdkManager.get().command().closeAllConn();
                        videoPlayerFragment.startLive2();
                        videoControlFragment.hideRetryLayout();
                        videoControlFragment.hideMobilePlayLayout();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onNetWorkChange ex", e);
        }
    }
    @Override
    public boolean isRecording() {
        if (functionToggles != null) {
            return functionToggles.isRecording();
        } else {
            return false;
        }
    }

    /**
     * Creates functionToggles if needed, because events can arrive before stopPlayback. Each code
     * updates toggles and both fragments together so they stay in step; unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusInfo eventBusInfo) {
        Log.d(TAG, "onMessageEvent,cmd=" + eventBusInfo.getCmd());
        if (functionToggles == null) {
            functionToggles = new FunctionToggles(this);
        }
        switch (eventBusInfo.getCmd()) {
            case -1:
                functionFragment.setBtnEnable(false);
                videoControlFragment.setBtnEnable(false);
                break;
            // This is the only place playing becomes true, and isRecordDisabled depends on it.
            case 1:
                functionToggles.setPlaying(true);
                functionFragment.setBtnEnable(true);
                videoControlFragment.setBtnEnable(true);
                break;
            case 200000:
                videoControlFragment.showOfflineLayout();
                break;
            // All three codes end talking in the toggles and in both fragments.
            case -300002:
            case -300001:
            case 300002:
                functionToggles.setTalking(false);
                functionFragment.setTalkState(false, true);
                videoControlFragment.setTalkState(false);
                break;
            case 300001://开始对讲
                functionToggles.setTalking(true);
                functionFragment.setTalkState(true, true);
                videoControlFragment.setTalkState(true);
                break;
            case 300003:
                functionToggles.setCalibrating(true);
                videoControlFragment.setBtnEnable(false);
                break;
            case 300004:
                functionToggles.setCalibrating(false);
                videoControlFragment.setBtnEnable(true);
                break;
            case 400000:
                functionFragment.setBtnEnable(false);
                videoControlFragment.showRetryLayout();
                break;
            case 400001:
                videoControlFragment.hideRetryLayout();
                videoControlFragment.hideMobilePlayLayout();
                break;
            case 400005:
                functionToggles.setRecording(true);
                functionFragment.setRecordingSelected();
                videoControlFragment.onRecordStarted();
                break;
            case 400006:
                ToastUtil.showSuccess(BaseApplication.sContext, R.string.recorde_success);
                functionToggles.setRecording(false);
                functionFragment.clearRecordingSelected();
                videoControlFragment.onRecordStopped();
                break;
            case 400007: {
                // The recording time is applied only when the data is a Long; any other payload is
                // ignored.
                Object data = eventBusInfo.getData();
                if(data instanceof Long){
                    videoControlFragment.updateRecordTime((Long) data);
                }
                break;
            }
            case 500001:
                // The payload must be a String path, or the cast throws. Captures from this event
                // are always shown as images, so videoPath stays as it was.
                showCaptureThumb((String)eventBusInfo.getData(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles only request code 321 when its first permission is RECORD_AUDIO. When it is granted
     * and talking is not already active, talking starts through the player with both fragments'
     * talk UI reset. When it is denied, a rationale-worthy denial shows a toast; otherwise, the
     * case where the system will no longer ask, the user is sent to the app's permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || grantResults == null || getActivity() == null) {
            Log.e(TAG, "onRequestPermissionsResult, (permissions == null || grantResults == null || getActivity() == null)");
            return;
        }
        if (requestCode == 321 && permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "permission granted, current talking=" + functionToggles.isTalking());
                if (!functionToggles.isTalking()) {
                    //权限申请成功，转接到正常的流程上
                    videoControlFragment.setTalkingUi(false, false);
                    functionFragment.setTalkState(false, false);
                    videoPlayerFragment.setTalking(true);
                }
            } else {
                if (getActivity() == null || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    ToastUtil.showToast(BaseApplication.sContext, R.string.permission_deny);
                } else {
                    MobileInfoUtils.jumpSettingPermission(getActivity());
                }
            }
        }
    }

    /**
     * Marks the page hidden for onNetWorkChange and stops the mobile presenter. Recording is ended
     * by posting 400006, handled by onMessageEvent, and talking is stopped; onResume starts
     * neither again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (mobilePlayPresenter != null) {
            mobilePlayPresenter.stop();
        }
        if (functionToggles != null) {
            if (functionToggles.isRecording()) {
                videoPlayerFragment.getCurrentUrl();
                EventBus.getDefault().post(new EventBusInfo(400006, 1));
            }
            if (functionToggles.isTalking()) {
                videoPlayerFragment.setTalking(false);
            }
        }
    }

    /**
     * The language is reapplied on each resume; refreshDeviceState runs only after stopPlayback
     * has set initDone.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        paused = false;
        LanguageUtil.changeLanguage(BaseApplication.sContext, VelravikApplication.get().getLanguage());
        if (initDone) {
            refreshDeviceState();
        }
    }

    @Override
    public void showSn(String sn) {
        Log.d(TAG, "nps onGetSn=" + sn);
        if (device != null && device.getDeviceBindTime() > 0) {
            device.setSn(sn);
            Configuration config = getResources().getConfiguration();
            Locale locale = config.locale;
            String country = locale.getCountry();
            String language = locale.getLanguage();
            String local = language + "-" + country;
            Log.d(TAG, "nps device.getDeviceId() " + device.getDeviceId());
            Log.d(TAG, "nps device.getSn() " + device.getSn());
            if (npsPresenter == null) {
                npsPresenter = new NpsCheckPresenter(this);
            }
            npsPresenter.onResult(device.getDeviceBindTime(), device.getSn(), local.toLowerCase(), country, "");
        }
    }

    @Override
    public void showError2(String s2) {
    }

    /**
     * Weight is set to 0 so the explicit width and height decide the size inside the LinearLayout
     * parent; the first log prints the screen width, not the width argument.
     */
    private void setPlayerControlSize(int width,int height){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llVideoPlayerControl.getLayoutParams();
        Log.i(TAG,"setPlayerControlLayoutParams  layoutParams.width: "+ ScreenUtil.getScreenWidth(activity));
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.weight = 0 ;
        Log.i(TAG,"setPlayerControlLayoutParams  layoutParams.height: "+ layoutParams.height);
        llVideoPlayerControl.setLayoutParams(layoutParams);
    }

    /**
     * A null list or null entries give no channel, and every kept device is sent as channel 1.
     */
    private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                if (device != null) {
                    deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }
        }
        return deviceChannels;
    }

    /**
     * This does nothing in the isFlavorFenraVio() build.
     */
    void setSmarthomeNotification(boolean enable){
        if (VelravikApplication.isFlavorFenraVio()) {
            return;
        }
        // The result of the notification change is reported to a PushCallback holding this
        // fragment.
        SmarthomeManager2.getInstance(VelravikApplication.get().getHostContext()).setNotification(VelravikApplication.get().getHuaweiDeviceId(),enable, new PushCallback(this));
    }

    /**
     * Stored by setActionCallback.
     */
    public interface ActionCallback {
        void execute();
    }
    @Override
    public void onDevStatusLoaded(int status) {

    }
    /**
     * After the status is set, live playback restarts and the control fragment reloads its device
     * data.
     */
    @Override
    public void onDevStatusSet(int devStatus) {
        videoPlayerFragment.restartLive();
        videoControlFragment.loadDeviceData();
    }

    @Override
    public void onSwitchToMobile() {
        Log.w(TAG,"xyz showNotifyView");
    }
    @Override
    public boolean isTalking() {
        if (functionToggles != null) {
            return functionToggles.isTalking();
        } else {
            return false;
        }
    }

    /**
     * The previous fade is cancelled and the views stay invisible while their layout changes.
     * Landscape centres a 300 dp box in the parent; portrait removes that centring and places the
     * box 100 dp from the top, centred horizontally. Alpha is reset to 1 because a finished fade
     * leaves it at 0. Glide loads the file in the background, with the default diagram as
     * placeholder and on error.
     */
    public void showCaptureThumb(String capturePath, boolean isVideo) {
        captureIsVideo = isVideo;
        if (isVideo) {
            videoPath = capturePath;
        }
        this.capturePath = capturePath;
        if (captureAnimator != null) captureAnimator.cancel();
        updateCaptureText(isVideo);
        captureThumbRl.setVisibility(View.INVISIBLE);
        captureThumb.setVisibility(View.INVISIBLE);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
            params.width = DensityUtil.dpToPx(activity, 300);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            captureThumbRl.setLayoutParams(params);
        } else { //竖屏
            Log.d(TAG, "set screenshotview vertical");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
            params.width = DensityUtil.dpToPx(activity, 300);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(0, DensityUtil.dpToPx(activity, 100), 0, 0);
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureThumbRl.setLayoutParams(params);
        }

        captureThumbBg.setVisibility(View.VISIBLE);
        captureThumbRl.setVisibility(View.VISIBLE);
        captureThumb.setVisibility(View.VISIBLE);

        captureThumbRl.setPadding(2, 2, 2, 2);
        captureThumbRl.setAlpha(1);
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumb.setAlpha(1);
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);
        Glide.with(VelravikApplication.get()).load("file://" +capturePath)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.video_default_diagram)
                        .error(R.drawable.video_default_diagram))
                .into(captureThumb);
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);
        if(captureAnimator == null) {
            PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            // Fades the box from 1 to 0 over 2500 ms after a 1000 ms delay; CaptureFadeListener
            // handles the animation's events.
            captureAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, valuesHolder).setDuration(2500);
            captureAnimator.setStartDelay(1000);
            captureAnimator.addListener(new CaptureFadeListener(this));
        }
        captureAnimator.start();
    }

    /**
     * Builds HTML: the image or record save message, the local-file label in blue, then the click
     * hint, rendered by Html.fromHtml.
     */
    private void updateCaptureText(boolean isVideo) {
        String localfilename = "<font color=\"#0A59F7\">"+activity.getString(R.string.localfile)+"</font>";
        String capturetext = activity.getString(R.string.capture_img_save)+localfilename;
        String captureText = activity.getString(R.string.record_save)+localfilename;
        captureText = isVideo? captureText:capturetext;
        captureText +=activity.getString(R.string.click_see);
        tvCaptureThumb.setText(Html.fromHtml(captureText));
    }

    /**
     * The NPS icon on the control fragment follows this visibility.
     */
    @Override
    public void onStatusChanged(boolean isVisible) {
        videoControlFragment.setNpsIconVisible(isVisible);
    }

    /**
     * Uses only the first entry and does nothing on a first launch. If a tip was shown earlier the
     * same calendar day, cloud control is disabled; otherwise the days left to expiry, positive
     * meaning time remains, choose the case: above 7 disables, above 6 up to 7 shows the closing
     * tip, above 1 up to 6 disables, above 0 up to 1 shows the tip again. At 6.5 days the closing
     * tip appears; at 3 it is disabled. Trial and paid plans differ only in their strings.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void handleCvrInfo(List<DeviceCVRInfo> cvrInfoList) {
        //云服务是否第一次展示
        if(cvrInfoList!=null&&cvrInfoList.size()>0){
            if(!isFirstLaunch) {
                DeviceCVRInfo deviceCVRInfo = cvrInfoList.get(0);
                long serviceExpireTimeSecond = deviceCVRInfo.getServiceExpireTimeSecond();
                boolean probationService = deviceCVRInfo.isProbationService();
                boolean attributeService = deviceCVRInfo.isAttributeService();
                long lastShowTime = YunfuwuConfig.getLastShowTime(sSavedPath);
                long currentTime = System.currentTimeMillis();
                float diffDay =TimeDiffUtil.calendarDayDiff(lastShowTime,currentTime);
                if(diffDay==0){
                    Log.w(TAG, "yunFuWuDaoqi lastShowYunExpiresTime= "+lastShowTime+" 今天已经show过了");
                    videoControlFragment.setYunControlEnabled(false);
                }else {
                    long expireTime = serviceExpireTimeSecond*1000;
                    float expireingDays = TimeDiffUtil.dayDiff(currentTime,expireTime);//距离过期
                    boolean isAvilable = expireingDays > 0;
                    //免费试用
                    if(probationService){//距离过期6d<x<=7d 距离过期1d<x<=6d 距离过期0d<x<=1d
                       Log.w(TAG, "免费模式 今天没 show 过 还有 "+expireingDays+" 天过期");
                        if(expireingDays>7&isAvilable){//距离过期7天以上
                            videoControlFragment.setYunControlEnabled(false);

                        }else if (expireingDays > 6 && isAvilable) {//过期前6-7天
                            videoControlFragment.showYunfuwuDismissTip(R.string.yuntiyan_is_closeing,R.color.yunfuwu_desc,R.string.yun_open,R.drawable.ic_tips01);
                        }else if (expireingDays >1&& isAvilable) {//到期前1-6天
                            videoControlFragment.setYunControlEnabled(false);
                        }else if (expireingDays >0&& isAvilable) {//到期前1-24小时
                            videoControlFragment.showYunfuwuDismissTip(R.string.yuntiyan_is_closeing,R.color.yunfuwu_desc,R.string.yun_open,R.drawable.ic_tips01);
                        }else {//过期
                            // After expiry, a positive day difference from the expiry time to the
                            // last showing means a tip was already shown since expiry, so the red
                            // closed tip is shown only when that difference is not positive.
                            float expiredShowDiff = TimeDiffUtil.dayDiff(expireTime,lastShowTime);
                            boolean isShownAfterExpired = expiredShowDiff>0;//是否过期后show过
                            Log.w(TAG, " 已过期状态下,上一次展示过的时间和云端云端时间差 "+expiredShowDiff+" （大于0表明在过期之后展示过，可以不展示）");
                            if(!isShownAfterExpired){
                                videoControlFragment.showYunfuwuDismissTip(R.string.yuntiyan_is_close,R.color.red,R.string.yun_open,R.drawable.ic_tips02);
                            }

                        }
                    }else {//付费模式
                        Log.w(TAG, "付费模式 今天没 show 过 还有 "+expireingDays+" 天过期");

                        if(expireingDays>7&isAvilable){//距离过期7天以上
                            videoControlFragment.setYunControlEnabled(false);
                        }else if (expireingDays > 6 && isAvilable) {//过期前6-7天
                            videoControlFragment.showYunfuwuDismissTip(R.string.yun_is_closing,R.color.yunfuwu_desc,R.string.yun_xufei,R.drawable.ic_tips01);
                        }else if (expireingDays >1&& isAvilable) {//到期前1-6天
                            videoControlFragment.setYunControlEnabled(false);
                        }else if (expireingDays >0&& isAvilable) {//到期前1-24小时
                            videoControlFragment.showYunfuwuDismissTip(R.string.yun_is_closing,R.color.yunfuwu_desc,R.string.yun_xufei,R.drawable.ic_tips01);
                        } else {//过期
                            float expiredShowDiff = TimeDiffUtil.dayDiff(expireTime,lastShowTime);
                            boolean isShownAfterExpired = expiredShowDiff>0;//是否过期后show过
                            Log.w(TAG, " 已过期状态下,上一次展示过的时间和云端云端时间差 "+expiredShowDiff+" （大于0表明在过期之后展示过，可以不展示）");
                            if(!isShownAfterExpired){
                                videoControlFragment.showYunfuwuDismissTip(R.string.yun_is_close,R.color.red,R.string.yun_open,R.drawable.ic_tips02);
                            }
                        }
                    }

                }

            }

        }
    }

    /**
     * Replaces any earlier callback.
     */
    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    /**
     * Statuses arriving while the page is not resumed are dropped. Others are posted to the main
     * thread, so the call may come from any thread, and onDestroy or a network change can still
     * remove a queued post.
     */
    @Override
    public void dispatchStatus(int deviceStatus) {
        if (!resumed) {
            Log.i(TAG, "showStatus, fragment not active deviceStatus = " + deviceStatus);
            return;
        }
        uiHandler.post(new ShowStatusRunnable2(this,deviceStatus));
    }

    /**
     * While the guide intercepts, every touch is consumed, but only ACTION_UP fires the click on
     * touchView; returning false lets the caller handle the event normally.
     */
    boolean handleInterceptTouch(MotionEvent event){
        if (needInterceptTouch && interceptClickListener != null) {
            // 抬起
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d(TAG, "needInterceptTouch on ACTION_UP");
                interceptClickListener.onClick(touchView);
            }
            return true;
        }
        return false;
    }

    /**
     * Only OPENED counts as enabled; the result is stored application-wide, not on this fragment.
     */
    void updateCloudState(CloudState cloudState) {
        boolean isEnabled = (cloudState == CloudState.OPENED);
        VelravikApplication.get().setCloudOpened(isEnabled);
    }

    /**
     * The calibrating status is passed straight to the function fragment.
     */
    @Override
    public void onStatusChanged(Boolean isCalibrating) {
        Log.d(TAG, "showCalibratingStatus,status" + isCalibrating);

        functionFragment.onStatusChanged(isCalibrating);
    }

    /** Recording needs a playing video. */
    boolean isRecordDisabled() {
        return functionToggles == null || !functionToggles.isPlaying();
    }

    /**
     * If recording or talking is active, a yes/no dialog is built around the action, and the talk
     * message wins when both are active. Otherwise the action runs at once.
     */
    void checkRecordingThen(PlaybackAction action) {
        if(functionToggles.isRecording() || functionToggles.isTalking()){
            commonDialog = CommonDialog2.create(getContext())
                    .setCancelText(R.string.no)
                    .setOkText(R.string.yes)
                    .setListener(new DialogOkCallback(this,action));

            if (functionToggles.isTalking()) {
                commonDialog.setTitleText(R.string.talk_break_tip);
                commonDialog.show();
            } else if (functionToggles.isRecording()) {
                commonDialog.setTitleText(R.string.record_break_tip);
                commonDialog.show();
            }
        }else {
            action.perform();
        }
    }
    /**
     * 监听回调方法
     */
    @Override
    public void onPermissionsLoaded(boolean cloudFlagOne, boolean cloudFlagTwo, boolean sdCardEnabled, boolean cloudEnabled, boolean cloudFlagThree) {
        this.sdCardEnabled = sdCardEnabled;
        this.cloudEnabled = cloudEnabled;
        this.cloudFlagOne = cloudFlagOne;
        this.cloudFlagTwo = cloudFlagTwo;
        this.cloudFlagThree = cloudFlagThree;

        functionFragment.cloudFlagOne = cloudFlagOne;
        functionFragment.cloudFlagTwo = cloudFlagTwo;
        functionFragment.cloudFlagThree = cloudFlagThree;
        functionFragment.cloudEnabled = cloudEnabled;
        functionFragment.sdCardEnabled = sdCardEnabled;
        functionFragment.updateFlags(cloudEnabled, cloudFlagOne,cloudFlagTwo, sdCardEnabled, cloudFlagThree);
        videoControlFragment.updateFlags(cloudEnabled, cloudFlagOne,cloudFlagTwo, sdCardEnabled, cloudFlagThree);
        videoPlayerFragment.updateFlags(cloudEnabled, cloudFlagOne,cloudFlagTwo, sdCardEnabled, cloudFlagThree);
    }

    @Override
    public void onError2(Throwable throwable) {

    }
    /**
     * Called here only as (false, true), so the IR and PSP branches are skipped. That call shows
     * the guide, starts touch interception and fades the guide out over 4500 ms after a 500 ms
     * delay, with SlideGuideListener handling the animation's events. The IR_FIRST and PSP_FIRST
     * keys are set once, on their first use.
     */
    private void showSlideGuide(boolean needIR, boolean need3D) {
        slideGuideRl.setVisibility(View.VISIBLE);
        if (needIR && PreferenceStore.getInstance(activity).getInt2("IR_FIRST" + sSavedPath, 0) == 0) {
            PreferenceStore.getInstance(activity).putInt2("IR_FIRST" + sSavedPath, 1);
        }

        if (!needIR && !need3D && PreferenceStore.getInstance(activity).getInt2("PSP_FIRST" + sSavedPath, 0) == 0) {
            slideGuideRl.setVisibility(View.VISIBLE);
            PreferenceStore.getInstance(activity).putInt2("PSP_FIRST" + sSavedPath, 1);
        }
        if(need3D){
            needInterceptTouch = true;
            slideGuideRl.setVisibility(View.VISIBLE);
            touchView = slideGuideRl;
        }

        if (need3D) {
            PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(slideGuideRl, valuesHolder).setDuration(4500);
            animator.setStartDelay(500);
            animator.addListener(new SlideGuideListener(this));
            animator.start();
        }
    }
    /**
     * An action that checkRecordingThen either runs at once or hands to the confirmation dialog.
     */
    public interface PlaybackAction {
        void perform();
    }

}
