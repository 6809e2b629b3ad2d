/*
 * Plays a device's cloud recordings, SD-card recordings, a single cloud clip opened from a push
 * message, or a local recording, and picks its behaviour by playMode. onCreateView binds views,
 * builds the presenters and starts default play. Presenter results (onCloudInfo, onSdcStatus,
 * onCloudRecords) then either show a no-service or no-SD view, or attach the timeline and date
 * strip and ask for the chosen day's segments. Timeline callbacks (onPlayVideo, onStopVideo,
 * onPositionChanged) send the user's choice back to the presenter, and player callbacks
 * (onPlayerState, onPlayerEvent, showFileAt, showFile) prepare the player and update controls. The
 * selected year/month/day, playbackTime and lastVideoTime are shared across these steps, and
 * isPaused makes most async callbacks return early once the fragment has paused.
 */
package com.zendanor.video.device.videotype;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.CloudAndSdActivity;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.common.calendar.adapter.DateAdapter;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateItemState;
import com.zendanor.video.common.calendar.adapter.DateUtil;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.dialog.PurchaseDialog;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.playback.view.RecordListView;
import com.zendanor.video.cloudsd.presenter.CloudAndSdPresenter;
import com.zendanor.video.component.record.RecordStateCallback;
import com.zendanor.video.device.view.CloudRecordView;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.tip.TipDialog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.util.ToolHelper;
import com.zendanor.video.util.ViewAnimUtil;
import com.zendanor.video.view.CalenderTextView;
import com.zendanor.video.widget.timeline.TimeLineView;
import com.zendanor.video.widget.timeline.listener.ControlListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 包括message入口的云视频、云单视频、SD卡视频、录像文件
 */
public class CloudAndSdFragment extends BaseVideoFragment implements CloudRecordView, ControlListener, RecordStateCallback, NetSwitchListener {

    /**
     * Message code that showTime and updateTimeDisplay post to timeHandler one second ahead, and
     * onCloudRecords posts at once, to keep the time label ticking.
     */
    private static final int TIME_UPDATE_MSG = 8;

    /**
     * True after initToday or a fresh record list, false once the user picks a position on the
     * timeline in onPositionChanged.
     */
    boolean isLive;

    /**
     * Channel number passed with every presenter and cloud query in this class; nothing here
     * changes it from 1.
     */
    int channel = 1;

    /**
     * Card capacity and free space from the last onSdcStatus; a size of zero is treated as no
     * card, and onSwitchToMobile uses a size above zero as a reason to warn about mobile data.
     */
    private long sdSize;
    private long sdFree;

    private ToolHelper toolHelper;

    /**
     * Number of cloud days listed when showTimeline builds the date strip itself; onCloudInfo
     * instead uses the service's cycle days.
     */
    private static final int RECORD_COUNT_DAYS = 30;
    private MobilePlayPresenter channelPresenter;
    /**
     * Created in initPresenter as a CloudAndSdPresenter for the current playMode; it receives all
     * date, segment and range requests.
     */
    RecordListView playbackPresenter;
    /**
     * Audio state as reported by showFile, either RUNNING or IDLE; setMute and onClickRecord read
     * it.
     */
    PlayState playerState;
    private boolean isRecording;
    /**
     * Passed to setLooping when the player is prepared in onPlayerState; onPlayVideo recomputes it
     * and onResume sets it back to true.
     */
    private boolean isAutoPlay = true;
    /**
     * Zero means no position has been chosen, so initToday resets the date to today;
     * onPositionChanged, onPlayVideo (cloud) and onResume set it.
     */
    private long playbackTime;
    @BindView(R.id.splayer)
    SPlayer sPlayer;
    TimeLineView timeLineView;
    private TextView cloudNotOpenTv;
    TextView cloudGoToOpenTv;
    RecyclerView dateRecyclerView;
    PushMsg pushMsg;
    /**
     * Index of the last listed day that starts before a shared device's cloud-watch permission
     * time, or -1 when there is no such day or the device is the user's own; both date loaders
     * reset and recompute it.
     */
    int selectedDayIndex;
    /**
     * End of the last record in CLOUD_SINGLE mode, computed as its start time plus its length in
     * onCloudRecords.
     */
    long recordEndTime;
    /**
     * Lets onPlayerState run the one-off range request and start-time capture only for the first
     * successful CLOUD_SINGLE start.
     */
    boolean isFirstSingleStart = true;

    @BindView(R.id.btn_fullscreen_bg)
    RelativeLayout btnFullScreen;
    @BindView(R.id.btn_land_mute_bg)
    RelativeLayout btnLandVoice;
    @BindView(R.id.btn_mute_bg)
    RelativeLayout btnVoice;
    @BindView(R.id.btn_screenshot_bg)
    RelativeLayout btnScreenShot;
    @BindView(R.id.iv_screenshot_preview)
    ImageView ivScreenShotPerview;
    @BindView(R.id.rl_screenshot)
    RelativeLayout screenshotRl;
    /**
     * Delayed fade of the capture preview created by fadeOutView; kept so a new screenshot or
     * record click can cancel it.
     */
    ObjectAnimator screenshotAnimator;
    private boolean isMuted;
    /**
     * Set when recording is requested while the player is not running; onPlayIdle then calls
     * clickRecord one more time and clears it.
     */
    private boolean resumeRecordOnPlay;
    /**
     * Set by onClickRecord and consumed by the next onPlayIdle, which then schedules a preview
     * update for the finished video.
     */
    private boolean isRecordRequested;
    /**
     * Chooses what a tap on the capture preview opens: true for the gallery with the last picture,
     * false for the last recorded video.
     */
    private boolean isScreenShotMode;
    private String lastVideoPath;
    private String lastPicturePath;
    /**
     * Layout params for the timeline container, built once on the first addTimelineView and reused
     * when the view is added again.
     */
    private RelativeLayout.LayoutParams timelineLayoutParams;
    private FrameLayout.LayoutParams timelineFrameParams;
    /**
     * Inflated container that holds timeLineView, the date pick button and the date strip;
     * timeLineView is the timeline widget inside it.
     */
    private View timelineView;
    /**
     * Currently selected date; month is 1-based because initToday adds one to Calendar.MONTH.
     */
    int day;
    int month;
    int year;
    @BindView(R.id.tv_now_time)
    TextView videoTime;
    @BindView(R.id.record_play)
    ImageView imgRecord;
    @BindView(R.id.btn_record_bg)
    RelativeLayout btnRecord;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    @BindView(R.id.video_player_plugin)
    RelativeLayout videoPlayerPluginLayout;
    CalenderTextView datePickView;
    LinearLayoutManager dateLayoutManager;

    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;
    @BindView(R.id.rl_video_bottom_2)
    View rlVideoBottom2;
    @BindView(R.id.rl_video_top)
    View rlVideoTop;
    @BindView(R.id.btn_land_screenshot_bg)
    RelativeLayout btnLandScreenShot;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    @BindView(R.id.btn_land_record_bg)
    RelativeLayout btnLandRecord;
    @BindView(R.id.icon_land_record)
    ImageView landIconRecord;
    @BindView(R.id.icon_record)
    ImageView iconRecord;
    @BindView(R.id.icon_mute)
    ImageView videoAudio;
    @BindView(R.id.icon_land_mute)
    ImageView LSAudio;

    /**
     * Landscape-only toggle flipped by onResult; applyOrientation resets it to false so controls
     * start out shown after each rotation.
     */
    private boolean isControlsHidden;
    DateAdapter dateAdapter;

    @BindView(R.id.cloud_sd_video_rl)
    RelativeLayout cloudSDVideoRl;
    @BindView(R.id.cloud_not_open_stub)
    RelativeLayout noCloudStub;
    @BindView(R.id.sd_no_record)
    TextView noRecordTip;
    @BindView(R.id.nocloud_rl)
    RelativeLayout noCloudRl;
    @BindView(R.id.nosd_rl)
    RelativeLayout noSdRl;

    /**
     * Last detail state from onCloudInfo; onResume and onSwitchToMobile treat only OPENED_NORMAL
     * and NEAR_EXPIRE as usable cloud service.
     */
    CloudDetailState cloudState;
    /**
     * Values stored in sdStatus by onSdcStatus; onResume resumes disk playback only for hasSdCode.
     */
    private final int noSdCode = 1001;
    private final int hasSdCode = 1002;
    /**
     * Bound to the main looper, so the one-second time messages run on the UI thread whatever
     * thread posts them.
     */
    private Handler timeHandler = new TimeHandler(this, Looper.getMainLooper());
    /**
     * Set in onPause and cleared at the end of onResume; while set, most presenter and player
     * callbacks return without acting.
     */
    private boolean isPaused;
    private boolean isDestroyed;
    /**
     * Start of the first CLOUD_SINGLE clip, used for the 20-minute window in which a not-ready
     * result shows the preparing dialog.
     */
    long playStartTime;
    /**
     * 最后一次播放的状态
     */
    private PlayState lastPlayerState;
    boolean playStarted;
    /**
     * In RECORD mode the first handleRecordAction only sets this, and any later one stops the
     * recording.
     */
    private boolean isRecordPending;

    /**
     * Time parsed back from the label in updateTimeDisplay; onResume uses it as the resume
     * position.
     */
    long lastVideoTime;
    /**
     * Wall-clock time of the last onPause, compared in onResume against a ten-minute window.
     */
    private long pauseTime;
    /**
     * Animation kinds passed to ViewAnimUtil: firstMode for the title bar, secondMode for the
     * timeline, thirdMode for the command bar.
     */
    protected final int firstMode = 0;
    protected final int secondMode = 1;
    protected final int thirdMode = 2;
    private final int defaultMode = 0;


    /**
     * Slides the date strip out to the right by its own width over 200 ms and marks it GONE.
     */
    final void hideDateView() {
        Animation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnimation.setDuration(200L);
        dateRecyclerView.startAnimation(hideAnimation);
        dateRecyclerView.setVisibility(View.GONE);

    }

    /**
     * When no playback position is set yet, it loads today's date and shows the current time;
     * either way the timeline is pointed at the selected day.
     */
    final void initToday() {
        isLive = true;
        if (playbackTime == 0) {
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH) + 1;
            day = now.get(Calendar.DAY_OF_MONTH);
            showTime(System.currentTimeMillis());
        }
        timeLineView.setDate(year, month, day);
    }

    /**
     * Replaces the player area with the expired-service stub, reusing its labels for the expiry
     * text and a button that leads to buying cloud service.
     */
    private void showCloudExpired() {
        noCloudStub.setVisibility(View.VISIBLE);
        cloudGoToOpenTv = (TextView) noCloudStub.findViewById(R.id.cloud_go_to_open);
        cloudNotOpenTv = (TextView) noCloudStub.findViewById(R.id.cloud_not_open);
        cloudNotOpenTv.setText(R.string.cloud_expire_tip);
        cloudGoToOpenTv.setText(R.string.cloud);
        cloudGoToOpenTv.setOnClickListener(new GoToOpenCloudClickListener(this));
    }

    /**
     * The security section stays only for DVR or NVR devices, and the assurance action is wired
     * only when the device's service state is HAS_SERVICE or GET_SUCCESS; buy and close actions
     * are always wired.
     */
    void showOpenCloudDialog() {
        PurchaseDialog dialog = new PurchaseDialog(getActivity());
        if (!DeviceHelper.isDvrOrNvr(device)) {
            dialog.hideSecurityLayout();
        }
        if (device.getServState() == AssuranceServState.HAS_SERVICE || device.getServState() == AssuranceServState.GET_SUCCESS) {
            dialog.setAssuranceListener(new AssuranceClickListener(this, dialog));

        }
        dialog.setCloudBuyListener(new CloudBuyClickListener(this, dialog));
        dialog.setCloseListener(new PurchaseCloseClickListener(this));
        dialog.show();
    }


    /**
     * Builds an .mp4 name from the cached account name and the given type; a null type gives a
     * null name.
     */
    private String buildVideoFileName(String fileType) {
        String userName = UserCache.getCache().getUser().getUserAccountName();
        String videoFileName = null;
        if (fileType != null) {
            videoFileName = FileUtils.createFileName(userName, fileType, ".mp4");
        }
        return videoFileName;
    }

    /**
     * Shows the given time, parses it back with the single-space pattern to update lastVideoTime
     * and sync time, then schedules the next tick; if parsing fails, lastVideoTime keeps its old
     * value but the tick is still scheduled.
     */
    final void updateTimeDisplay(String time) {
        videoTime.setText(time);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = timeFormat.parse(time);
            lastVideoTime = date.getTime();
            TimeDiffUtil.syncTime(Velravik.get().getBuilder().getContext(), lastVideoTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //周期性的刷新
        timeHandler.sendEmptyMessageDelayed(TIME_UPDATE_MSG, 1000);

    }


    /**
     * Disabled on every resume and enabled again when showFileAt reports RUNNING, so controls work
     * only while video is playing.
     */
    private void setControlsEnabled(boolean enabled) {
        btnVoice.setEnabled(enabled);
        btnLandVoice.setEnabled(enabled);

        btnScreenShot.setEnabled(enabled);
        btnLandScreenShot.setEnabled(enabled);

        btnRecord.setEnabled(enabled);
        btnLandRecord.setEnabled(enabled);

        btnFullScreen.setEnabled(enabled);
    }


    /**
     * Title bar is shown only in landscape; it reads windowType, so the caller must update
     * windowType first.
     */
    private void updateTitleBarVisibility() {
        if (windowType == Configuration.ORIENTATION_PORTRAIT) {
            rlLandTitleBar.setVisibility(View.GONE);
        } else {
            rlLandTitleBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Lists count days ending today and asks the cloud service which of them hold recordings; with
     * count 30 the first item is the start of the day 29 days ago and the last is today. A count
     * of zero or less does nothing.
     */
    private void loadRecordDays(int count) {
        if (count <= 0)
            return;
        long baseTime = DateUtil.getStartOfDay(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(count - 1));
        List<DateItem> items = new ArrayList<>(count);//录像相关
        long dayTime = TimeUnit.DAYS.toMillis(1);
        selectedDayIndex = -1;
        for (int i = 0; i < count; i++) {
            long date = baseTime + dayTime * i;
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            // Only a shared device with cloud-watch permission takes part; each day starting
            // before the permission time moves the index forward, so it ends on the last such day.
            if ((device != null && !DeviceHelper.isMyDevice(device)) && DeviceSharePermissionHelper.isGivenCloudWatchPermission(device) && DeviceSharePermissionHelper.getCloudWatchPermissionTime(device) > date) {
                selectedDayIndex = i;
            }
            items.add(new DateItem(new Date(date), DateItemState.SELECTABLE));
        }
        // The existence query runs on the io scheduler and is delivered on the main thread;
        // RecordExistedConsumer gets the count and the prepared items, and the error consumer gets
        // the items alone.
        CloudService.getService()
                .getCloudRecordExistedState(666, deviceId, channel, baseTime, count)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecordExistedConsumer(this, count, items), new RecordExistedErrorConsumer(this, items));
    }

    /**
     * Same rule as the title bar: the landscape command bar is hidden in portrait.
     */
    private void updateCmdBarVisibility() {
        if (windowType == Configuration.ORIENTATION_PORTRAIT) {
            rlLandVideoCmd.setVisibility(View.GONE);
        } else {
            rlLandVideoCmd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_mute_bg, R.id.btn_land_mute_bg})
    void onClickMute() {
        // The button toggles mute, while recording and otherwise alike.
        if (isRecording) {
            setMute(!isMuted);
        } else {
            setMute(!isMuted);
        }
    }

    /**
     * Acts only when the orientation really changes, but always clears isControlsHidden. Landscape
     * hides the portrait bars, pulls the player up by 90 dp, stops timeline scrolling and moves
     * the capture preview to 90 dp from the bottom and 100 dp from the right; portrait restores a
     * 30 dp top margin, 20 dp preview margins and timeline scrolling.
     */
    private void applyOrientation(int newOrientation) {
        isControlsHidden = false;
        if (newOrientation != windowType) {
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                rlVideoTop.setVisibility(View.GONE);
                rlVideoBottom2.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dpToPx(getContext(), -90);
                videoPlayerPluginLayout.setLayoutParams(layoutParams);
                if (timelineView != null) {
                    if (timelineView.getVisibility() == View.VISIBLE) {
                        timeLineView.stopScroll();
                    }
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screenshotRl.getLayoutParams();
                params.bottomMargin = DensityUtil.dpToPx(getContext(), 90);
                params.rightMargin = DensityUtil.dpToPx(getContext(), 100);
                screenshotRl.setLayoutParams(params);
                screenshotRl.setVisibility(screenshotRl.getVisibility());

            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                rlVideoTop.setVisibility(View.VISIBLE);
                rlVideoBottom2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dpToPx(getContext(), 30);
                videoPlayerPluginLayout.setLayoutParams(layoutParams);
                if (timelineView != null) {
                    timeLineView.refreshScroll();
                    // The timeline is brought back in portrait only if the last playback state was
                    // RUNNING.
                    if (lastPlayerState == PlayState.RUNNING) {
                        timelineView.setVisibility(View.VISIBLE);
                    }
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screenshotRl.getLayoutParams();
                params.bottomMargin = DensityUtil.dpToPx(getContext(), 20);
                params.rightMargin = DensityUtil.dpToPx(getContext(), 20);
                screenshotRl.setLayoutParams(params);
                screenshotRl.setVisibility(screenshotRl.getVisibility());
            }

            // The mobile-data tip uses 14 sp text in landscape and 11 sp in portrait.
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvMobileTip.setTextSize(14);
            } else {
                tvMobileTip.setTextSize(11);
            }
            // windowType must be updated before the two bar updates, because both read it to
            // decide visibility.
            windowType = newOrientation;
            updateTitleBarVisibility();
            updateCmdBarVisibility();
        }
    }

    /**
     * Loads dates only the first time, while no adapter exists: 60 days of SD records in DISK mode
     * or RECORD_COUNT_DAYS cloud days in CLOUD mode; then it slides the strip in from the right
     * over 200 ms.
     */
    final void showTimeline() {
        boolean shouldReloadDates = false;
        if (dateAdapter == null) {
            shouldReloadDates = true;
        }
        if (shouldReloadDates) {
            if (playMode == DeviceCategory.DISK) {
                loadRecordsForDays(60, false);
            } else if (playMode == DeviceCategory.CLOUD) {
                loadRecordDays(RECORD_COUNT_DAYS);
            }
        }
        Animation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200L);
        dateRecyclerView.startAnimation(showAnimation);
        dateRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Pads day and month to two digits for the date button; for example day 5, month 3 shows "05/"
     * on the left and "03" on the right. It does nothing before the timeline has been added.
     */
    final void updateDateText() {
        String displayDay = day + "/";
        if (day < 10) {
            displayDay = "0" + displayDay;
        }
        String displayMonth = String.valueOf(month);
        if (month < 10) {
            displayMonth = "0" + displayMonth;
        }
        if (datePickView != null) {
            datePickView.setLeft_text(displayDay);
            datePickView.setRight_text(displayMonth);
        }
    }

    @OnClick(2131296408)
    void onClickFullScreen() {
        // Only asks for landscape; the layout change happens later in onConfigurationChanged.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Tells the player presenter it is full screen exactly when windowType is landscape.
     */
    private void notifyFullScreenState() {
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            playPresenter.setFullScreen(true);
        } else {
            playPresenter.setFullScreen(false);
        }
    }

    /**
     * Fresh-start path used by onResume when playback cannot simply resume. CLOUD clears the list
     * and shows loading; DISK closes the device's video connection on the io scheduler unless the
     * device is offline; RECORD marks a pending record on the first call and stops recording on
     * any later call.
     */
    private void handleRecordAction() {
        switch (playMode) {
            case CLOUD:
                playbackPresenter.showEmpty();
                showLoadingView();
                break;
            case DISK:
                if (device.getOnlineType() == OnlineType.OFFLINE) {
                    //设备不在线，无需操作
                    ToastUtil.show(BaseApplication.context, R.string.offline_tip);
                    break;
                }
                showLoadingView();
                Velravik.get().getDeviceSdk().command()
                        .closeConn(device.getCmdDeviceInfo(DeviceType.IPC, ConnectWay.VIDEO))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new CloseConnSuccessAction(this), new CloseConnErrorConsumer(this));
                break;
            case RECORD:
                if (isRecordPending) {
                    playPresenter.stopRecord();
                } else {
                    isRecordPending = true;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Swaps the player area for the no-card view.
     */
    void showNoSdView() {
        noSdRl.setVisibility(View.VISIBLE);
        cloudSDVideoRl.setVisibility(View.GONE);
    }

    @Override
    public void onPicturePath(String fileName) {
        // Kept for onClickShotImage; the preview update runs 300 ms later with isDelay false.
        lastPicturePath = fileName;
        scheduleDelayedPlay(fileName, false);
    }

    @OnClick(2131297212)
    public void onClick(View view) {
        view.getId();
    }

    @OnClick(2131296415)
    void onClickBack() {
        activity.onBackPressed();
    }

    /**
     * Marks the next preview as a picture, starts a snapshot, and hides any earlier preview and
     * its pending fade.
     */
    @OnClick({R.id.btn_screenshot_bg, R.id.btn_land_screenshot_bg})
    public void onClickScreenShot(View view) {
        isScreenShotMode = true;
        playPresenter.startSnapshot();
        screenshotRl.setVisibility(View.GONE);
        cancelScreenshotAnimation();
    }

    /**
     * Toggles the record button look from the current isRecording flag after asking the presenter
     * to start or stop. When the player is not running it refreshes playback, sets the muted flag,
     * and sets resumeRecordOnPlay so onPlayIdle repeats the record click.
     */
    @OnClick({R.id.btn_record_bg, R.id.btn_land_record_bg})
    public void onClickRecord(View view) {
        isScreenShotMode = false;
        isRecordRequested = true;
        playPresenter.clickRecord();
        if (isRecording) {
            setRecordState(false);
        } else {
            setRecordState(true);
        }
        if (playerState != PlayState.RUNNING) {
            playPresenter.refresh();
            isMuted = true;
            resumeRecordOnPlay = true;
        }
        screenshotRl.setVisibility(View.GONE);
        cancelScreenshotAnimation();
    }

    /**
     * Picture mode puts the last snapshot first in the app-wide media list and opens the gallery
     * at its index, which is 0 since indexOf finds the element just added; video mode opens the
     * last recorded file.
     */
    @OnClick(2131297451)
    void onClickShotImage() {
        if (isScreenShotMode) {
            if (VelravikApplication.mediaList == null) {
                VelravikApplication.mediaList = new LinkedList<Media>();
            }
            Uri uri = Uri.fromFile(new File(lastPicturePath));
            Media media = new Media(uri);
            media.setMediaType(MediaType.IMAGE);
            VelravikApplication.mediaList.addFirst(media);
            Intent intent = new Intent(getContext(), GalleryExplore.class);
            int index = VelravikApplication.mediaList.indexOf(media);
            intent.putExtra("currentPlayingIndex", index);
            getActivity().startActivity(intent);
        } else {
            LocalRecordVideoActivity.start(getContext(), deviceId, lastVideoPath);
        }
        screenshotRl.setVisibility(View.GONE);
        screenshotRl.clearAnimation();
    }

    /**
     * Hides the mobile-data tip only if it is showing.
     */
    @OnClick({R.id.img_cancle_notify})
    void onClickCancleNotify() {
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            showMobileTip(false);
        }
    }

    /**
     * Runs the base presenter setup first, then builds the cloud/SD presenter for this device and
     * mode. The host activity is cast to CloudAndSdActivity to register this fragment for
     * screenshots, so the fragment must be hosted by that activity.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        playbackPresenter = new CloudAndSdPresenter(this, playMode);
        playbackPresenter.setData(deviceId);
        ((CloudAndSdActivity) getActivity()).setScreenshotListener(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-lays out for the new orientation first, so notifyFullScreenState reads the updated
        // windowType.
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
        notifyFullScreenState();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must come before initPresenter and startDefaultPlay, because those
        // paths touch bound views; the network presenter is subscribed last so mobile and Wi-Fi
        // switches reach this fragment.
        rootView = LayoutInflater.from(activity).inflate(R.layout.frgment_cloud_sd_video, null);
        ButterKnife.bind(this, rootView);
        initPresenter();
        startDefaultPlay();
        channelPresenter = new MobilePlayPresenter(this);
        channelPresenter.subscribe();
        return rootView;
    }

    /**
     * Marks the fragment destroyed so onResume will not resume, stops any recording in RECORD
     * mode, and stops network listening.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeLineView != null) {
            timeLineView.clearScroll();
        }
        isDestroyed = true;
        if (playMode == DeviceCategory.RECORD) {
            playPresenter.stopRecord();
        }
        channelPresenter.stop();
    }

    /**
     * Records when the pause began for onResume's ten-minute check; RECORD mode only pauses, while
     * other modes reset the timeline progress and release the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        pauseTime = System.currentTimeMillis();
        if (playMode == DeviceCategory.RECORD) {
            playPresenter.pause();
        } else {
            if (timeLineView != null) {
                timeLineView.setProgress(103);
            }
            playPresenter.release();
        }
    }

    /**
     * Controls stay disabled until playback runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setControlsEnabled(false);

        // Resumes only if the fragment was paused less than ten minutes (600000 ms) ago and its
        // source is usable: a card in DISK mode, or cloud service OPENED_NORMAL or NEAR_EXPIRE in
        // CLOUD mode. For example, a cloud view paused for five minutes picks up at lastVideoTime;
        // anything else goes through handleRecordAction.
        if (!isDestroyed && isPaused && System.currentTimeMillis() - pauseTime < 10 * 60 * 1000) {
            if ((playMode == DeviceCategory.DISK && sdStatus == hasSdCode)
                    || (playMode == DeviceCategory.CLOUD && (cloudState == CloudDetailState.OPENED_NORMAL || cloudState == CloudDetailState.NEAR_EXPIRE))
            ) {
                isAutoPlay = true;
                switch (playMode) {
                    case CLOUD:
                        playbackTime = lastVideoTime;
                        break;
                    case DISK:
                        // In DISK mode the last shown time is sent straight to the presenter to
                        // play from there.
                        playbackPresenter.onRecordStop(lastVideoTime, channel);
                        break;
                    default:
                        break;
                }
            } else {
                handleRecordAction();
            }
        } else {
            handleRecordAction();
        }
        // Cleared last so callbacks triggered by the steps above are still skipped while resume is
        // deciding.
        isPaused = false;
    }

    /**
     * Inflates a new timeline container each call and adds it at the bottom of the player with 90
     * dp height; callers remove the old one first, so only one is attached. Scrolling starts
     * stopped in landscape and live in portrait.
     */
    void addTimelineView() {
        if (timelineLayoutParams == null) {
            int height = DensityUtil.dpToPx(getContext(), 90);
            timelineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            timelineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (timelineFrameParams == null) {
            timelineFrameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(getContext(), 90));
            timelineFrameParams.gravity = Gravity.BOTTOM;
        }
        timelineView = View.inflate(getContext(), R.layout.velravik_timeline_ide, null);
        timeLineView = (TimeLineView) timelineView.findViewById(R.id.time_line);
        datePickView = (CalenderTextView) timelineView.findViewById(R.id.btn_date_pick);
        timeLineView.setOnControllListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timeLineView.stopScroll();
        } else {
            timeLineView.refreshScroll();
        }
        videoPlayerPluginLayout.addView(timelineView, timelineLayoutParams);
        dateRecyclerView = (RecyclerView) timelineView.findViewById(R.id.recyclerview_select_date);
        dateLayoutManager = new LinearLayoutManager(getActivity());
        dateLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        // The date button toggles the date strip, and scroll events on the strip go to
        // DateRecyclerScrollListener.
        datePickView.setOnClickListener(new CloudSdToggleClickListener(this));
        dateRecyclerView.addOnScrollListener(new DateRecyclerScrollListener(this));
    }

    /**
     * Stops the delayed fade of the capture preview, if one was ever started.
     */
    public void cancelScreenshotAnimation() {
        if (screenshotAnimator != null) {
            screenshotAnimator.cancel();
        }
    }

    /**
     * Removes the timeline only if it exists and is still attached, so calling it twice is
     * harmless.
     */
    void removeTimelineView() {
        if (timelineView != null && timelineView.getParent() != null) {
            videoPlayerPluginLayout.removeView(timelineView);
        }
    }

    /**
     * Formats the time with two spaces between date and time, syncs it, and schedules the next
     * one-second tick.
     */
    private void showTime(long timeMillis) {
        String time = TimeDiffUtil.formatTime(timeMillis, "yyyy-MM-dd  HH:mm:ss");
        videoTime.setText(time);
        TimeDiffUtil.syncTime(Velravik.get().getBuilder().getContext(), timeMillis);
        timeHandler.sendEmptyMessageDelayed(TIME_UPDATE_MSG, 1000);
    }

    /**
     * Updates both portrait and landscape record buttons together so they always match the stored
     * flag.
     */
    private void setRecordState(boolean isRecording) {
        this.isRecording = isRecording;
        if (this.isRecording) {
            btnRecord.setBackgroundResource(R.drawable.btn_big_video_control_press);
            btnLandRecord.setBackgroundResource(R.drawable.btn_big_video_control_press);
            iconRecord.setImageResource(R.drawable.icon_stop);
            landIconRecord.setImageResource(R.drawable.icon_stop);
        } else {
            btnRecord.setBackgroundResource(R.drawable.btn_big_video_control_normal);
            btnLandRecord.setBackgroundResource(R.drawable.btn_big_video_control_normal);
            iconRecord.setImageResource(R.drawable.icon_record);
            landIconRecord.setImageResource(R.drawable.icon_record);
        }
    }

    /**
     * The first argument is shown as the running recording time on both orientations' labels.
     */
    @Override
    public void onPlayRunning(String localVideoPath, String localPicturePath) {
        if (tvRecordTime.getVisibility() != View.VISIBLE) {
            tvRecordTime.setVisibility(View.VISIBLE);
        }
        if (tvLandRecordTime.getVisibility() != View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setText(localVideoPath);
        tvLandRecordTime.setText(localVideoPath);
    }

    /**
     * The tip appears only when something here would use data, meaning usable cloud service or an
     * SD card with capacity above zero, and only if it is not already shown.
     */
    @Override
    public void onSwitchToMobile() {
        boolean isCloudUseful = false;
        if (cloudState != null && (cloudState == CloudDetailState.OPENED_NORMAL || cloudState == CloudDetailState.NEAR_EXPIRE)) {
            isCloudUseful = true;
        }
        if ((isCloudUseful || sdSize > 0)
                && mobileTipRl.getVisibility() == View.GONE) {
            showMobileTip(true);
        }
    }

    /**
     * Both icons show sound only when unmuted and the player is running; muted or idle gives the
     * mute icon on both.
     */
    void setMute(boolean isMuted) {
        this.isMuted = isMuted;
        playPresenter.setMute(isMuted);
        int videoSrc = R.drawable.icon_shengyin;
        int landSrc = R.drawable.icon_mute;
        if (!isMuted && playerState == PlayState.RUNNING) {
            landSrc = R.drawable.icon_shengyin;
        } else {
            videoSrc = R.drawable.icon_mute;
        }
        videoAudio.setImageResource(videoSrc);
        LSAudio.setImageResource(landSrc);
    }

    @Override
    public void onSwitchToWifi() {
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            showMobileTip(false);
        }
    }

    /**
     * Leaves live mode, shows the chosen time and points the timeline at the selected day with
     * play time reset; CLOUD then asks for that day's segments with a one-day cycle, and DISK for
     * that day's playback progress.
     */
    @Override
    public void onPositionChanged(long position) {
        isLive = false;
        playbackTime = position;
        updateDateText();
        showTime(playbackTime);
        if (timeLineView != null) {
            timeLineView.setPlayTime(0L);
            timeLineView.setDate(year, month, day);
        }
        switch (playMode) {
            case CLOUD:
                playbackPresenter.onRecordSegment(year, month, day, channel, 1, 0L, false);
                break;
            case DISK:
                playbackPresenter.onPlayProgress(year, month, day, channel);
                break;
            default:
                break;
        }

    }


    /**
     * Fades in over 100 ms; hiding fades out over 600 ms and hands the rest to
     * MobileTipAnimatorListener.
     */
    private void showMobileTip(boolean isShow) {
        if (isShow) {
            mobileTipRl.setVisibility(View.VISIBLE);
            ObjectAnimator mobileTipInAnimator = ObjectAnimator.ofFloat(mobileTipRl, "alpha", 0f, 1f).setDuration(100);
            mobileTipInAnimator.start();
        } else {
            mobileTipAnimator = ObjectAnimator.ofFloat(mobileTipRl, "alpha", 1f, 0f).setDuration(600);
            mobileTipAnimator.start();
            mobileTipAnimator.addListener(new MobileTipAnimatorListener(this));
        }
    }

    ObjectAnimator mobileTipAnimator;

    /**
     * Runs CloudInfoRunnable two seconds later on the looper of the calling thread, which is the
     * main thread when called from onCloudInfo.
     */
    void scheduleDelayedLoad(CloudInfo info) {
        Handler handler = new Handler();
        Runnable r = new CloudInfoRunnable(this, info);
        handler.postDelayed(r, 2000);
    }

    /**
     * Passes the file path to ScreenshotUpdateRunnable after 300 ms; isDelay is true for videos
     * from onPlayIdle and false for pictures.
     */
    private void scheduleDelayedPlay(String fileName, boolean isDelay) {
        Handler handler = new Handler();
        Runnable r = new ScreenshotUpdateRunnable(this, isDelay, fileName);
        handler.postDelayed(r, 300);
    }

    /**
     * In landscape each call toggles the title bar, command bar and timeline together with
     * animation; in portrait it just hides the landscape bars.
     */
    @Override
    public void onResult(String message, int time) {
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            if (isControlsHidden) {
                isControlsHidden = false;
                setViewVisibleAnimated(rlLandTitleBar, true, firstMode);//title
                setViewVisibleAnimated(rlLandVideoCmd, true, thirdMode);//command
                setViewVisibleAnimated(timelineView, true, secondMode);
            } else {
                isControlsHidden = true;
                setViewVisibleAnimated(rlLandTitleBar, false, firstMode);//title
                setViewVisibleAnimated(rlLandVideoCmd, false, thirdMode);//command
                setViewVisibleAnimated(timelineView, false, secondMode);
            }

        } else {
            rlLandVideoCmd.setVisibility(View.GONE);
            rlLandTitleBar.setVisibility(View.GONE);
        }
    }

    protected void setViewVisibleAnimated(View view, boolean toBeVisible, int animationType) {
        ViewAnimUtil.animateVisibility(getContext(), view, toBeVisible, animationType);
    }

    @Override
    public void onClear() {

    }


    /**
     * Fades the view out over 500 ms after a 3 s delay; the animator is kept in screenshotAnimator
     * so it can be cancelled.
     */
    public void fadeOutView(View view) {
        screenshotAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500);
        screenshotAnimator.setStartDelay(3000);
        screenshotAnimator.start();
        screenshotAnimator.addListener(new FadeOutListener(this, view));
    }

    /**
     * Sets device and mode on the new fragment before it is attached, since onCreateView builds
     * the presenters from them.
     */
    public static CloudAndSdFragment newInstance(String deviceId, DeviceCategory mMode) {
        CloudAndSdFragment fragment = new CloudAndSdFragment();
        fragment.setDeviceId(deviceId);
        fragment.setPlayMode(mMode);
        return fragment;
    }

    @Override
    public void showFileAt(String path, PlayState state) {
        if (isPaused)
            return;

        if (getActivity() != null) {
            // Cloud and single-clip playback on a device that DeviceHelper.isRing accepts is
            // locked to portrait; all other cases follow the sensor.
            if ((playMode == DeviceCategory.CLOUD || playMode == DeviceCategory.CLOUD_SINGLE) && DeviceHelper.isRing(DeviceCache.getInstance().getDevice(deviceId))) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//portrait lock
            } else {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
        switch (state) {
            case IDLE:
                switch (playMode) {
                    case CLOUD:
                    case DISK:
                        timeLineView.showTimeText();
                        timeLineView.notifyStop();
                        timeLineView.setCanScroll(true);
                        break;
                    default:
                        break;
                }
                cloudSDVideoRl.setKeepScreenOn(false);
                break;

            // Records RUNNING for the portrait-restore check in applyOrientation and enables
            // controls; in CLOUD or DISK a pending start request triggers one refresh before the
            // timeline switches to playing mode.
            case RUNNING:
                lastPlayerState = PlayState.RUNNING;
                setControlsEnabled(true);
                switch (playMode) {
                    case CLOUD:
                    case DISK:
                        if (needPlayStart) {
                            playPresenter.refresh();
                            needPlayStart = false;
                        }
                        timeLineView.hideTimeText();
                        setOverlayAlpha(1, true);
                        timeLineView.notifyStart();
                        timeLineView.setPlaybackEnabled(true);
                        timeLineView.setCanScroll(true);
                        break;
                    default:
                        break;
                }
                break;
            case STARTED:
                cloudSDVideoRl.setKeepScreenOn(true);
                break;

            // START_FAIL shows its toast and then falls through to the TIME_OUT handling.
            case START_FAIL:
                ToastUtil.show(BaseApplication.context, R.string.video_start_failure);
            case TIME_OUT:
                cloudSDVideoRl.setKeepScreenOn(false);
                if (playMode == DeviceCategory.CLOUD || playMode == DeviceCategory.DISK) {
                    timeLineView.setCanScroll(true);
                }
                break;
            // In RECORD mode the end of the file closes the activity.
            case END:
                setOverlayAlpha(0.2f, false);
                if (timeLineView != null) {
                    timeLineView.setCanScroll(true);
                }
                if (playMode == DeviceCategory.RECORD) {
                    if (getActivity() != null) getActivity().finish();
                }
                cloudSDVideoRl.setKeepScreenOn(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayIdle(String path, String videoPath) {
        lastVideoPath = videoPath;//用于跳转
        if (tvRecordTime.getVisibility() == View.VISIBLE) {
            tvRecordTime.setVisibility(View.GONE);
        }
        if (tvLandRecordTime.getVisibility() == View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.GONE);
        }

        if (resumeRecordOnPlay) {
            playPresenter.clickRecord();
        }
        resumeRecordOnPlay = false;

        if (isRecordRequested) {
            isRecordRequested = false;
            scheduleDelayedPlay(videoPath, true);
        }
        setRecordState(false);
    }


    /**
     * Audio state sets playerState and calls setMute, then the icons chosen here are applied last
     * and override setMute's: running and unmuted shows sound on both, running and muted shows
     * mute on both.
     */
    @Override
    public void showFile(PlayState state) {
        int landSrc = R.drawable.icon_shengyin;
        int videoSrc = R.drawable.icon_mute;
        switch (state) {
            case STARTED:
            case RUNNING:
            case STARTING:
                playerState = PlayState.RUNNING;
                setMute(isMuted);
                if (isMuted) {
                    landSrc = R.drawable.icon_mute;
                    break;
                }
                videoSrc = R.drawable.icon_shengyin;
                break;
            // START_FAIL shows an audio-failure toast and falls through to the idle handling.
            case START_FAIL:
                ToastUtil.show(BaseApplication.context, R.string.audio_start_failure);
            default:
                playerState = PlayState.IDLE;
                landSrc = R.drawable.icon_mute;
                break;
        }
        videoAudio.setImageResource(videoSrc);
        LSAudio.setImageResource(landSrc);

    }

    @Override
    public void onPlayerState(DeviceGroup group, int errorCode) {
        if (isPaused)
            return;
        if (channelPresenter.isMobileNetwork()) {
            channelPresenter.restartWithDelay();
        }
        dismissLoading();
        // Zero means success: the player gets the frame source, is prepared, and loops according
        // to isAutoPlay.
        if (errorCode == 0) {
            playStarted = true;

            playPresenter.setFrameListener(group);
            playPresenter.prepare();
            playPresenter.setLooping(isAutoPlay);
            if (playMode == DeviceCategory.CLOUD_SINGLE) {
                if (isFirstSingleStart) {
                    isFirstSingleStart = false;
                    // The first item of the group must be a CloudRecordPlayInfo. The requested
                    // range runs from one second before its start to two minutes after, so a start
                    // T asks for T-1000 to T+120000.
                    playStartTime = ((CloudRecordPlayInfo) group.getItems().get(0)).getStartTime();
                    playbackPresenter.onRangeSelected(playStartTime - 1000, playStartTime + 120 * 1000, pushMsg.getChannel());
                    if (device.getDeviceType() == DeviceType.IPC) {
                        if (System.currentTimeMillis() - playStartTime < 5 * 60 * 1000 && !ProductFeature.get().isSuspend()) {
                            group.getDevice().getOnlineType();
                        }
                    }
                }

                if (playerState == PlayState.RUNNING) {
                    playPresenter.refresh();
                }
            }
            DeviceHelper.isFishDevice(group.getDevice());

        } else if (errorCode == 2 || errorCode == 80010) {
            if (playMode == DeviceCategory.CLOUD_SINGLE) {
                if (System.currentTimeMillis() - playStartTime < 20 * 60 * 1000) {
                    //设备准备视频中
                    TipDialog tipDialog = TipDialog.create(getContext());
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setContent(R.string.record_prepare).setBackCancelable(false)
                            .setShowCloseButton(false).setConfirmListener(new RecordPrepareClickListener(this)).show();
                }
            } else {
                LogUtil.e("face_err3", "dataType:" + playMode + "code:" + errorCode);
                ToastUtil.show(BaseApplication.context, R.string.cloud_play_failure);
                timeLineView.setCanScroll(true);
            }

        } else {
            LogUtil.e("face_err4", "dataType:" + playMode + "code:" + errorCode);
            ToastUtil.show(BaseApplication.context, R.string.cloud_play_failure);
            timeLineView.setCanScroll(true);
        }
    }

    @Override
    public void onPlayerEvent(DeviceDownloadInfo info) {
        if (isPaused)
            return;
        if (channelPresenter.isMobileNetwork()) {
            channelPresenter.restartWithDelay();
        }
        dismissLoading();
        playStarted = true;
        playPresenter.setRecordListener(info);
        playPresenter.prepare();
        playPresenter.refresh();
    }

    /**
     * Holds noSdCode or hasSdCode after onSdcStatus, and 0 before any status has arrived.
     */
    int sdStatus;

    @Override
    public void onSdcStatus(GetSdcStatusResponse deviceSdCardModel) {
        if (isPaused)
            return;

        // A card size of zero shows the no-card view. Otherwise the timeline is rebuilt for today
        // and IPC devices ask for the day's time range, while other device types ask for playback
        // progress.
        if (deviceSdCardModel != null) {
            this.sdSize = deviceSdCardModel.getSdSize();
            this.sdFree = deviceSdCardModel.getSdFree();
            if (sdSize == 0) {
                sdStatus = noSdCode;
                dismissLoading();
                removeTimelineView();
                showNoSdView();
            } else {
                sdStatus = hasSdCode;
                setOverlayAlpha(1, true);
                removeTimelineView();
                addTimelineView();
                initToday();
                updateDateText();

                if (device != null) {
                    switch (device.getDeviceType()) {
                        case IPC:
                            playbackPresenter.onTimeRange(year, month, day);
                            break;

                        default:
                            playbackPresenter.onPlayProgress(year, month, day, channel);
                            break;
                    }
                }
            }
        } else {
            // A null status shows the read-failure toast and leaves the current view as it is.
            dismissLoading();
            ToastUtil.show(VelravikApplication.getInstance(), R.string.get_sd_information_fail);
        }
    }

    void setOverlayAlpha(float a, boolean enabled) {
    }

    /**
     * When true, the next RUNNING state in CLOUD or DISK mode refreshes the player once and clears
     * it.
     */
    boolean needPlayStart;

    @Override
    public void onCloudInfo(CloudInfo info) {
        if (isPaused)
            return;
        cloudState = info.getDetailState();
        switch (cloudState) {
            case NOT_OPEN:
                dismissLoading();
                if (DeviceHelper.isMyDevice(device)) {
                    showOpenCloudDialog();
                }
                break;
            case HAS_EXPIRED:
                dismissLoading();
                if (DeviceHelper.isMyDevice(device)) {
                    showCloudExpired();
                }
                break;
            // In CLOUD mode an owner gets the delayed CloudInfoRunnable step, and the date strip
            // loads for the cycle; the case then falls through and is handled like OPENED_NORMAL.
            case NEAR_EXPIRE:
                switch (playMode) {
                    case CLOUD:
                        if (DeviceHelper.isMyDevice(device)) {
                            scheduleDelayedLoad(info);
                        }
                        loadRecordDays(info.getServiceInfo().getCycleDays());
                        break;
                    default:
                        break;
                }
            case OPENED_NORMAL:
                if (noCloudStub != null) {
                    noCloudStub.setVisibility(View.GONE);
                }

                setOverlayAlpha(1, true);
                switch (playMode) {
                    // Rebuilds the timeline for today, asks for segments across the service's
                    // cycle days from its creation time, flagging alert-only recording, and lists
                    // the cycle's days in the date strip.
                    case CLOUD:
                        removeTimelineView();
                        addTimelineView();
                        initToday();
                        updateDateText();
                        int cycle = info.getServiceInfo().getCycleDays();
                        playbackPresenter.onRecordSegment(year, month, day, channel, cycle, info.getServiceInfo().getCreateTime(), info.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD);
                        loadRecordDays(cycle);
                        break;
                    case CLOUD_SINGLE:
                        // A single clip is played from the push message given to the presenter;
                        // pushMsg must already be set here.
                        playbackPresenter.onPushMessage(pushMsg, 0);
                        break;
                    default:
                        break;
                }
                break;
            case NOT_SUPPORT:
                dismissLoading();

                break;
            default:
                break;
        }
    }

    /**
     * Option lists are ignored here.
     */
    @Override
    public void showOptions(int title, String[] info) {

    }

    @Override
    public void onCloudRecords(ArrayList<CloudRecordInfo> recordList) {
        if (playMode == DeviceCategory.CLOUD_SINGLE) {
            if (recordList != null && recordList.size() > 0) {
                CloudRecordInfo lastRecord = recordList.get(recordList.size() - 1);
                recordEndTime = lastRecord.getStartTime() + lastRecord.getTimeLen();
            }
            return;
        } else {
            if (recordList != null) {
                if (recordList.size() == 0) {
                    dismissLoading();
                    setOverlayAlpha(0.2f, false);
                    switch (playMode) {
                        case CLOUD:
                            noRecordTip.setVisibility(View.VISIBLE);
                            break;
                        case DISK:
                            noRecordTip.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    noRecordTip.setVisibility(View.GONE);
                }
                isLive = true;
                timeHandler.sendEmptyMessage(TIME_UPDATE_MSG);
                timeLineView.setDate(year, month, day);
                timeLineView.setCanScroll(true);
                timeLineView.setPlayTime(1L);
            } else {
                // A null list is treated as a read failure and shows the same toast as
                // onSdcStatus.
                dismissLoading();
                ToastUtil.show(VelravikApplication.getInstance(), R.string.get_sd_information_fail);
            }
        }
        updateDateText();
    }

    /**
     * Progress updates are ignored here.
     */
    @Override
    public void onProgress(long position) {

    }

    @Override
    public void onPlayVideo(long startTime, long endTime, long current, boolean state, int daysDiff, long timeDiff) {
        if (isPaused)
            return;
        isAutoPlay = Math.abs(startTime - endTime) > 120000L || state;
        switch (playMode) {
            case CLOUD:
                playbackTime = startTime;
                break;
            case DISK:
                playbackPresenter.onRecordStop(startTime + TimeDiffUtil.getDateMillis(year, month, day), channel);
                break;
            default:
                break;
        }
        // Timeline scrolling stays locked until a later player state (RUNNING, START_FAIL,
        // TIME_OUT or END) or an error result unlocks it.
        timeLineView.setCanScroll(false);
    }

    @Override
    public void onStopVideo(final long timePeriod, long timeDiff, boolean state) {
        if (isPaused)
            return;
        isAutoPlay = false;
        final boolean isSeek = Math.abs(timePeriod - timeDiff) > 120000L || state;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProgressChangedRunnable(this, isSeek));
    }

    /**
     * Without scrolling it lists count days ending today. When scrolling with a filled adapter it
     * lists the count days just before the earliest item: if the first item is day D and count is
     * 60, it covers D minus 60 days up to the day before D.
     */
    void loadRecordsForDays(int count, boolean isScroll) {
        if (count <= 0)
            return;
        long day = TimeUnit.DAYS.toMillis(1);
        List<DateItem> items = new ArrayList<>(count);//录像相关
        long baseTime = 0;//开始时间
        long endTime = 0;//结束时间
        selectedDayIndex = -1;
        if (isScroll && dateAdapter != null && dateAdapter.getItems() != null && dateAdapter.getItems().size() != 0) {
            long time = dateAdapter.getItems().get(0).getDate().getTime();
            baseTime = DateUtil.getStartOfDay(time - TimeUnit.DAYS.toMillis(count));
            endTime = baseTime + day * count;
        } else {
            baseTime = DateUtil.getStartOfDay(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(count - 1));
            endTime = baseTime + day * count;
        }
        for (int i = 0; i < count; i++) {
            long date = baseTime + day * i;
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            // Same shared-permission rule as loadRecordDays: the index ends on the last day that
            // starts before the permission time.
            if ((device != null && !DeviceHelper.isMyDevice(device)) && DeviceSharePermissionHelper.isGivenCloudWatchPermission(device) && DeviceSharePermissionHelper.getCloudWatchPermissionTime(device) > date) {
                selectedDayIndex = i;
            }
            items.add(new DateItem(new Date(date), DateItemState.SELECTABLE));
        }
        //取得存储的时间段
        if (ProductFeature.get().isSupportCheckLocalRecordPeriod()) {
            GetRecordPeriodRequest getRecordPeriodRequest = new GetRecordPeriodRequest(channel, baseTime, endTime, day);
            Velravik.get().getDeviceSdk().command().getRecordPeriod(device.getCmdDeviceInfo(), getRecordPeriodRequest)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RecordPeriodConsumer(this, count, items, isScroll), new RecordPeriodErrorConsumer(this, items, isScroll));
        } else {
            applyDateItems(items, isScroll);
        }

    }

    /**
     * Scrolling prepends the older days and keeps the view on the day just before the old first
     * item. A fresh load makes a new adapter and selects and shows the last day, which needs a
     * non-empty list; the count check in the loaders ensures that. The select listener is set
     * again each time.
     */
    void applyDateItems(List<DateItem> items, boolean isScroll) {
        if (isScroll && dateAdapter != null && dateAdapter.getItems() != null) {
            dateAdapter.getItems().addAll(0, items);
            dateAdapter.notifyItemRangeInserted(0, items.size());
            int baceIndex = items.size() - 1;
            dateLayoutManager.scrollToPosition(baceIndex);
        } else {
            dateAdapter = new DateAdapter(items);
            dateRecyclerView.setAdapter(dateAdapter);
            items.get(items.size() - 1).setState(DateItemState.SELECTED);
            dateLayoutManager.scrollToPosition(items.size() - 1);
        }
        dateAdapter.setDateSelectListener(new DateSelectListener(this));
    }

    /**
     * Recording progress, limit, end, error and message callbacks have empty bodies and are
     * ignored here.
     */
    @Override
    public void onRecordProgress(int total, long current, int during) {


    }

    @Override
    public void onOutOfLimit() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    public void showMessage(String info) {

    }

    /**
     * The remaining view callbacks below also have empty bodies, so these events change nothing in
     * this fragment.
     */
    @Override
    public void showFileWithPath(PlayState state, String msg) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCloudRecordsUpdated(List<CloudRecordInfo> recordList) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void onVideoStartFailed() {

    }

    @Override
    public void onCommandResponse(BaseCmdResponse response) {

    }

    @Override
    public void onVideoRunning() {

    }


}
