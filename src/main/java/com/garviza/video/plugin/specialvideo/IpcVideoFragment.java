/*
 * Keeps the live page's state in plain fields and in static device ids, and turns taps and
 * callbacks into field changes and view visibility. pageState ties the parts together:
 * onTabSwitched, applyDateString and backToLiveView write it, and showDatePicker reads it to
 * choose the SD card or cloud picker. Day changes go through shiftDay or applyDateString into
 * onDatePicked, which keeps the 1-based year, month and day fields and the day label in step.
 * Actions that would break a talk call showStopConfirm first, which answers at once when no talk
 * runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.haique.calender.DatePickerDialog;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.garviza.video.plugin.c314.widget.BadgeView;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.view.DownRlView;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.control.view.DownLoadContainerView;
import com.garviza.video.plugin.control.view.FunctionControllerView;
import com.garviza.video.plugin.control.view.PaneContainerView;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.base.context.BaseVideoFragment2;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.FirmwareUpdateDialog;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;
import com.zendanor.video.record.model.SdcardRulerData;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.psp.helper.PspHelper;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifyChecker;
import app.panorama.PanoramaDrawer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The live page built on the VideoPlayer widget, with the cloud and SD card recordings of one day
 * on a time ruler below the video. Leaving a running talk or recording asks for confirmation
 * first (StopConfirmListener).
 */
public class IpcVideoFragment extends BaseVideoFragment2 {
    static String TAG = "IpcVideoFragment";
    static String TAG2 = "IpcVideoFragment2";
    static final String KEY_SITE_3 = "site3";
    /**
     * Static, so every instance and every static getter below share one value; the last assignment
     * wins for the whole process.
     */
    static String deviceId;
    static String mDeviceId;
    static String mDeviceUuid;

    Device device;
    RawMediaDataSource dataSource;
    int streamType;
    int chNo = 1;
    boolean playing;
    boolean paused;
    boolean pauseRequested;
    /** 0 live, 1 cloud, 2 SD card. */
    int pageState;
    int playMode;
    int screenMode;
    int videoPlayMode;
    int videoQuality;
    long lastRecordClickTime;
    long lastClickTime;
    long touchDownTime;
    float touchDownX;
    float touchDownY;
    float touchMoveX;
    float touchMoveY;
    boolean trafficMonitorOn;
    boolean needConfirmTabSwitch;
    boolean stopConfirmed;
    boolean isHaveFreeCloud;

    CloudInfo cloudDeviceInfo;
    long playbackTime;
    long cloudStartTime;
    int cloudYear;
    int cloudMonth;
    int cloudDay;
    /**
     * invalidateTimeRuler replaces this with the caller's own list object, so later changes the
     * caller makes to that list show up here.
     */
    List<?> cloudRecordList = new ArrayList<>();
    long timeRulerBaseTime;
    boolean timeRulerOpenCloud;
    boolean timeRulerInited;
    /**
     * 1 until invalidateTimeRuler stores the caller's scale.
     */
    float timeRulerScale = 1F;
    DatePickerDialog cloudDatePicker;
    DatePickerDialog sdDatePicker;
    /**
     * The same list object is handed to both date pickers in showDatePicker.
     */
    List<String> recordDates = new ArrayList<>();
    List<DateItem> dateItems = new ArrayList<>();
    FirmwareUpdateDialog firmwareDialog;
    FirmwareNotifyChecker firmwarePresenter;
    SdcardRulerData sdDeviceInfo;
    SpecialCloudAndSDFragment2 cloudFragment;
    SpecialCloudAndSDFragment2 sdFragment;
    PspHelper panoramaPresenter;
    PanoramaDrawer paneHelper;
    FloatView pipWindowManager;
    TimeRuleViewHor mTimeRuleView;
    TimeRulerIntroView timeRulerIntroView;

    FrameLayout fl_player;
    VideoPlayer video_player;
    RelativeLayout rl_bottom;
    LinearLayout ll_service_and_guard;
    FunctionControllerView function_controller_view;
    TextView tv_dev_title;
    TextView tv_traffic;
    RelativeLayout rl_portrait_title_bar;
    RelativeLayout rl_timeview;
    ImageView iv_setting;
    RelativeLayout captureThumbRl;
    ImageView captureThumb;
    PaneContainerView pane_container_view;
    RelativeLayout rl_share_no_permission;
    LinearLayout ll_cloud_sd;
    ImageView iv_gap;
    ImageView iv_cloud;
    ImageView iv_sd;
    TextView tv_day;
    ImageView iv_day_right;
    ImageView iv_day_left;
    ViewPager mViewPager;
    TextView tv_return_to_live_fab;
    TextView tv_guard_house;
    RecyclerView mSelectDateRecyclerView;
    TextView mTimeRulerViewTime;
    BadgeView btn_nps;
    RelativeLayout rl_yunfuwu_hit;
    TextView tv_open_yunfuwu;
    TextView tv_yunfuwu_des;
    ImageView iv_dismiss;
    ImageView iv_hint;
    View cloud_not_open_stub;
    View cloud_expired_ll;
    View layout_nps_tip;
    View rl_cloud_jump;
    View rl_guard_jump;
    DownRlView downRlView;
    DownLoadContainerView downLoadContainerView;
    View cloudTipView;
    View foldedTipView;
    View tipContainer;
    View tipCloseButton;
    View swapInView;
    View swapOutView;

    /**
     * Told whether the user confirmed stopping the running talk or recording.
     */
    public interface StopConfirmListener {
        void onConfirm(boolean confirmed);
    }

    public static String getDeviceIdStatic() {
        return deviceId;
    }

    /**
     * Like every getter down to getAutoPlayUuid, this returns the static deviceId unchanged, so
     * callers asking for a source, clips or a uuid all receive the device id.
     */
    static String getVideoSource() {
        return deviceId;
    }

    static String getCloudAllDay() {
        return deviceId;
    }

    static String getCloudAllDayTrial() {
        return deviceId;
    }

    static String getCloudClips() {
        return deviceId;
    }

    static String getCloudClipsTrial() {
        return deviceId;
    }

    static String getDefaultUuid() {
        return deviceId;
    }

    static String getAutoPlayUuid() {
        return deviceId;
    }

    static Object getCachedOnlineType() {
        // Null when the device cache holds no entry for deviceId; the result is typed Object, so
        // callers cast it.
        Device cached = DeviceCache.getInstance().getDevice(deviceId);
        return cached == null ? null : cached.getOnlineType();
    }

    /**
     * Runs the listener at once when nothing needs stopping; otherwise the user is asked.
     */
    void showStopConfirm(StopConfirmListener listener) {
        // No talk running (including no player yet, see isTalking) answers true synchronously,
        // without any dialog.
        if (!isTalking()) {
            listener.onConfirm(true);
            return;
        }
        // Cleared before the dialog shows, so each prompt starts from false.
        this.stopConfirmed = false;
        CommonDialog2.create(getContext()).setCancelText(R.string.no).setOkText(R.string.yes)
                .setTitleText(R.string.talk_break_tip).setListener(new IpcTalkStopDialogListener(this, listener)).show();
    }

    void runOnUiReady(StopConfirmListener listener) {
        Activity host = getActivity();
        if (host != null) {
            // Answers true on the UI thread; when the fragment has no activity the listener is
            // never called.
            host.runOnUiThread(() -> listener.onConfirm(true));
        }
    }

    boolean isTalking() {
        // False when the player does not exist yet, which lets showStopConfirm skip its dialog
        // before the player is set up.
        return this.video_player != null && this.video_player.isTalking();
    }

    void doTalk(boolean talk) {
        this.video_player.setTalking(talk);
    }

    void stopVideo(boolean stop) {
        // The flag changes first in every case; stopping with no player only clears it, and stop
        // == false sets playing without starting anything.
        this.playing = !stop;
        if (stop && this.video_player != null) {
            this.video_player.stopLive(deviceId);
        }
    }

    void setTrafficMonitor(boolean on) {
        this.trafficMonitorOn = on;
        // The label's visibility follows the flag, so checkSlowStream writes only to a shown
        // label.
        this.tv_traffic.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    void checkSlowStream(int speed) {
        if (this.trafficMonitorOn) {
            // Locale.US keeps ASCII digits whatever the device language; a speed of 256 shows as
            // "256KB/s".
            this.tv_traffic.setText(String.format(Locale.US, "%dKB/s", speed));
        }
    }

    void setGuardVisible(boolean visible) {
        this.tv_guard_house.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    String getStringSafe(int resId) {
        // Returns "" when the fragment is not attached, because Fragment.getString needs a context
        // and throws without one.
        return isAdded() ? getString(resId) : "";
    }

    int getVideoQualityValue() {
        return this.videoQuality;
    }

    void applyDeviceQuality(Device device) {
        // Only the device is stored; videoQuality keeps its value.
        this.device = device;
    }

    void onQualitySelected(int position) {
        // The picked list position is the stored quality, read back unchanged by
        // getVideoQualityValue.
        this.videoQuality = position;
    }

    void showSpeedPopup(TextView anchor, TextView speedView) {
        speedView.setVisibility(View.VISIBLE);
    }

    void showDownloadFailUi(DownLoadResult result) {
        this.downLoadContainerView.setVisibility(View.GONE);
    }

    void invalidateTimeRuler(List<?> records, long createTime, boolean openCloud, float scale, long currentTime) {
        this.cloudRecordList = records;
        this.timeRulerBaseTime = createTime;
        this.timeRulerOpenCloud = openCloud;
        this.timeRulerScale = scale;
        this.playbackTime = currentTime;
        // The arguments are stored first so the posted updater finds them; posting to the ruler
        // view runs it on the UI thread after the current work.
        this.mTimeRuleView.post(new TimeRulerUpdater(this, true));
    }

    void showDatePicker() {
        if (getContext() == null) {
            return;
        }
        // Only pageState 2 gets the SD picker with its dismiss listener; 0 and 1 both open the
        // cloud picker.
        if (this.pageState == 2) {
            this.sdDatePicker = new DatePickerDialog(getContext(), this.recordDates, 30);
            this.sdDatePicker.setOnDismissListener(new IpcDismissListener2(this));
            this.sdDatePicker.show();
        } else {
            this.cloudDatePicker = new DatePickerDialog(getContext(), this.recordDates, 30);
            this.cloudDatePicker.show();
        }
    }

    void onDatePicked(int year, int month, int day) {
        this.cloudYear = year;
        this.cloudMonth = month;
        this.cloudDay = day;
        // Zero-padded with Locale.US, so year 5, month 3, day 7 shows as "0005-03-07"; month is
        // expected 1-based here.
        this.tv_day.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
    }

    void applyDateString(String date, boolean cloud) {
        // Expects three dash-separated numbers, year first; fewer parts throw
        // ArrayIndexOutOfBoundsException, non-numeric parts NumberFormatException, and pageState
        // has already changed when they do.
        String[] parts = date.split("-");
        this.pageState = cloud ? 1 : 2;
        onDatePicked(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    void onTabSwitched(int position) {
        // Tab 0 gives pageState 1 (cloud) and tab 1 gives 2 (SD card), matching
        // switchCloudFragment and switchSdFragment; any other position leaves neither icon
        // selected.
        this.pageState = position + 1;
        this.iv_cloud.setSelected(position == 0);
        this.iv_sd.setSelected(position == 1);
    }

    void goSetting() {
        openGuardSetting();
    }

    void clickThumb() {
        this.captureThumbRl.setVisibility(View.GONE);
    }

    void onClickCaptureThumbVer() {
        clickThumb();
    }

    void switchCloudFragment() {
        this.mViewPager.setCurrentItem(0);
    }

    void switchSdFragment() {
        this.mViewPager.setCurrentItem(1);
    }

    void pickDate() {
        showDatePicker();
    }

    void pickDateNext() {
        shiftDay(1);
    }

    void getLastDateMsgList() {
        shiftDay(-1);
    }

    private void shiftDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // cloudYear 0 means no day picked yet, so the shift starts from today; Calendar months are
        // 0-based, hence the minus 1 here and plus 1 below.
        if (this.cloudYear > 0) {
            calendar.set(this.cloudYear, this.cloudMonth - 1, this.cloudDay);
        }
        // Calendar rolls over month and year ends: month 1 day 31 plus one day gives month 2 day
        // 1, and month 1 day 1 minus one gives month 12 of the year before.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        onDatePicked(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    void backToLive() {
        backToLiveView();
    }

    void backToLiveView() {
        // 0 is live, so showDatePicker would next open the cloud picker.
        this.pageState = 0;
        this.tv_return_to_live_fab.setVisibility(View.GONE);
    }

    void onClickCloudJump() {
        openCloudServiceOrder();
    }

    void onDismissRlYun() {
        this.rl_yunfuwu_hit.setVisibility(View.GONE);
    }

    void onClickNpsNow() {
        this.layout_nps_tip.setVisibility(View.GONE);
    }

    void onClickNpsLater() {
        this.layout_nps_tip.setVisibility(View.GONE);
    }

    void onClickGuardJump() {
        openGuardSetting();
    }

    void watchAgain() {
        this.cloud_expired_ll.setVisibility(View.GONE);
    }

    void onClick() {
        if (getActivity() != null) {
            // Goes through the activity's back handling, so the activity decides what back does.
            getActivity().onBackPressed();
        }
    }

    void refreshPaneLayout() {
        this.pane_container_view.requestLayout();
    }

    void showFloatWindow() {
        if (getActivity() != null) {
            // Only sends the whole task to the background; true moves it even when this activity
            // is not the task root.
            getActivity().moveTaskToBack(true);
        }
    }

    void showMultiChannelDialog() {
        MultiChanelSameScreenDialog.create(getContext()).show();
    }

    void openCloudServiceOrder() {
        if (getActivity() != null) {
            // Both screen starts below need an activity and do nothing while the fragment is
            // detached.
            CustomerServiceWebViewActivity.start(getActivity());
        }
    }

    void openGuardSetting() {
        if (getActivity() != null) {
            // Passes the static deviceId, so the guard settings open for the device last stored
            // there.
            HouseGuardSettingActivity.start(getActivity(), deviceId);
        }
    }

    void showBabyCryingIntro() {
        this.tv_guard_house.setVisibility(View.VISIBLE);
    }

    public void onFullScreenAction() {
        if (getActivity() != null) {
            // Asks for landscape only; nothing in this method returns to portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
