/*
 * Runs the control overlay of a live video player. It binds portrait and landscape title bars,
 * command buttons and the sleep, offline, retry and mobile-data panels, and it forwards taps to a
 * PlayerListener that the host supplies through setPlayerListener. onCreateView must run first
 * because it creates the traffic monitor and network checker. loadDeviceData then reads the device
 * from DeviceCache by sSavedPath, builds the float (picture-in-picture) view and rocker listener,
 * and runs the mobile-network gate, which either shows the mobile-play prompt or enables the
 * buttons and starts traffic monitoring. EventBus messages and onConfigurationChanged keep the two
 * orientation layouts and the recording, talking, traffic and quality state in step.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.core.widget.TextViewCompat;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.nps.NpsQAActivity;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.player.config.PlayerMode;
import com.garviza.video.plugin.c314.presenter.FloatViewCallback;
import com.garviza.video.plugin.c314.presenter.FragmentPresenter;
import com.garviza.video.plugin.c314.widget.BadgeView;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.garviza.video.plugin.c314.zip.NotchUtil;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Utils;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.settings.sensor.SensorModeManager;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.DimenUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.util.ViewAnimUtil;
import com.zendanor.video.util.YunfuwuConfig;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.widget.RockerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inherited fields orientation, device, activity and sSavedPath are shared by almost every
 * method here. orientation is updated only in onConfigurationChanged, and layout helpers read it
 * to choose which of the paired portrait or landscape views to touch. Traffic text arrives through
 * onTrafficChanged and network switches through onSwitchToMobile and onSwitchToWifi.
 */
public class VideoControlFragment extends BaseVideoFragment2 implements FloatViewCallback, TrafficMonitorHelper.TrafficListener, NetSwitchListener {
    @BindView(R.id.slide_guide_layout)
    RelativeLayout slideGuideRl;
    @BindView(R.id.layout_sleep)
    RelativeLayout sleepLayout;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;
    /**
     * Optional binding: showSleepLayout and onClickOpenDev swap this row with openSleepRl, so one
     * shows while the other is hidden.
     */
    @BindView(R.id.sleep_rl)
    @Nullable
    LinearLayout sleepRl;
    @BindView(R.id.open_sleep_rl)
    @Nullable
    LinearLayout openSleepRl;
    @BindView(R.id.rl_retry_video)
    RelativeLayout rlRetry;
    @BindView(R.id.btn_fullscreen)
    ImageView btnFullscreen;
    @BindView(R.id.icon_land_mute)
    ImageView btnVoiceLand;
    @BindView(R.id.btn_voice)
    ImageView btnVoice;
    @BindView(R.id.tv_talking)
    TextView tvTalking;
    @BindView(R.id.tv_land_talking)
    TextView tvLandTalking;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.icon_land_screenshot)
    ImageView btnScreenShotLand;
    @BindView(R.id.icon_land_talk)
    ImageView btnTalkLand;
    @BindView(R.id.icon_land_record)
    ImageView btnRecordLand;
    @BindView(R.id.btn_land_back)
    View ivLandBackBtn;
    @BindView(R.id.btn_land_more_cmd)
    View ivLandMoreBtn;
    @BindView(R.id.land_video_quality)
    ImageView ivLandVideoQuality;
    @BindView(R.id.btn_video_quality)
    ImageView ivVideoQuality;
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;
    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.vertical_cmd_rl)
    RelativeLayout rlVerticalCmd;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.tv_land_title)
    TextView tvLandTitle;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.dev_offline_layout)
    RelativeLayout tvDevOffline;
    @BindView(R.id.layout_mobile_play_control)
    LinearLayout mobilePlayControlLayout;
    @BindView(R.id.btn_huazhonghua)
    ImageView btnHuazhonghua;
    @BindView(R.id.land_huazhonghua)
    ImageView btnLandHuazhonghua;
    @BindView(R.id.direction_control_rockerview)
    RockerView rockerView;
    @BindView(R.id.iv_item_auto)
    ImageView ivAuto;
    @BindView(R.id.land_direction)
    ImageView btnLandDirection;
    @BindView(R.id.btn_huazhonghua_tip)
    TextView pipFloatViewTip;
    @BindView(R.id.ll_hdr)
    LinearLayout ll_hdr;
    @BindView(R.id.rl_yunfuwu_hit)
    RelativeLayout rl_yunfuwu_hit;
    @BindView(R.id.tv_open_yunfuwu)
    TextView tv_open_yunfuwu;
    @BindView(R.id.tv_yunfuwu_des)
    TextView tv_yunfuwu_des;
    @BindView(R.id.iv_dismiss)
    ImageView iv_dismiss;
    @BindView(R.id.iv_hint)
    ImageView iv_hint;
    @BindView(R.id.btn_nps)
    BadgeView btnNps;
    @BindView(R.id.layout_nps_tip)
    RelativeLayout layoutNpsTip;
    @BindView(R.id.tv_traffic)
    TextView trafficTv;
    /**
     * Created in loadDeviceData with this fragment as its view; it is null until then.
     */
    FragmentPresenter presenter;
    /**
     * Created in onCreateView, attached to the media player controller and started in
     * checkMobileNetAndStart, and stopped in onDestroy.
     */
    private TrafficMonitorHelper trafficMonitor;
    /**
     * Supplied by the host. Click handlers check it for null and do nothing, or only log, while it
     * is unset.
     */
    PlayerListener playerListener;
    /**
     * Only created for DZ3K devices in loadDeviceData. It stays null for others, which is why
     * onResume checks it before re-querying the sensor mode.
     */
    SensorModeManager settingsHelper;
    /**
     * Assigned by initFloatView during loadDeviceData. onPause and onResume check for null because
     * they can run before that.
     */
    FloatView floatView;
    /**
     * Read by toggleControls and by landscape show in toggleControls to decide whether the HDR
     * panel (ll_hdr) comes back with the controls.
     */
    boolean hdrShown = false;
    /**
     * Reset to 0 on every onResume.
     */
    int resumeCount = 0;
    /**
     * Toggled by the auto-play checkbox on the mobile-play panel. It is written to storage through
     * FileUtils.setAutoPlayEnabled only when the user then taps mobile play.
     */
    private boolean autoPlayEnabled = false;
    boolean autoPlayAllowed = true;
    long lastUpdateTime = 0;
    /**
     * Keeps onResume from running the network gate before loadDeviceData has set device and
     * floatView.
     */
    private boolean deviceLoaded = false;
    /**
     * Notch height in pixels, cached by initNotchCompat. It is added to the landscape side margins
     * of tvLive and ll_hdr so they clear the cutout.
     */
    int notchHeightPx = 0;
    /**
     * Start time of the last accepted record tap, used for the 2000 ms debounce in onClickRecord.
     */
    private long lastRecordClickTime = 0;
    /**
     * Time of the last accepted screenshot tap, used for the 2000 ms debounce in
     * onClickScreenshot.
     */
    private long lastScreenshotClickTime = 0;
    // 全屏悬浮 控制图标 逻辑
    boolean controlsHidden = false;
    /**
     * When true, animateControls returns immediately, so the landscape bars keep their current
     * visibility.
     */
    boolean controlsLocked = false;
    protected final int ORIENTATION_PORTRAIT_VALUE = 0;
    protected final int ORIENTATION_LANDSCAPE_VALUE = 1;
    protected final int ORIENTATION_MODE_VALUE = 2;
    /**
     * Mirrors the landscape direction toggle. animateControls only animates the rocker when this
     * is true, so a rocker the user closed is not brought back with the other controls.
     */
    private boolean rockerVisible;
    /**
     * Created in onCreateView. It answers isMobileNetwork for the gate in checkMobileNetAndStart
     * and is stopped in onPause.
     */
    private MobilePlayPresenter mobileNetChecker;
    /**
     * Set on the first traffic callback and not cleared here. On rotation it decides whether
     * either traffic label is shown at all.
     */
    private boolean trafficShown = false;
    /**
     * Written by toggleControls: true after a tap hid the portrait controls, or after landscape
     * controls were animated out.
     */
    boolean controlsAutoHidden = false;
    static final String TAG = "VideoControlFragment";
    /**
     * Created lazily on first use and then reused, so repeated PiP requests show the same dialog
     * instance.
     */
    private CommonDialog2 picAudioDialog;
    /**
     * Shared by the cloud-jump and PiP confirmation prompts. Each new prompt replaces the field.
     */
    CommonDialog2 cloudJumpDialog;
    /**
     * Rebuilt on every open in onClickQuality and dismissed on rotation so that it never stays
     * anchored to a hidden button.
     */
    VideoQualityListPopup qualityPopup;
    /**
     * Last icon resource chosen by updateVideoQualityIcon. It starts at the standard-quality icon.
     */
    int qualityIconRes = R.drawable.icon_quality_standard;
    /**
     * Gates the visibility of rl_yunfuwu_hit in toggleControls and animateControls, and whether
     * its BELOW rule is re-anchored on rotation.
     */
    private boolean yunControlEnabled = false;
    /**
     * True while the NPS tip should be visible. Control show and hide paths only touch
     * layoutNpsTip when it is true.
     */
    private boolean npsTipShown = false;

    /**
     * Builds the overlay-permission prompt in the orientation read from the current resource
     * configuration rather than the cached field. OverlayPermissionListener handles the two
     * buttons.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPipPermission() {
        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        HwCommonDialog.create(getContext(), isLandscape)
                .setTitleText(getString(R.string.smarthome_pip_permission_request, VelravikApplication.getInstance().getAppName()))
                .setOkText(R.string.smarthome_pip_permission_goto_set)
                .setCancelText(R.string.smarthome_pip_permission_not_now)
                .setListener(new OverlayPermissionListener(this))
                .show();
    }

    /**
     * Called for EventBus command 100011. In portrait the current visibility of rlVerticalCmd
     * decides whether to hide or show the title bar, live badge, traffic text and optional panels
     * in one step. In landscape the cached controlsHidden flag decides, and the bars are animated.
     */
    private void toggleControls() {
        Log.d(TAG, "autoControlButtonStatus()");
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rlVerticalCmd.getVisibility() == View.VISIBLE) {
                controlsAutoHidden = true;
                rlTitleBar.setVisibility(View.GONE);
                ll_hdr.setVisibility(View.GONE);
                rlVerticalCmd.setVisibility(View.GONE);
                tvLive.setVisibility(View.GONE);
                if (yunControlEnabled) {
                    rl_yunfuwu_hit.setVisibility(View.GONE);
                }
                if (npsTipShown) {
                    layoutNpsTip.setVisibility(View.GONE);
                }
                trafficTv.setVisibility(View.GONE);
            } else {
                // The HDR panel is restored only if it was shown before, and it is restored before
                // the other views are made visible.
                if (hdrShown) {
                    ll_hdr.setVisibility(View.VISIBLE);
                }
                controlsAutoHidden = false;
                rlTitleBar.setVisibility(View.VISIBLE);
                rlVerticalCmd.setVisibility(View.VISIBLE);
                tvLive.setVisibility(View.VISIBLE);
                if (yunControlEnabled) {
                    rl_yunfuwu_hit.setVisibility(View.VISIBLE);
                }
                if (npsTipShown) {
                    layoutNpsTip.setVisibility(View.VISIBLE);
                }
                trafficTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Here false means the landscape controls are currently animated out, so this branch
            // animates them back in.
            if (!controlsHidden) {
                controlsHidden = true;
                controlsAutoHidden = false;
                animateControls(true);
                if (hdrShown) {
                    ll_hdr.setVisibility(View.VISIBLE);
                }
            } else {
                controlsAutoHidden = true;
                controlsHidden = false;
                ll_hdr.setVisibility(View.GONE);
                animateControls(false);
            }
        }
    }

    /**
     * Runs at the end of a rotation. In portrait it clears any running landscape animation before
     * hiding the landscape bars, because an unfinished animation could otherwise make them visible
     * again. In landscape it animates the controls in.
     */
    private void restoreControlsLayout() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlLandTitleBar.clearAnimation();
            rlLandTitleBar.setVisibility(View.GONE);
            rlTitleBar.setVisibility(View.VISIBLE);
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
        } else {
            setControlsVisible(true);
        }
    }

    /**
     * Precondition: device is loaded and has at least one product type, because only the first
     * product type picks the service type.
     */
    final void openOrderDetail() {
        OrderDetailWebViewActivity.start(getActivity(), sSavedPath, DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0,true);
    }

    /**
     * Callers check floatView for null and isShowing before calling this.
     */
    private void hideFloatWindow() {
        floatView.closeView();
    }

    /**
     * Each call takes the FloatView for this device path and registers a new PipFloatViewCallback
     * that holds this fragment.
     */
    private void initFloatView() {
        android.util.Log.d(TAG, "initFloatView floatView");
        floatView = FloatView.getInstance(activity, sSavedPath).setListener(new PipFloatViewCallback(this));
    }

    /**
     * Title top margin = max(notch height, 24dp) + 8dp. For example, at density 3 with an 80 px
     * notch: max(80, 72) + 24 = 104 px. With no notch, heightPx stays 0 and the margin is 72 + 24
     * = 96 px. The landscape title bar is padded by the notch height on both sides.
     */
    private void initNotchCompat() {
        int defaultMarginDp = Utils.dp2px(VelravikApplication.getInstance(), 24);
        int heightPx = 0;
        if (NotchUtil.hasNotch()) {
            heightPx = NotchUtil.getCachedNotchHeight();
            LogUtil.d(TAG, "initNotchCompat hasNotchFromCache heightPx = " + heightPx);
        }
        notchHeightPx = heightPx;
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) rlTitleBar.getLayoutParams();
        lpTitle.topMargin = Math.max(heightPx, defaultMarginDp) + Utils.dp2px(VelravikApplication.getInstance(), 8);
        LogUtil.d(TAG, "initNotchCompat hasNotchFromCache lpTitle.topMargin = " + lpTitle.topMargin);
        rlTitleBar.setLayoutParams(lpTitle);
        rlLandTitleBar.setPadding(heightPx, 0, heightPx, 0);
    }

    private void initTitle() {
        tvLandTitle.setText(VelravikApplication.getInstance().getDeviceTitle());
        titleLabel.setText(VelravikApplication.getInstance().getDeviceTitle());
        // Uniform autosizing lets long device titles shrink from 20 down to 14 dip in 1 dip steps
        // instead of being cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(titleLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleLabel, 14, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
        initNotchCompat();
    }

    /**
     * HdrCommandCallback receives the sensor mode results that onResume and loadDeviceData
     * request.
     */
    private void initSettingsHelper() {
        settingsHelper = new SensorModeManager(new HdrCommandCallback(this));
    }

    /**
     * Keeps controlsHidden in step with the animation direction so that the next toggleControls
     * call goes the other way.
     */
    private void setControlsVisible(boolean visible) {
        controlsHidden = visible;
        animateControls(visible);
    }

    /**
     * From API 23 on, drawing over other apps needs the overlay permission. Without it the user is
     * sent to the permission prompt instead of the PiP flow. Older releases go straight to the
     * audio question.
     */
    final void checkFloatPermissionAndShow() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) { // 安卓 6.0 动态权限
            if (Settings.canDrawOverlays(BaseApplication.appContext)) {
                showPicSilenceDialog();
            } else {
                requestPipPermission();// 请求 "后台弹出界面" 权限
            }
        } else {
            showPicSilenceDialog();
        }
    }

    /**
     * Disabled state is shown at 0.2 alpha, dimmer than the 0.5 that setBtnEnable uses.
     */
    private void setMoreButtonEnabled(boolean enabled) {
        ivLandMoreBtn.setEnabled(enabled);
        ivLandMoreBtn.setAlpha(enabled ? 1f : 0.2f);
    }

    /**
     * Needs onCreateView (trafficMonitor, mobileNetChecker) and loadDeviceData (device) to have
     * run first. A sleeping or offline device still goes through the mobile-network gate below.
     * The traffic monitor is attached and started again on every call, including every resume.
     */
    private void checkMobileNetAndStart() {
        // Sleep and offline states get their panel and have fullscreen, quality and voice disabled
        // before the network check. Otherwise the gate below could enable them again.
        if (device.getOnlineType() == OnlineType.SLEEP || device.getOnlineType() == OnlineType.OFFLINE) {
            if (device.getOnlineType() == OnlineType.SLEEP) {
                showSleepLayout();
            } else if (device.getOnlineType() == OnlineType.OFFLINE) {
                tvDevOffline.setVisibility(View.VISIBLE);
            }
            btnFullscreen.setEnabled(false);
            ivVideoQuality.setEnabled(false);
            btnVoice.setEnabled(false);
        }
        Log.d(TAG, "is mobile net：" + mobileNetChecker.isMobileNetwork());
        // && binds tighter than ||, so the prompt is skipped if any of these holds: a float window
        // exists and its video has started, mobile play is allowed app-wide, the network is not
        // mobile, or auto-play was saved for this device.
        if (floatView != null && floatView.videoStarted
                || VelravikApplication.getInstance().isMobilePlayAllowed() || !mobileNetChecker.isMobileNetwork() || FileUtils.isAutoPlayEnabled(sSavedPath)) {
            Log.i(TAG, "mobilePlayNotifyPre.checkIsMobileNet()");
            mobilePlayControlLayout.setVisibility(View.GONE);
            // Buttons are only enabled for a device that is neither asleep nor offline, so a
            // sleeping camera on Wi-Fi keeps them disabled.
            setBtnEnable(device.getOnlineType() != OnlineType.SLEEP && device.getOnlineType() != OnlineType.OFFLINE);
        } else {
            showMobilePlayControl();
        }
        // 设置流量监听
        MediaPlayerController.getInstance(BaseApplication.appContext).setTrafficMonitor(trafficMonitor);
        trafficMonitor.startMonitor("", this);
    }

    /**
     * Shows or hides the landscape title bar, live badge, command bar and optional rocker with
     * ViewAnimUtil, and toggles the cloud-service and NPS panels without animation. Nothing
     * changes while controlsLocked is true.
     */
    private void animateControls(boolean show) {
        if (controlsLocked) return;
        if (show) {
            animateView(rlLandTitleBar, true, 0);
            animateView(tvLive, true, 0);
            animateView(rlLandVideoCmd, true, 1);
            if (yunControlEnabled) {
                rl_yunfuwu_hit.setVisibility(View.VISIBLE);
            }
            if (npsTipShown) {
                layoutNpsTip.setVisibility(View.VISIBLE);
            }
        } else {
            if (yunControlEnabled) {
                rl_yunfuwu_hit.setVisibility(View.GONE);
            }
            animateView(rlLandTitleBar, false, 0);
            animateView(tvLive, false, 0);
            animateView(rlLandVideoCmd, false, 1);
            if (npsTipShown) {
                layoutNpsTip.setVisibility(View.GONE);
            }
        }
        if (rockerVisible)
            animateView(rockerView, show, 2);
        // ll_hdr is re-anchored below the landscape title bar on every call. A portrait rotation
        // moves it under the portrait bar, and it must follow the landscape bar once controls
        // animate here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_hdr.getLayoutParams();
        lp.removeRule(RelativeLayout.BELOW);
        lp.addRule(RelativeLayout.BELOW, R.id.rl_land_title_bar);
        ll_hdr.setLayoutParams(lp);
    }

    /**
     * Nothing happens without a listener. The listener prepares the player first, then the
     * floating window is shown and the task is moved to the back so that only the PiP window stays
     * on screen. A failure to show it produces a toast instead of a crash.
     */
    final void enterFloatWindow() {
        Log.d(TAG, "showFloatWindow 开始画中画");
        if (playerListener != null) {
            playerListener.prepareFloatWindow();
            try {
                floatView.show();
                activity.moveTaskToBack(true);
            } catch (Exception e) {
                Log.d(TAG, "showFloatWindow catch exception = " + e.getMessage());
                ToastUtil.showToast(getContext(), R.string.live_float_view_open_failed);
            }
        }
    }

    /**
     * Maps a quality value to an icon. On 2K, 3K, 2.5K and RQ3L devices: 0–64 standard, 65–74 HD,
     * 75–84 FHD, 85–100 2K, or 3K or 2.5K on those models. For example, 90 on a 3K device gives
     * icon_3k. On other devices: 0–25 standard, 26–75 HD, 76–100 FHD. Values below 0 or above 100
     * fall back to standard. The result is stored in qualityIconRes and set on both buttons.
     */
    private void updateVideoQualityIcon(final int quality) {
        int icon = R.drawable.icon_quality_fhd;

        if (DeviceHelper.isRQ3LDevice(device) || DeviceHelper.is2KDevice(device)
                || DeviceHelper.isDZ3KDevice(device) || DeviceHelper.is25KDevice(device)) {
            if (0 <= quality && quality < 65) {
                icon = R.drawable.icon_quality_standard;
            } else if (65 <= quality && quality < 75) {
                icon = R.drawable.icon_quality_hd;
            } else if (75 <= quality && quality < 85) {
                icon = R.drawable.icon_quality_fhd;
            } else if (85 <= quality && quality <= 100) {
                icon = R.drawable.icon_quality_2k;
                // The model-specific overrides run after the 2K default, so 3K and 2.5K devices
                // replace the 2K icon.
                if (DeviceHelper.isDZ3KDevice(device)) {
                    icon = R.drawable.icon_3k;
                }
                if (DeviceHelper.is25KDevice(device)) {
                    icon = R.drawable.icon_25k;
                }
            } else {
                icon = R.drawable.icon_quality_standard;
            }
        } else {
            if (0 <= quality && quality <= 25) {
                icon = R.drawable.icon_quality_standard;
            } else if (25 < quality && quality <= 50) {
                icon = R.drawable.icon_quality_hd;
            } else if (50 < quality && quality <= 75) {
                icon = R.drawable.icon_quality_hd;
            } else if (75 < quality && quality <= 100) {
                icon = R.drawable.icon_quality_fhd;
            } else {
                icon = R.drawable.icon_quality_standard;
            }
        }
        qualityIconRes = icon;
        ivVideoQuality.setImageResource(icon);
        ivLandVideoQuality.setImageResource(icon);
    }

    /**
     * The order matters. The device must be read before the online-state checks, floatView must
     * exist before the gate reads floatView.videoStarted, and deviceLoaded is set before the gate
     * so that later onResume calls repeat it. A device missing from the cache would fail at the
     * first getOnlineType call.
     */
    public void loadDeviceData() {
        Log.d(TAG, "syncAppendData()");
        device = DeviceCache.getInstance().getDevice(sSavedPath);
        presenter = new FragmentPresenter(this);
        // Installs the rocker direction listener with notification off for now.
        setNotified(false);
        if (device.getOnlineType() == OnlineType.SLEEP) {
            showSleepLayout();
        } else if (device.getOnlineType() == OnlineType.OFFLINE) {
            tvDevOffline.setVisibility(View.VISIBLE);
            setBtnEnable(false);
        }
        tvLandTitle.setText(VelravikApplication.getInstance().getDeviceTitle());
        titleLabel.setText(VelravikApplication.getInstance().getDeviceTitle());
        initFloatView();
        deviceLoaded = true;
        checkMobileNetAndStart();
        // Only DZ3K devices get the sensor-mode helper, and their current mode is requested right
        // away.
        if (DeviceHelper.isDZ3KDevice(device)) {
            initSettingsHelper();
            settingsHelper.getSensorMode(sSavedPath);
        }
    }

    public void setSavedTag(String saverTag) {
        tv_open_yunfuwu.setText(saverTag);
    }

    /**
     * Resumes playback over mobile data, hides the prompt and enables the buttons. Auto-play is
     * only saved when the checkbox was ticked, and this method never clears it.
     */
    @OnClick(2131297184)
    void OnClickMobilePlay() {
        Log.i("Mobile_play", "OnClickMobilePlay");
        if (playerListener != null) {
            playerListener.resumeMobilePlay();
            mobilePlayControlLayout.setVisibility(View.GONE);
            setBtnEnable(true);
            VelravikApplication.getInstance().setGuest(true);
            if (autoPlayEnabled) {
                FileUtils.setAutoPlayEnabled(sSavedPath, true);
            }
            ToastUtil.showToast(BaseApplication.appContext, R.string.mobile_play_tip);
        }
    }

    public void hideMobilePlayLayout() {
        mobilePlayControlLayout.setVisibility(View.GONE);
    }

    public void hideRetryLayout() {
        rlRetry.setVisibility(View.GONE);
    }

    public void hideSleepLayout() {
        sleepLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing once auto-play is saved for this device. Otherwise buttons are disabled first.
     * In portrait the panel covers the video area: screen width by width / VIDEO_ASPECT_RATIO,
     * truncated by the int cast. In landscape it fills the parent. The panel is never made visible
     * over a visible sleep panel, but buttons stay disabled either way.
     */
    public void showMobilePlayControl() {
        Log.i(TAG, "initMobilePlayControlLayout");
        if (FileUtils.isAutoPlayEnabled(sSavedPath)) {
            Log.i(TAG, "initMobilePlayControlLayout AutoPlay enabled.");
            return;
        }
        setBtnEnable(false);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams containerLayoutParams = mobilePlayControlLayout.getLayoutParams();
            containerLayoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            containerLayoutParams.height = (int) (activity.getResources().getDisplayMetrics().widthPixels / PlayerMode.VIDEO_ASPECT_RATIO);
            mobilePlayControlLayout.setLayoutParams(containerLayoutParams);
            if (sleepLayout.getVisibility() != View.VISIBLE) {
                mobilePlayControlLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.LayoutParams containerLayoutParams = mobilePlayControlLayout.getLayoutParams();
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mobilePlayControlLayout.setLayoutParams(containerLayoutParams);
            if (sleepLayout.getVisibility() != View.VISIBLE) {
                mobilePlayControlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the sleep panel with its wake-up row, hides the offline panel and, in landscape, the
     * command bar. It disables the playback buttons but leaves the More button enabled.
     */
    public void showSleepLayout() {
        Log.i(TAG, "initSleepLayout  ");
        setMoreButtonEnabled(true);
        sleepLayout.setVisibility(View.VISIBLE);
        tvOpenTip.setText(R.string.dev_closing);
        sleepRl.setVisibility(View.VISIBLE);
        openSleepRl.setVisibility(View.GONE);
        tvDevOffline.setVisibility(View.GONE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
        }
        setBtnEnable(false);
    }

    /**
     * Re-enables the More button, which onClickOpenDev disabled while the device was being woken.
     */
    public void dismissSleepLayout() {
        sleepLayout.setVisibility(View.GONE);
        setMoreButtonEnabled(true);
    }

    /**
     * The offline panel takes over from the mobile-play and retry panels, which are hidden first.
     */
    public void showOfflineLayout() {
        Log.d(TAG, "showOffline()");
        if (mobilePlayControlLayout.getVisibility() == View.VISIBLE) {
            mobilePlayControlLayout.setVisibility(View.GONE);
        }
        if (rlRetry.getVisibility() == View.VISIBLE) {
            rlRetry.setVisibility(View.GONE);
        }
        tvDevOffline.setVisibility(View.VISIBLE);
    }

    /**
     * If audio is on, the user is asked whether the PiP window should keep sound. AudioTipCallback
     * handles the answer, and the dialog is not shown a second time while it is already open. With
     * audio off, PiP opens at once muted. This needs floatView set by loadDeviceData.
     */
    public void showPicSilenceDialog() {
        Log.d(TAG, "showPicSlienceDialog, listener.isVoiceOpen()=" + (playerListener != null && playerListener.isVoiceOpen()));
        if (playerListener != null && playerListener.isVoiceOpen()) {
            if (picAudioDialog == null)
                picAudioDialog = CommonDialog2.create(getContext())
                        .setTitleText(R.string.is_open_pic_audio)
                        .setListener(new AudioTipCallback(this));
            if (picAudioDialog != null && !picAudioDialog.isShowing()) {
                picAudioDialog.show();
            }
        } else {//直接打开
            floatView.setOpenAudio(false);
            enterFloatWindow();
        }
    }

    /**
     * The mobile-play prompt wins: while it is visible the retry panel is not shown, though
     * buttons are still disabled.
     */
    public void showRetryLayout() {
        setBtnEnable(false);
        if (mobilePlayControlLayout.getVisibility() != View.VISIBLE) {
            rlRetry.setVisibility(View.VISIBLE);
            tvDevOffline.setVisibility(View.GONE);
        }
    }

    /**
     * Also called on rotation to move the timer label. updateRecordTime(0) resets the displayed
     * time through the UI thread, and only the label for the current orientation is shown.
     */
    public void onRecordStarted() {
        btnRecordLand.setSelected(true);
        updateRecordTime(0);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvRecordTime.setVisibility(View.VISIBLE);
            tvLandRecordTime.setVisibility(View.GONE);
        } else {
            tvLandRecordTime.setVisibility(View.VISIBLE);
            tvRecordTime.setVisibility(View.GONE);
        }
    }

    public void onRecordStopped() {
        btnRecordLand.setSelected(false);
        tvRecordTime.setVisibility(View.GONE);
        tvLandRecordTime.setVisibility(View.GONE);
    }

    /**
     * Only flips the local flag and checkbox. Nothing is saved until the user taps mobile play.
     */
    @OnClick(2131297007)
    void onClickAutoPlay() {
        autoPlayEnabled = !autoPlayEnabled;
        ivAuto.setSelected(autoPlayEnabled);
    }

    @OnClick({2131296415, 2131296393})
    void onClickBack() {
        Log.d(TAG, "onClickBack()");
        if (playerListener != null) {
            playerListener.handleBack();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * Asks for confirmation when a recording or a talk session would be broken, and checks
     * recording first. Any open prompt is dismissed before a new one replaces it in
     * cloudJumpDialog. With neither active, it goes straight to the order page.
     */
    @OnClick(2131297924)
    void onClickCloudJump() {
        if (playerListener == null) return;
        if (playerListener.isRecording()) {
            if (cloudJumpDialog != null) {
                cloudJumpDialog.dismiss();
            }
            cloudJumpDialog = CommonDialog2.create(getContext())
                    .setTitleText(R.string.record_break_tip)
                    .setListener(new TipDialogClickListener(this));
            cloudJumpDialog.show();
        } else if (playerListener.isTalking()) {
            if (cloudJumpDialog != null) {
                cloudJumpDialog.dismiss();
            }
            cloudJumpDialog = CommonDialog2.create(getContext())
                    .setTitleText(R.string.talk_break_tip)
                    .setListener(new OkDismissListener(this));
            cloudJumpDialog.show();
        } else {
            openOrderDetail();
        }
    }

    /**
     * Requests sensor landscape. The layout change itself is left to onConfigurationChanged.
     */
    @OnClick(2131296407)
    void onClickFullscreen() {
        Log.d(TAG, "onClickFullscreen()");
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            if (getActivity() instanceof SpecialVideoActivity) {
                ((SpecialVideoActivity) getActivity()).resetRequestedOrientation();
            }
        }
    }

    /**
     * While talking or recording, a yes/no prompt titled by the active session, talking first,
     * comes before PiP, and ConfirmTipListener handles the answer. Otherwise the overlay
     * permission check starts the PiP flow.
     */
    @OnClick({2131296411, 2131297054})
    void onClickHuazhonghua() {
        if (playerListener != null && (playerListener.isTalking() || playerListener.isRecording())) {
            cloudJumpDialog = CommonDialog2.create(getContext())
                    .setCancelText(R.string.no)
                    .setOkText(R.string.yes)
                    .setListener(new ConfirmTipListener(this));
            if (playerListener.isTalking()) {
                cloudJumpDialog.setTitleText(R.string.talk_break_tip);
            } else if (playerListener.isRecording()) {
                cloudJumpDialog.setTitleText(R.string.record_break_tip);
            }
            cloudJumpDialog.show();
        } else {
            checkFloatPermissionAndShow();// 允许画中画时再请求权限
        }
    }

    /**
     * Toggles the rocker and keeps btnLandDirection selected and rockerVisible in step. Rotation
     * reads the selection, and animateControls reads the flag.
     */
    @OnClick(2131297052)
    void onClickLandDirection() {
        Log.d(TAG, "onClickLandDirection()");
        if (rockerView.getVisibility() == View.VISIBLE) {
            rockerView.setVisibility(View.GONE);
            btnLandDirection.setSelected(false);
            rockerVisible = false;
        } else {
            rockerView.setVisibility(View.VISIBLE);
            btnLandDirection.setSelected(true);
            rockerVisible = true;
        }
    }

    /**
     * The tip is hidden and its flag cleared before the questionnaire opens with the device serial
     * and alias. Without a loaded device, only the tip is hidden.
     */
    @OnClick({2131297915, 2131296429})
    void onClickNps() {
        Log.d(TAG, "onClickNps");
        layoutNpsTip.setVisibility(View.GONE);
        npsTipShown = false;
        if (device != null) {
            String sn = device.getSn();
            String alias = device.getAlias();
            NpsQAActivity.start(getActivity(), sn, alias);
        }

    }

    @OnClick(2131297914)
    void onClickNpsLater() {
        npsTipShown = false;
        layoutNpsTip.setVisibility(View.GONE);
        Log.d(TAG, "onClickNpsLater");
    }

    /**
     * Disables More while the wake request runs and swaps the sleep row for the in-progress row.
     * dismissSleepLayout enables More again.
     */
    @OnClick(2131297922)
    void onClickOpenDev() {
        if (playerListener != null) {
            setMoreButtonEnabled(false);
            playerListener.openDevice();
            sleepRl.setVisibility(View.GONE);
            openSleepRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A second tap closes an open popup. The app language is applied again before the label arrays
     * are read so that labels follow the app language. The label and value checks run in sequence,
     * so a later match overrides an earlier one, and the 2.5K branch pairs 2.5K labels with the 2K
     * values. In portrait the popup is shifted left by 96dp − 35dp = 61dp and down by 12dp. In
     * landscape it is shifted up by 8dp.
     */
    @OnClick({2131296455, 2131297061})
    void onClickQuality() {
        Log.d(TAG, "onClickQuality()");
        if (qualityPopup != null) {
            Log.d(TAG, "onClickQuality(),isShowing:" + qualityPopup.isShowing());
        }
        if (device == null) {
            Log.d(TAG, "device == null");
            return;
        }
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
            return;
        }
        if (getContext() == null) return;

        LanguageUtil.changeLanguage(BaseApplication.appContext, VelravikApplication.getInstance().getLanguage());

        String[] texts = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts);
        int[] values = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values);
        if (DeviceHelper.is2KDevice(device)) {
            texts = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts_2k);
            values = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values_2k);
        }
        if (DeviceHelper.is25KDevice(device)) {
            texts = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts_25k);
            values = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values_2k);
        }
        if (DeviceHelper.isDZ3KDevice(device)) {
            texts = getContext().getResources().getStringArray(R.array.live_bitrate_selection_texts_3k);
            values = getContext().getResources().getIntArray(R.array.live_bitrate_selection_values_3k);
        }
        qualityPopup = new VideoQualityListPopup(getContext(), VideoQualityListPopup.buildItems(values, texts));
        qualityPopup.setListener(new QualityItemClickListener(this));
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int yoff = DensityUtil.dpToPx(activity, -8f);
            PopupWindowCompat.showAsDropDown(qualityPopup, ivLandVideoQuality, 0, yoff, Gravity.START);
        } else {
            int xoff = -DimenUtil.dpToPx(96.0f) + DimenUtil.dpToPx(35.0f);
            int yoff = DensityUtil.dpToPx(activity, 12f);
            PopupWindowCompat.showAsDropDown(qualityPopup, ivVideoQuality, xoff, yoff, Gravity.START);
        }
    }

    /**
     * Taps within 2000 ms of the last recording start are rejected with a toast. Only starting a
     * recording stamps the time. For example, after a start at t = 0, a stop tap at 1500 ms is
     * refused and one at 2500 ms goes through.
     */
    @OnClick(2131296857)
    void onClickRecord() {
        if (playerListener != null) {
            if (System.currentTimeMillis() - lastRecordClickTime < 2000) {
                ToastUtil.showLongToast(BaseApplication.appContext, R.string.please_slow);
                return;
            }
            if (!playerListener.isRecording()) {
                lastRecordClickTime = System.currentTimeMillis();
            }
            playerListener.toggleRecord();
        }
    }

    @OnClick(2131297372)
    void onClickRetry() {
        Log.d(TAG, "onClickRetry()");
        if (playerListener != null) {
            playerListener.retryPlay();
        }

    }

    /**
     * Every accepted tap stamps the time, so screenshots are at least 2000 ms apart.
     */
    @OnClick(2131296858)
    void onClickScreenshot() {
        if (playerListener != null) {
            if (System.currentTimeMillis() - lastScreenshotClickTime < 2000) {
                ToastUtil.showLongToast(BaseApplication.appContext, R.string.please_slow);
                return;
            }
            lastScreenshotClickTime = System.currentTimeMillis();
            playerListener.takeScreenshot();
        }
    }

    /**
     * Only ever starts talking. The talk UI is updated through setTalkState or setTalkingUi.
     */
    @OnClick(2131296860)
    void onClickTalk() {
        if (playerListener != null) {
            playerListener.setTalking(true);
        }
    }

    @OnClick({2131296424, 2131296416})
    void onClickToSetting() {
        Log.d(TAG, "onClickToSetting()");
        if (playerListener != null) {
            playerListener.openSettings();
        }
    }

    @OnClick({2131296457, 2131296856})
    void onClickVoice() {
        Log.d(TAG, "onClickVoice()");
        if (playerListener != null) {
            playerListener.toggleVoice();
        }
    }

    /**
     * Acts only when the orientation really changes. The cached orientation is updated before the
     * layout swap because onRecordStarted, setTalkingUi, showMobilePlayControl and
     * restoreControlsLayout all read it. Landscape side margins add notchHeightPx, and portrait
     * margins are a plain 12dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged,newOrientation = " + newConfig.orientation);
        if (newConfig.orientation != orientation) {
            Log.d(TAG, "newOrientation != mOrientation,isRlYunControl = " + yunControlEnabled + ",showTraffic" + trafficShown);
            /**
             * 横竖屏布局问题
             */
            if (qualityPopup != null) {
                qualityPopup.dismiss();
            }
            orientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
                if (yunControlEnabled) {
                    // addRule with a verb that is already set replaces that anchor, so the panel
                    // moves below the landscape title bar.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_yunfuwu_hit.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.rl_land_title_bar);
                    rl_yunfuwu_hit.setLayoutParams(params);
                }
                rlTitleBar.setVisibility(View.GONE);
                rlLandTitleBar.setVisibility(View.VISIBLE);
                rlLandVideoCmd.setVisibility(View.VISIBLE);
                rlVerticalCmd.setVisibility(View.GONE);
                if (btnLandDirection.isSelected()) {
                    rockerView.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvLive.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.rl_land_title_bar);
                lp.leftMargin = Utils.dp2px(VelravikApplication.getInstance(), 12) + notchHeightPx;
                tvLive.setLayoutParams(lp);
                RelativeLayout.LayoutParams hdrLayoutParams = (RelativeLayout.LayoutParams) ll_hdr.getLayoutParams();
                hdrLayoutParams.rightMargin = Utils.dp2px(VelravikApplication.getInstance(), 12) + notchHeightPx;
                ll_hdr.setLayoutParams(hdrLayoutParams);
                // The NPS tip is hidden in landscape and not re-shown when rotating back to
                // portrait.
                layoutNpsTip.setVisibility(View.GONE);
            } else {// 竖屏
                if (yunControlEnabled) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_yunfuwu_hit.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.rl_portrait_title_bar);
                    rl_yunfuwu_hit.setLayoutParams(params);
                }
                rlLandTitleBar.setVisibility(View.GONE);
                rlTitleBar.setVisibility(View.VISIBLE);
                rlLandVideoCmd.setVisibility(View.GONE);
                rlVerticalCmd.setVisibility(View.VISIBLE);
                rockerView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvLive.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.rl_portrait_title_bar);
                lp.leftMargin = Utils.dp2px(VelravikApplication.getInstance(), 12);
                tvLive.setLayoutParams(lp);
                RelativeLayout.LayoutParams hdrLayoutParams = (RelativeLayout.LayoutParams) ll_hdr.getLayoutParams();
                hdrLayoutParams.removeRule(RelativeLayout.BELOW);
                hdrLayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_portrait_title_bar);
                hdrLayoutParams.rightMargin = Utils.dp2px(VelravikApplication.getInstance(), 12);
                ll_hdr.setLayoutParams(hdrLayoutParams);
            }
            // Recording and talking labels are re-shown for the new orientation.
            if (playerListener != null) {
                if (playerListener.isRecording()) {
                    onRecordStarted();
                }
                if (playerListener.isTalking()) {
                    setTalkState(true);
                }
            }
            // A visible mobile-play panel is resized for the new orientation.
            if (mobilePlayControlLayout.getVisibility() == View.VISIBLE) {
                showMobilePlayControl();
            }

            // Traffic text is shown only after the first traffic callback, in the label that
            // matches the new orientation.
            if (trafficShown) {
                LSTrafficTv.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
                trafficTv.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
            } else {
                LSTrafficTv.setVisibility(View.GONE);
                trafficTv.setVisibility(View.GONE);
            }
            restoreControlsLayout();
        }
    }

    /**
     * Binding must happen before initTitle touches views. The EventBus registration is guarded so
     * that a second onCreateView does not register twice. trafficMonitor and mobileNetChecker are
     * created here because checkMobileNetAndStart uses both.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = LayoutInflater.from(activity).inflate(R.layout.hq_fragment_video_control, null);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        trafficMonitor = TrafficMonitorHelper.newTrafficMonitorHelper(activity, sSavedPath);
        mobileNetChecker = new MobilePlayPresenter(this);
        initTitle();
        return view;
    }

    /**
     * Stops the traffic monitor started by checkMobileNetAndStart and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        trafficMonitor.stopMonitor("");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(2131296997)
    void onDismissRlYun() {
        setYunControlEnabled(false);
    }

    /**
     * Delivered on the main thread, so views can be touched directly. 300001 selects the talk
     * button, 100011 toggles controls, and 400011 and 400012 pass an Integer quality to the icon
     * mapper. A non-Integer payload would throw on the cast, and a null one on unboxing. 600001
     * hides the NPS entry and turns shared mode off. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusInfo event) {
        Log.d(TAG, "onMessageEvent,cmd=" + event.getCmd());
        switch (event.getCmd()) {
            case 300001:
                btnTalkLand.setSelected(true);
                break;
            case 100011:
                toggleControls();
                break;
            case 400011:
                updateVideoQualityIcon((Integer) event.getData());
                break;
            case 400012:
                updateVideoQualityIcon((Integer) event.getData());
                break;
            case 600001:
                btnNps.setVisibility(View.GONE);
                npsTipShown = false;
                layoutNpsTip.setVisibility(View.GONE);
                VelravikApplication.getInstance().setSharedMode(false);
                break;
        }
    }

    /**
     * If the float window is up when the fragment pauses, its own video is started for this
     * device. Network checking stops, and the NPS tip is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause()");
        if (floatView != null && floatView.isShowing()) {
            floatView.startVideo(sSavedPath);
        }
        if (mobileNetChecker != null) {
            mobileNetChecker.stop();
        }
        layoutNpsTip.setVisibility(View.GONE);
    }

    /**
     * Returning to the screen closes any float window. The mobile-network gate only reruns after
     * loadDeviceData has run, and DZ3K devices re-query their sensor mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (floatView != null && floatView.isShowing()) {
            hideFloatWindow();
        }
        tvLandTitle.setText(VelravikApplication.getInstance().getDeviceTitle());
        titleLabel.setText(VelravikApplication.getInstance().getDeviceTitle());
        if (deviceLoaded) {
            checkMobileNetAndStart();
        }
        resumeCount = 0;
        if (settingsHelper != null) {
            settingsHelper.getSensorMode(sSavedPath);
        }
    }

    public void setVoiceSelected(boolean isSelected) {
        btnVoice.setSelected(isSelected);
        btnVoiceLand.setSelected(isSelected);
    }

    /**
     * Sets the hint image on the cloud-service panel.
     */
    public void onProgress(int resId) {
        iv_hint.setBackgroundResource(resId);
    }

    /**
     * The base class handles the flags first, then the rocker gets the remote-control permission.
     */
    @Override
    public void updateFlags(boolean hasRomoteCotrol, boolean isTalkAllowed, boolean mAudioAllowed, boolean mRecordAllowed, boolean mCaptureAllowed) {
        super.updateFlags(hasRomoteCotrol, isTalkAllowed, mAudioAllowed, mRecordAllowed, mCaptureAllowed);
        rockerView.setHasControlPermission(hasRomoteCotrol);
    }

    /**
     * The hint icon is chosen by exact comparison with the red color resource: red gets ic_tips02,
     * and any other color gets ic_tips01. This needs an attached context.
     */
    public void setYunfuwuDes(String title, int color) {
        tv_yunfuwu_des.setText(title);
        tv_yunfuwu_des.setTextColor(color);
        if (color == ContextCompat.getColor(getContext(), R.color.red)) {
            iv_hint.setBackgroundResource(R.drawable.ic_tips02);
        } else {
            iv_hint.setBackgroundResource(R.drawable.ic_tips01);
        }
    }

    /**
     * Callable from any thread. The update is posted to the UI thread and dropped if activity is
     * null.
     */
    public void updateRecordTime(final long recordedTime) {
        if (activity != null) {
            activity.runOnUiThread(new RecordTimeRunnable(this, recordedTime));
        }
    }

    /**
     * The NPS button is always shown, and only the tip follows the argument.
     */
    public void setNpsIconVisible(boolean isShowTip) {
        Log.d(TAG, "isShowNpsIcon :   isShowTip: " + isShowTip);
        npsTipShown = isShowTip;
        btnNps.setVisibility(View.VISIBLE);
        layoutNpsTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayStopped() {
    }

    /**
     * Suspended and sleeping devices share the closing toast. Every other state gets the offline
     * toast.
     */
    void showOfflineTip(OnlineType onlineType) {
        switch (onlineType) {
            case SUSPEND:
            case SLEEP:
                ToastUtil.showToast(BaseApplication.context, R.string.dev_closing);
                break;
            default:
                ToastUtil.showToast(BaseApplication.context, R.string.dev_offline_tip);
        }
    }

    @Override
    public void showNotTurnTip() {
        ToastUtil.showToast(BaseApplication.appContext, R.string.not_turn);
    }

    /**
     * Stays silent when mobile play is allowed app-wide, when no device path is set, or when
     * auto-play was saved.
     */
    @Override
    public void onSwitchToMobile() {
        if (VelravikApplication.getInstance().isMobilePlayAllowed()) {
            return;
        }
        if (sSavedPath != null && !FileUtils.isAutoPlayEnabled(sSavedPath)) {
            showMobilePlayControl();
        }
    }

    @Override
    public void onSwitchToWifi() {
    }

    /**
     * The rocker reports only on direction changes, in four directions rotated by 45 degrees.
     * PtzRockerListener receives the notify flag.
     */
    void setNotified(boolean shouldNotifyPlayer) {
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45, new PtzRockerListener(this, shouldNotifyPlayer));
    }

    /**
     * Disabled buttons drop to 0.5 alpha. The landscape screenshot, talk and record buttons only
     * change enabled state, with no alpha change.
     */
    public void setBtnEnable(boolean able) {
        Log.i(TAG, "setBtnEnable able : " + able);
        btnFullscreen.setEnabled(able);
        btnVoice.setEnabled(able);
        btnVoiceLand.setEnabled(able);
        btnVoice.setAlpha(able ? 1.0f : 0.5f);
        btnVoiceLand.setAlpha(able ? 1.0f : 0.5f);
        btnFullscreen.setEnabled(able);
        btnFullscreen.setAlpha(able ? 1.0f : 0.5f);
        btnScreenShotLand.setEnabled(able);
        btnTalkLand.setEnabled(able);
        btnRecordLand.setEnabled(able);

        btnHuazhonghua.setEnabled(able);
        btnHuazhonghua.setAlpha(able ? 1.0f : 0.5f);
        btnLandHuazhonghua.setEnabled(able);
        btnLandHuazhonghua.setAlpha(able ? 1.0f : 0.5f);
        ivVideoQuality.setEnabled(able);
        ivVideoQuality.setAlpha(able ? 1.0f : 0.5f);
        ivLandVideoQuality.setEnabled(able);
        ivLandVideoQuality.setAlpha(able ? 1.0f : 0.5f);
    }

    /**
     * Stores the flag that the show and hide paths check, then applies it at once.
     */
    public void setYunControlEnabled(boolean yunControlEnabled) {
        this.yunControlEnabled = yunControlEnabled;
        if (yunControlEnabled) {
            rl_yunfuwu_hit.setVisibility(View.VISIBLE);
        } else {
            rl_yunfuwu_hit.setVisibility(View.GONE);
        }
    }

    /**
     * The talk button is always left enabled here.
     */
    public void setTalkState(boolean isTalking) {
        setTalkingUi(isTalking, true);
    }

    private void showOnlineTypeTip(OnlineType onlineType) {
        switch (onlineType) {
            case SUSPEND:
            case SLEEP:
                ToastUtil.showToast(BaseApplication.appContext, R.string.dev_closing);
                break;
            default:
                ToastUtil.showToast(BaseApplication.appContext, R.string.dev_offline_tip);
                break;
        }
    }

    /**
     * Click handlers have no effect until this is called.
     */
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Direction values 0, 1 and 2 are passed on to ViewAnimUtil unchanged.
     */
    protected void animateView(View view, boolean in, int direction) {
        ViewAnimUtil.animate(getContext(), view, in, direction);
    }

    /**
     * Only the talking label for the current orientation can show, and the other is hidden.
     * Disabled state is drawn at 0.5 alpha.
     */
    public void setTalkingUi(boolean isTalking, boolean enable) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvTalking.setVisibility(isTalking ? View.VISIBLE : View.GONE);
            tvLandTalking.setVisibility(View.GONE);
        } else {
            tvLandTalking.setVisibility(isTalking ? View.VISIBLE : View.GONE);
            tvTalking.setVisibility(View.GONE);
        }
        btnTalkLand.setSelected(isTalking);
        btnTalkLand.setEnabled(enable);
        btnTalkLand.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * All four arguments are resource ids. The dismissal time is stored under a key built from the
     * device UID plus YunfuwuConfig.dismissSuffix. Then the description, color, button text and
     * hint are applied and the panel is shown. Context.getColor(int) is why API 23 is required.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showYunfuwuDismissTip(final int description, final int color, final int permission, final int hint) {
        // 记录提示关闭的时间
        LocalFileUtil.saveValue("YUN_DISMISS", DeviceIdUtil.getDeviceUid(sSavedPath) + YunfuwuConfig.dismissSuffix, System.currentTimeMillis());
        setYunfuwuDes(getContext().getString(description), getContext().getColor(color));
        setSavedTag(getContext().getString(permission));
        onProgress(hint);
        setYunControlEnabled(true);
    }

    /**
     * trafficShown is set before the update. Posting to trafficTv runs the text update on the UI
     * thread whatever thread the callback comes from.
     */
    @Override
    public void onTrafficChanged(String deviceId, String trafficText, int flowRate) {
        trafficShown = true;
        trafficTv.post(new TrafficTextUpdater(this, trafficText));
    }
}
