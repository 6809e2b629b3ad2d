/*
 * Tracks which of three modes the screen is in (live, cloud playback or SD card playback) and
 * keeps the day label, the date pickers and the view pager in step with that mode. Page changes,
 * date steps, picker choices and the return-to-live button all write playerMode. Date steps go
 * through selectDateFromString, so selectedDate, the label and the mode always change together.
 * The order detail, customer service and house guard entries start their activities only while the
 * fragment is attached to an activity.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.app.haique.calender.DatePickerDialog;
import com.garviza.video.plugin.c314.cloudsd.view.DownRlView;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.control.view.DownLoadContainerView;
import com.garviza.video.plugin.control.view.FunctionControllerView;
import com.garviza.video.plugin.control.view.PaneContainerView;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.download.DownloadParams;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifyChecker;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseVideoFragment2;
import com.zendanor.video.device.util.ProductTypeMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The live page built on SPlayer, with the cloud (page 0) and SD card (page 1) recordings of one
 * day below the video, and the service, guard and call entries.
 */
public class SpecialVideoFragment2 extends BaseVideoFragment2 {
    String TAG = "SpecialVideoFragment2";
    String logTag = TAG;
    /**
     * Static, so one value is shared by every instance of this fragment and can be read without
     * one through getUpgradeDeviceId.
     */
    static String upgradeDeviceId;
    /**
     * Starts in live mode. onPageSelected, selectDateFromString and onClickReturnToLive are where
     * this class changes it; shiftSelectedDate changes it through selectDateFromString.
     */
    PlayerMode.PlayerModeType playerMode = PlayerMode.PlayerModeType.LIVE_PLAYER_MODE;

    SPlayer splayer;
    PlayerControllerView mPlayerControllerView;
    SpecialCloudAndSDFragment2 cloudFragment;
    SpecialPlayerPresenter playerPresenter;
    FirmwareNotifyChecker settingPresenter;
    DownloadParams downloadManager;
    FunctionControllerView mFunctionControllerView;
    DownLoadContainerView downLoadContainerView;
    PaneContainerView mPaneContainerView;
    LinearLayout llServiceAndGuard;
    View mViewCenter;
    RelativeLayout mRlCloudJump;
    RelativeLayout mRlBottom;
    LinearLayout mLlCloudSd;
    RelativeLayout mRlShareNoPermission;
    ImageView mIvGap;
    ViewPager mViewPager;
    ImageView mIvCloud;
    ImageView mIvSd;
    TextView mTvDay;
    ImageView mIvDayNext;
    ImageView mIvDayLast;
    TextView mTvGuardHouse;
    RelativeLayout captureThumbRl;
    ImageView captureThumb;
    TextView tvReturnToLiveFab;
    DownRlView downRlView;

    float touchDownX;
    float touchDownY;
    float touchMoveX;
    float touchMoveY;
    long lastActionTime;
    Animator showAnimator;
    Animator fadeAnimator;
    boolean isCaptureThumb;
    String captureThumbPath;
    String captureFilePath;

    /** Days that have recordings, as yyyy-MM-dd. */
    List<String> availableDates = new ArrayList<>();
    /**
     * Day shown in mTvDay, in the yyyy-MM-dd form that shiftSelectedDate parses. It is null until
     * a date is chosen, and stepping from null starts at today.
     */
    String selectedDate;
    /**
     * Cloud page picker; showDatePicker builds a new one on each call made in cloud or live mode
     * and stores it here.
     */
    DatePickerDialog datePickerDialog;
    /**
     * SD card page picker, rebuilt the same way on each showDatePicker call made in SD card mode.
     */
    DatePickerDialog sdDatePickerDialog;
    /** The push switch's value as the cloud last reported it. */
    boolean initialized;
    boolean pushEnabled;
    CloudState cloudState;

    public static String getUpgradeDeviceId() {
        return upgradeDeviceId;
    }

    /**
     * Any state other than OPENED, including null, leaves the cloud jump entry visible.
     * mRlCloudJump must already be bound before this runs.
     */
    static void setCloudState(SpecialVideoFragment2 fragment, CloudState state) {
        fragment.cloudState = state;
        fragment.mRlCloudJump.setVisibility(state == CloudState.OPENED ? View.GONE : View.VISIBLE);
    }

    public PlayerMode.PlayerModeType getPlayerMode() {
        return this.playerMode;
    }

    public void onFullScreenAction() {
        // Once the fragment is detached, getActivity is null and the orientation request is
        // skipped.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    void onClickCloudJump() {
        openCloudOrderDetail();
    }

    void switchCloudFragment() {
        mViewPager.setCurrentItem(0);
    }

    void switchSdFragment() {
        mViewPager.setCurrentItem(1);
    }

    void onPageSelected(int position) {
        // Position 0 is the cloud page and every other position is the SD card page. Either way
        // the viewer has left live mode, so the return-to-live button appears.
        this.playerMode = position == 0 ? PlayerMode.PlayerModeType.CLOUD_PLAYER_MODE : PlayerMode.PlayerModeType.SD_CARD_PLAYER_MODE;
        this.tvReturnToLiveFab.setVisibility(View.VISIBLE);
    }

    void pickDate() {
        showDatePicker();
    }

    void pickDateNext() {
        shiftSelectedDate(1);
    }

    void pickDateLast() {
        shiftSelectedDate(-1);
    }

    /**
     * Moves selectedDate by the given number of days with Calendar, which carries over month and
     * year ends: the last day of December plus one gives the first of January of the next year. A
     * null selectedDate steps from today. An unparsable one returns early and changes nothing.
     */
    private void shiftSelectedDate(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            if (selectedDate != null) {
                calendar.setTime(format.parse(selectedDate));
            }
        } catch (ParseException e) {
            return;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Every mode except SD card counts as cloud here, live included, so stepping the day while
        // live switches the screen to cloud mode.
        selectDateFromString(format.format(calendar.getTime()), playerMode != PlayerMode.PlayerModeType.SD_CARD_PLAYER_MODE);
    }

    void showDatePicker() {
        // A dialog cannot be built without a context, so the call is dropped.
        if (getContext() == null) {
            return;
        }
        // The cloud and the SD card pages each keep their own picker.
        if (playerMode == PlayerMode.PlayerModeType.SD_CARD_PLAYER_MODE) {
            sdDatePickerDialog = new DatePickerDialog(getContext(), availableDates, 30);
            sdDatePickerDialog.setDateSelectListener(new DateSelectListener(this));
            sdDatePickerDialog.show();
        } else {
            // Both pickers get the same availableDates list and the same count. Only the listener
            // class differs, and that class decides where the choice is reported back as a cloud
            // or an SD card date.
            datePickerDialog = new DatePickerDialog(getContext(), availableDates, 30);
            datePickerDialog.setDateSelectListener(new CloudDateSelectListener(this));
            datePickerDialog.show();
        }
    }

    /**
     * The string is stored and shown without parsing. Callers must pass yyyy-MM-dd so that a later
     * shiftSelectedDate can read it.
     */
    void selectDateFromString(String date, boolean cloud) {
        this.selectedDate = date;
        this.mTvDay.setText(date);
        this.playerMode = cloud ? PlayerMode.PlayerModeType.CLOUD_PLAYER_MODE : PlayerMode.PlayerModeType.SD_CARD_PLAYER_MODE;
    }

    void onClickCaptureThumbVer() {
        this.captureThumbRl.setVisibility(View.GONE);
    }

    void onClickReturnToLive() {
        // Only this method puts the screen back into live mode and hides the button that
        // onPageSelected showed.
        this.playerMode = PlayerMode.PlayerModeType.LIVE_PLAYER_MODE;
        this.tvReturnToLiveFab.setVisibility(View.GONE);
    }

    void onClickGuardJump() {
        openHouseGuardSettings();
    }

    void setPushSwitchState(boolean enabled) {
        this.pushEnabled = enabled;
    }

    void onSleepAction() {
        this.mPaneContainerView.setVisibility(View.GONE);
    }

    void openCloudOrderDetail() {
        Device device = ProductFeature.get().getDevice();
        // Nothing opens when there is no current device or the fragment is detached.
        if (getActivity() != null && device != null) {
            OrderDetailWebViewActivity.start(getActivity(), device.getDeviceId(), ServiceType.IPCAM, device.getAlias(),
                    ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0, true);
        }
    }

    void openCustomerService() {
        if (getActivity() != null) {
            CustomerServiceWebViewActivity.start(getActivity());
        }
    }

    void openHouseGuardSettings() {
        if (getActivity() != null) {
            HouseGuardSettingActivity.start(getActivity(), VelravikApplication.getInstance().getPluginKey());
        }
    }

    void showSameScreenDialog() {
        MultiChanelSameScreenDialog.create(getContext()).show();
    }

    void showBabyCryingTip() {
        this.mTvGuardHouse.setVisibility(View.VISIBLE);
    }
}
