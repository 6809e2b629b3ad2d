/*
 * Plays the cloud-recorded clip behind one device alarm push message, with mute, record,
 * screenshot, full-screen and seek controls. newInstance supplies the message and mode.
 * onCreateView builds the presenters and the seek bar, onResume requests the clip, and
 * onPushMessage, onCloudInfo and onPlayerState then start the player and a ToolHelper clock. Each
 * tick reaches onTimeUpdate, which moves the seek bar and finishes the activity at alarmEnd, using
 * the shared createTime, alarmEnd and alarmLength. isPaused gates presenter callbacks, and
 * shouldNotifyCellularPlay holds playback behind a tap on mobile data. Recording and screenshot
 * results return through onPlayIdle and showMessage as a fading preview.
 */
package com.zendanor.video.device.videotype;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.config.PlayerMode;
import com.velravik.player.ScreenUtil;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.thumbnail.ImageCache;
import com.zendanor.video.image.util.PushImageNames;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.device.dialog.PurchaseDialog;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.playback.view.RecordListView;
import com.zendanor.video.playback.view.TimeConverter;
import com.zendanor.video.cloudsd.presenter.CloudAndSdPresenter;
import com.zendanor.video.cloudsd.presenter.OtherPresenter;
import com.zendanor.video.device.view.CloudRecordView;
import com.zendanor.video.device.view.PlayerView2;
import com.zendanor.video.device.view.PushMsgView;
import com.zendanor.video.device.view.TimeListener;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.DefaultDialoListener;
import com.zendanor.video.tip.SimpleDialogListener;
import com.zendanor.video.tip.TipDialog;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.util.ToolHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uk.co.senab.photoview.PhotoView;

/**
 * 云录制视频和云存储视频播放页面
 */
public class WarnRecordFragment extends BaseVideoFragment implements PlayerView2
        , CloudRecordView
        , ToolHelper.TimeCallback
        , NetSwitchListener
        , TimeListener
        , PushMsgView {
    String TAG = "WarnRecordFragment";

    @BindView(R.id.cloud_sd_video_rl)
    RelativeLayout cloudSDVideoRl;
    @BindView(R.id.record_play)
    ImageView imgRecord;
    @BindView(R.id.tv_localfile)
    TextView tvLocalFile;
    @BindView(R.id.cloud_not_open_stub)
    RelativeLayout noCloudStub;

    /**
     * Set by each record click and cleared by onPlayIdle, so only a recording started from this
     * screen produces a preview and a media scan when the player goes idle.
     */
    private boolean recordRequested;

    /**
     * Last cloud service state delivered to onCloudInfo. It stays null until then, and
     * onSwitchToMobile acts only when it is OPENED_NORMAL or NEAR_EXPIRE.
     */
    CloudDetailState cloudDetailState;
    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.layout_mobile_play_control)
    LinearLayout mobilePlayControlLayout;
    /**
     * Chooses what a tap on the preview opens in onClickShotImage. It is true after a screenshot
     * click, so the gallery shows screenshotPath, and false after a record click, so the file at
     * videoPath opens as video.
     */
    private boolean isScreenshot;
    String screenshotPath;
    @BindView(R.id.pv_msg_pic)
    PhotoView mPhotoView;
    private static final int DELAY_MS = 1000;
    @BindView(R.id.video_player_plugin)
    RelativeLayout videoPlayerPluginLayout;
    /**
     * Starts true, so presenter callbacks arriving before the first onResume are dropped. onResume
     * clears it after requesting the clip, and onPause sets it again before the players stop.
     */
    private boolean isPaused = true;//标记界面生命周期,在执行回调方法前判定

    //小屏下的截图
    @BindView(R.id.rl_screenshot)
    RelativeLayout screenshotRl;
    @BindView(R.id.iv_screenshot_preview)
    ImageView ivScreenShotPerview;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;

    /**
     * Places the preview thumbnail from the bottom-right corner using the current windowType, so
     * it must run after windowType is updated. Landscape uses 100 dp right and 70 dp bottom
     * margins; portrait uses 20 dp for each.
     */
    private void updateScreenshotMargin() {
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screenshotRl.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(getContext(), 100.0f), DensityUtil.dp2px(getContext(), 70.0f));
            screenshotRl.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screenshotRl.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(getContext(), 20.0f), DensityUtil.dp2px(getContext(), 20.0f));
            screenshotRl.setLayoutParams(layoutParams);
        }
    }

    @BindView(R.id.rl_video_top)
    View rlVideoTop;
    @BindView(R.id.vertical_cmd_rl)//底部操作按钮
            RelativeLayout rlVideoBottom1;
    @BindView(R.id.rl_land_title_bar)
    RelativeLayout rlLandTitleBar;
    @BindView(R.id.rl_land_video_cmd)
    LinearLayout rlLandVideoCmd;
    @BindView(R.id.rl_video_bottom_2)
    View rlVideoBottom2;

    private WarnRecordFragment.StateListener stateListener;

    /**
     * Mirrors the speaker icons rather than the player itself. It starts true and changes only
     * through setMuted, while the player's own mute can differ from it during a recording (see
     * onClickRecord).
     */
    private boolean muted = true;
    private boolean pendingPlay = false;
    /**
     * Time of the last accepted record or screenshot click, shared by both handlers so that each
     * debounces the other.
     */
    private long lastClickTime = 0;
    @BindView(R.id.icon_land_mute)
    ImageView icLandMute;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_land_record_time)
    TextView tvLandRecordTime;
    /**
     * 屏幕方向
     */
    protected final int initialOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


    ObjectAnimator mobileTipAnimator;

    ObjectAnimator screenshotAnimator;
    /**
     * When true, the next onVideoRunning unmutes the player once and clears the flag.
     */
    boolean needStart;

    @BindView(R.id.iv_item_auto)
    ImageView ivAuto;
    @BindView(R.id.btn_mute)

    ImageView ivMuteBtn;
    @BindView(R.id.btn_record_bg)
    ImageView ivRecordBtn;
    @BindView(R.id.icon_land_record)
    ImageView ivLandRecordBtn;
    @BindView(R.id.icon_land_screenshot)
    ImageView ivLandScreenshotBtn;
    @BindView(R.id.btn_screenshot_bg)
    ImageView ivScreenshotBtn;
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;


    /**
     * True once playback has been started through onPlayerState or the mobile play button. Full
     * screen and mute clicks are ignored while it is false, and playback failures reset it.
     */
    private boolean playing;
    private boolean recording;

    /**
     * State of the auto-play check box on the mobile-data prompt. It is saved for the device only
     * when the play button is tapped with the box selected.
     */
    private boolean autoPlay = false;


    PlayState playState;

    private boolean loaded;
    /**
     * Whether sound should be heard. onPlayStateChanged reapplies it to the player whenever
     * playback starts or restarts, and a record started while muted sets it true until onPlayIdle.
     */
    private boolean audioEnabled;
    /**
     * Alarm time in epoch milliseconds, taken from the push message in initPresenter and compared
     * with System.currentTimeMillis(). The first successful onPlayerState replaces it with the
     * first segment's start, and all seek and progress offsets are measured from it.
     */
    public long createTime;
    private String pushId;
    public PushMsg pushMsg;
    private de.keyboardsurfer.android.widget.crouton.Crouton unusedHelper;

    /**
     * Plays over mobile data once the user confirms. Setting the guest flag makes later
     * shouldNotifyCellularPlay calls return false. A selected auto-play box is also stored for
     * this device, so the prompt is skipped on later checks as well.
     */
    @OnClick(R.id.video_play_btn)
    void OnClickMobilePlay() {
        playing = true;
        playPresenter.refresh();
        VelravikApplication.getInstance().setGuest(true);
        if (autoPlay) {//勾选自动播放,在用户不关闭移动网络-无线局域网切换的情况下下次进入.不提醒,直接播放
            FileUtils.setAutoPlay(deviceId, autoPlay);
        }
        mobilePlayControlLayout.setVisibility(View.GONE);
        ToastUtil.showToast(getActivity(), R.string.mobile_play_tip);

    }
    /**
     * Set by initAlarmView when the alarm is under two minutes old. Once true, the alarm controls
     * stay hidden in updateAlarmSeekBar and animateControls, and onTimeUpdate stops moving the
     * progress bar.
     */
    boolean hideSeekProcess = false;

    /**
     * Channel passed with every download-state request to the record-list presenter.
     */
    int channel = 1;

    /**
     * Clears the record list and shows the loading indicator again while the presenter retries.
     */
    @Override
    public void onRetry() {
        recordListView.showEmpty();
        showLoading2();
    }


    /**
     * Requires pushMsg to be set before onCreateView, which newInstance does, because its create
     * time and push id are read here. The two presenters built here back recordListView and
     * timeConverter for the rest of the fragment's life.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        createTime = pushMsg.getCreateTime();
        pushId = pushMsg.getPushId();
        recordListView = new CloudAndSdPresenter(this, playMode);
        recordListView.setData(deviceId);

        timeConverter = new OtherPresenter(this);
    }

    /**
     * Playback reached the end of the clip. timeConverter is started, as in onPause and
     * onSwitchToMobile, and the hosting activity is closed if the fragment is still attached.
     */
    @Override
    public void onVideoEnded() {
        timeConverter.start();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Pauses for a prompt when the network turns to mobile data, but only while the cloud service
     * is active and the user has not already accepted mobile play. Playback flags are cleared and
     * the play-on-mobile overlay is sized and shown.
     */
    @Override
    public void onSwitchToMobile() {
        Log.e(TAG, "showNotifyView  cloudDetailState : " + cloudDetailState);
        if (cloudDetailState != null && (cloudDetailState == CloudDetailState.OPENED_NORMAL || cloudDetailState == CloudDetailState.NEAR_EXPIRE)) {
            if (shouldNotifyCellularPlay()) {
                playPresenter.setPlaybackFlags(false, false);
                timeConverter.start();
                updateMobileControlLayout();
                updateMobileTip(false);
            }
        }
    }

    /**
     * A clip that fails to start closes the hosting activity, guarded by the null check for a
     * detached fragment.
     */
    @Override
    public void onVideoStartFailed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Playback is running. The mobile tip is refreshed, timeConverter gets the current playback
     * time, and seeking becomes allowed; the seek bar stays disabled from initAlarmView until this
     * point.
     */
    @Override
    public void onVideoRunning() {
        updateMobileTip(true);
        timeConverter.toLocalTime(currentAlarm);
        progressBar.setEnabled(true);
        if (needStart) {
            playPresenter.setMute(false);
            needStart = false;
        }
    }

    /**
     * Keeps the audio flag and the player's mute in step: true unmutes the player and false mutes
     * it. The speaker icons are not touched.
     */
    void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        playPresenter.setMute(!enabled);
    }


    /**
     * Only flips the check box; the choice is persisted in OnClickMobilePlay.
     */
    @OnClick(2131297007)
    void onClickAutoPlay() {
        autoPlay = !autoPlay;
        ivAuto.setSelected(autoPlay);
    }

    @OnClick(2131296415)
    public void onClickBack() {
        activity.onBackPressed();
    }

    /**
     * Hides the mobile-data tip panel with the fade-out animation when it is on screen.
     */
    @OnClick({R.id.img_cancle_notify})
    void onClickCancleNotify() {
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            showMobileTip(false);
        }
    }

    /**
     * Ignored until playback has started. It only requests landscape orientation; the layout work
     * happens in onConfigurationChanged once the activity rotates.
     */
    @OnClick({R.id.btn_full_screen})
    public void onClickFullScreen() {
        Log.i(TAG, "onClickFullScreen isPlaying: " + playing);
        if (!playing) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @OnClick(R.id.tv_localfile)
    void onClickLocalFile() {
        FileExplore.start(getActivity());
    }

    /**
     * Ignored until playback has started. The icon state always flips. While a recording runs, the
     * player's mute follows the toggled audioEnabled; otherwise audio is marked off and the player
     * simply follows the new icon state.
     */
    @OnClick({R.id.btn_mute, R.id.icon_land_mute})
    public void onClickMute() {
        Log.i(TAG, "onClickMute isPlaying: " + playing);
        if (!playing) {
            return;
        }
        if ((isMuted())) {
            setMuted(false);
        } else {
            setMuted(true);
        }
        if (isRecording()) {
            setAudioEnabled(!audioEnabled);
        } else {
            audioEnabled = false;
            playPresenter.setMute(isMuted());
        }
    }

    /**
     * Toggles recording with a 2000 ms debounce shared with screenshots, so a record tap 1500 ms
     * after a screenshot is rejected with a toast. recordRequested lets onPlayIdle preview the
     * result. If the icon shows muted, the player is unmuted for the recording while the icon
     * stays muted, and muteOnRecordEnd makes onPlayIdle mute it again.
     */
    @OnClick({R.id.btn_record_bg, R.id.icon_land_record})
    public void onClickRecord(View view) {
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            ToastUtil.showShortToast(BaseApplication.instance, R.string.please_slow);
            return;
        }
        lastClickTime = System.currentTimeMillis();
        isScreenshot = false;
        recordRequested = true;
        screenshotRl.setVisibility(View.GONE);
        cancelScreenshotAnimator();
        if (isRecording()) {
            setRecording(false);
        } else {
            setRecording(true);
        }
        onClickRecord();
        if (isMuted()) {
            playPresenter.setMute(false);
            setMuted(true);
            audioEnabled = true;
            muteOnRecordEnd = true;
        }
    }

    /**
     * Uses a 1000 ms debounce against the last record or screenshot click, so a screenshot 1500 ms
     * after a record tap is accepted. Any visible preview is hidden and its pending fade
     * cancelled; showMessage later stores and previews a screenshot path.
     */
    @OnClick({R.id.btn_screenshot_bg, R.id.icon_land_screenshot})
    public void onClickScreenShot(View view) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            ToastUtil.showShortToast(getContext(), R.string.please_slow);
            return;
        }
        lastClickTime = System.currentTimeMillis();
        isScreenshot = true;
        stopPlayback2();
        screenshotRl.setVisibility(View.GONE);
        cancelScreenshotAnimator();
    }

    /**
     * Shows the thumbnail preview for a capture, with the play icon only for videos. A pending
     * fade is cancelled, and a hidden panel fades in over 100 ms. Glide loads the file with a
     * placeholder and a 400 ms cross-fade, then fadeOut schedules the panel to disappear.
     */
    private void showScreenshot(String path, boolean isVideo) {
        imgRecord.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (screenshotAnimator != null) {
            screenshotAnimator.cancel();
        }
        if (!screenshotRl.isShown()) {
            screenshotRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(screenshotRl, "alpha", 0f, 1f).setDuration(100).start();
        }
        com.bumptech.glide.Glide.with(BaseApplication.instance).asBitmap().load("file://" + path).apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.temp_defalt_screenshot)
                .error(R.drawable.temp_defalt_screenshot)).transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade(400)).into(ivScreenShotPerview);
        fadeOut(screenshotRl);
    }

    /**
     * Fades the view out over 500 ms after a 3000 ms delay and sets it GONE when the animation
     * ends. The animator is kept in screenshotAnimator so that a new capture or a click can cancel
     * the pending fade.
     */
    public void fadeOut(final View view) {
        screenshotAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500);
        screenshotAnimator.setStartDelay(3000);
        screenshotAnimator.start();
        screenshotAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Stops the pending preview fade, if one was ever started.
     */
    public void cancelScreenshotAnimator() {
        if (screenshotAnimator != null) {
            screenshotAnimator.cancel();
        }
    }

    /**
     * During a recording, a tap on the preview asks to stop first, and OK ends the recording
     * through onClickRecord. Otherwise a screenshot opens in GalleryExplore through a one-item
     * media list on the application, at index 0. A recording opens through ACTION_VIEW as a file
     * URI of type video/mp4.
     */
    @OnClick(R.id.img_shot)
    void onClickShotImage() {
        screenshotRl.setVisibility(View.GONE);
        savedProgress = progressBar.getProgress();
        if (isRecording()) {
            commonDialog = CommonDialog2.create(getContext())
                    .setCancelText(R.string.no)
                    .setOkText(R.string.yes)
                    .setTitleText(R.string.operation_recording_stop)
                    .setListener(new SimpleDialogListener() {
                        @Override
                        public void onOk() {
                            super.onOk();
                            onClickRecord();
                            setRecording(false);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();

                        }
                    });
            commonDialog.show();
        } else {
            cancelScreenshotAnimator();
            if (isScreenshot) {
                VelravikApplication.mediaList = new LinkedList<Media>();
                Media media = new Media(Uri.fromFile(new File(screenshotPath)));
                media.setMediaType(MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(media);
                Intent intent = new Intent(getContext(), GalleryExplore.class);
                intent.putExtra("currentPlayingIndex",
                        VelravikApplication.mediaList.indexOf(media));
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + videoPath), "video/mp4");
                startActivity(intent);
            }
        }
    }

    private boolean isMuted() {
        return muted;
    }


    /**
     * Seek bar position captured when the preview is tapped.
     */
    public int savedProgress = 0;

    /**
     * windowType must be stored first because every helper below reads it. The steps then resize
     * the page chrome, rescale the player, show or hide the overlay controls, move the preview and
     * refresh the alarm-control visibility.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        windowType = newConfig.orientation;
        applyWindowLayout(windowType);
        updateLayoutForOrientation();
        refreshControls();
        updateScreenshotMargin();
        updateAlarmSeekBar(windowType);
    }
    /**
     * Landscape hides the portrait top bar, the command buttons and the record-time label, and
     * pulls the player up with a -50 dp top margin. Portrait restores both bars and a zero margin.
     * The mobile tip text is set to 14 in landscape and 11 in portrait, in the scaled pixels that
     * setTextSize(float) uses.
     */
    private void applyWindowLayout(int windowType) {
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {//全屏-小屏
            rlVideoTop.setVisibility(View.GONE);
            rlVideoBottom1.setVisibility(View.GONE);
            tvRecordTime.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), -50.0f);
            videoPlayerPluginLayout.setLayoutParams(layoutParams);
        } else {//普通模式
            rlVideoTop.setVisibility(View.VISIBLE);
            rlVideoBottom1.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayerPluginLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 0.0f);
            videoPlayerPluginLayout.setLayoutParams(layoutParams);
        }
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            tvMobileTip.setTextSize(14);
        } else {
            tvMobileTip.setTextSize(11);
        }
    }

    /**
     * Order matters here. Views must be bound before initPresenter and initAlarmView use them, and
     * initPresenter builds recordListView before showEmpty is called on it. The player starts at
     * the portrait scale with a 16:9 ratio, and the mobile play presenter is subscribed here and
     * stopped in onDestroy.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_msg_record_video, null);
        ButterKnife.bind(this, rootView);
        initPresenter();
        startDefaultPlay();
        playPresenter.setScale(false, 16f/9);
        Log.w(TAG, "WarnRecordFragment onCreateView");
        initAlarmView();
        mobilePlayPresenter = new MobilePlayPresenter(this);
        mobilePlayPresenter.subscribe();
        recordListView.showEmpty();
        return rootView;
    }

    /**
     * Releases the clock and stops timeConverter and the mobile play presenter, pairing with
     * startToolHelper and the subscribe call in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseToolHelper();
        timeConverter.stop();
        mobilePlayPresenter.stop();
    }


    /**
     * Ends any recording, resets the player and mutes it, so nothing keeps playing or recording
     * while the fragment is paused.
     */
    private void stopAllPlayers() {
        this.playPresenter.stopRecord();
        playPresenter.reset();
        playPresenter.setMute(true);
    }

    /**
     * isPaused is set before the players stop, so presenter callbacks that arrive during or after
     * teardown are ignored. The screenshot receiver registered in onResume is removed here.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        stopAllPlayers();
        timeConverter.start();
        unregisterScreenShotReceiver();
        isPaused = true;
    }


    /**
     * Requests the clip again on every resume, then registers the screenshot receiver; isPaused is
     * cleared last.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
        registerScreenShotReceiver();
        isPaused = false;
    }

    /**
     * On mobile data without a prior yes, only the tip is updated and nothing loads. Otherwise a
     * timeOffset of 0 reloads from the alarm message, and any other offset resumes at currentAlarm
     * through a download-state request. Returning to the page therefore continues near where
     * playback stopped.
     */
    private void resumePlayback() {
        Log.w(TAG, "timeOffset =" + timeOffset + ",isMoblePlay()=" + shouldNotifyCellularPlay());
        if (shouldNotifyCellularPlay()) {
            updateMobileTip(false);
        } else {
            if (timeOffset == 0) {
                recordListView.onAlarmMessage(deviceId, pushMsg, 0);
            } else {
                Log.w(TAG, "resumeData getCloudPlayerInfo");
                recordListView.onDownloadState(currentAlarm, channel, true, deviceId, 0);
            }
            showLoading2();
            updateMobileTip(false);
        }
    }


    /**
     * 上层控件，截图，录像，静音
     */
    boolean controlsVisible = false;
    /**
     * Set while a show animation runs and cleared when one ends. animateControls returns early
     * while it is set, and hide animations never set it.
     */
    boolean animationLocked = false;

    /**
     * Builds the seek-bar overlay at the bottom of the player, 52 dp tall, and keeps the bar
     * disabled until onVideoRunning. createTime must already be read from the push message,
     * because its age decides whether the bar is shown.
     */
    public void initAlarmView() {
        alarmControl = LayoutInflater.from(getContext()).inflate(R.layout.layout_alarm_control, null);
        progressBar = alarmControl.findViewById(R.id.video_quality_progressbar);
        alarmProgress = alarmControl.findViewById(R.id.alarm_progress);
        alarmTotal = alarmControl.findViewById(R.id.alarm_total);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getContext(), 52.0f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoPlayerPluginLayout.addView(alarmControl, layoutParams);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        progressBar.setEnabled(false);
        // within two minutes of the alarm the record is still incomplete, so the seek bar is hidden
        if (System.currentTimeMillis() - createTime < 2 * 60 * 1000L){
            alarmControl.setVisibility(View.GONE);
            alarmProgress.setVisibility(View.GONE);
            alarmTotal.setVisibility(View.GONE);
            // setThumb(null) removes the drag handle as well as hiding the views.
            progressBar.setThumb(null);
            hideSeekProcess = true;
        } else {
            alarmControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips controlsVisible and animates to match. The flag flips even when animateControls
     * returns early because a show animation is still running.
     */
    private void toggleControls() {
        if (controlsVisible == false) {
            controlsVisible = true;
            animateControls(controlsVisible);
        } else {
            controlsVisible = false;
            animateControls(false);
        }
    }

    /**
     * Slides the three landscape overlays in or out over 400 ms, using fractions of their own
     * size. The title bar moves from one height above, the command bar from one width to the right
     * and the alarm bar from one height below; hiding reverses each path. Visibility is set only
     * when each animation ends.
     */
    private void animateControls(boolean show) {

        if (animationLocked) {
            return;
        }
        TranslateAnimation topAnimation;
        TranslateAnimation bottom1Animation;
        TranslateAnimation bottom2Animation;
        if (show) {
            topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF
                    , 0f);
            bottom1Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f
                    , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0f);
            bottom2Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
                    , Animation.RELATIVE_TO_SELF, 0f);
        } else {
            topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1f);

            bottom1Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f);

            bottom2Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 1f);

        }
        // Each listener locks on show start, and the first show animation to end clears the lock
        // again. Hide ends only change visibility.
        topAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    animationLocked = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    rlLandTitleBar.setVisibility(View.VISIBLE);
                    animationLocked = false;
                } else {
                    rlLandTitleBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottom1Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    animationLocked = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    rlLandVideoCmd.setVisibility(View.VISIBLE);
                    animationLocked = false;
                } else {
                    rlLandVideoCmd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottom2Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    animationLocked = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    alarmControl.setVisibility(View.VISIBLE);
                    animationLocked = false;
                } else {
                    alarmControl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        topAnimation.setDuration(400);
        bottom1Animation.setDuration(400);
        bottom2Animation.setDuration(400);
        // The alarm bar is left alone when the seek process is hidden, so it stays GONE for recent
        // alarms.
        if (!hideSeekProcess) {
            alarmControl.clearAnimation();
            alarmControl.startAnimation(bottom2Animation);
        }
        rlLandTitleBar.clearAnimation();
        rlLandTitleBar.startAnimation(topAnimation);
        rlLandVideoCmd.clearAnimation();
        rlLandVideoCmd.startAnimation(bottom1Animation);

    }

    /**
     * In landscape each result toggles the overlay controls; path and time are not used here.
     */
    @Override
    public void onResult(String path, int time) {
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            toggleControls();
        }
    }

    /**
     * Portrait drops any running overlay animation and hides the landscape bars directly, while
     * landscape shows them with the slide-in animation.
     */
    private void refreshControls() {
        if (windowType == Configuration.ORIENTATION_PORTRAIT) {
            rlLandTitleBar.clearAnimation();
            rlLandTitleBar.setVisibility(View.GONE);
            rlLandVideoCmd.clearAnimation();
            rlLandVideoCmd.setVisibility(View.GONE);
            alarmControl.clearAnimation();
            updateAlarmSeekBar(windowType);
        } else {
            setControlsVisible(true);
        }
    }

    /**
     * Sets the flag to the requested value rather than flipping it, so rotating to landscape
     * always ends with the controls showing.
     */
    private void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        animateControls(visible);
    }


    /**
     * Back on Wi-Fi, the player is refreshed and the mobile prompt overlay hidden. The tip is then
     * updated and hides itself whenever no mobile connection is reported.
     */
    @Override
    public void onSwitchToWifi() {
        Log.i(TAG, "cancelNotifyView()");
        playPresenter.refresh();
        mobilePlayControlLayout.setVisibility(View.GONE);
        updateMobileTip(true);
    }

    /**
     * Offers a cloud purchase, with the security section hidden unless the device is a DVR or NVR.
     * The buy button only dismisses the dialog here, and the close listener has an empty body.
     */
    private void showPurchaseDialog() {
        final PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity());
        if (!DeviceHelper.isDvrOrNvr(device)) {
            purchaseDialog.hideSecurityLayout();
        }
        purchaseDialog.setCloudBuyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseDialog.dismiss();
            }
        });
        purchaseDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        purchaseDialog.show();
    }

    /**
     * Shows the not-open stub in its expired form and makes its button open the purchase dialog.
     * The two text views are looked up inside the stub each time it is shown.
     */
    private void showCloudExpired() {
        noCloudStub.setVisibility(View.VISIBLE);
        cloudGoToOpen = noCloudStub.findViewById(R.id.cloud_go_to_open);
        cloudNotOpen = noCloudStub.findViewById(R.id.cloud_not_open);
        cloudNotOpen.setText(R.string.cloud_expire_tip);
        cloudGoToOpen.setText(R.string.cloud);
        cloudGoToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurchaseDialog();
            }
        });
    }
    TextView cloudGoToOpen;
    private TextView cloudNotOpen;

    /**
     * Releases the current clock if one exists; paired with startToolHelper.
     */
    private void releaseToolHelper() {
        if (toolHelper != null) {
            toolHelper.release();
        }
    }

    /**
     * Restarts the playback clock at a segment start time. Any previous clock is released first;
     * the new one runs in mode 2 with a 1000 ms interval and this fragment as its callback.
     */
    private void startToolHelper(long start) {
        if (toolHelper != null) {
            toolHelper.release();
        }
        toolHelper = ToolHelper.getInstance();
        toolHelper.setMode(2);
        toolHelper.setInterval(1000L);
        toolHelper.setStartTime(start);
        toolHelper.setCallback(this);
        toolHelper.start();
    }

    /**
     * In landscape the real display size is ordered so that width is the longer side, then
     * compared with 16:9. A 2400×1080 screen gives 2.22, above 1.78, so the background turns
     * black. Both landscape branches scale the player and size the mobile overlay the same way;
     * portrait restores the page background and the portrait scale.
     */
    private void updateLayoutForOrientation() {
        WindowManager windowManager = (WindowManager) BaseApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        //视频部分长宽
        if (windowType == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealSize(point);
            int width = point.x;
            int height = point.y;
            if (width <= height) {
                int tem = point.x;
                width = point.y;
                height = tem;
            }
            if ((float) width / height > (16f / 9f)) {
                Log.i(TAG, " > (16f / 9f) ");
                cloudSDVideoRl.setBackgroundColor(0xFF000000);
                playPresenter.setScale(true, PlayerMode.VIDEO_ASPECT_RATIO);
                setSize(true, PlayerMode.VIDEO_ASPECT_RATIO, mobilePlayControlLayout);
            } else {
                playPresenter.setScale(true, PlayerMode.VIDEO_ASPECT_RATIO);
                setSize(true, PlayerMode.VIDEO_ASPECT_RATIO, mobilePlayControlLayout);
            }
        } else {
            cloudSDVideoRl.setBackgroundResource(R.color.hm_activity_bg_color);
            playPresenter.setScale(false, PlayerMode.VIDEO_ASPECT_RATIO);
            setSize(false, PlayerMode.VIDEO_ASPECT_RATIO, mobilePlayControlLayout);
        }
        mobilePlayControlLayout.invalidate();
    }


    /**
     * Sizes a view to the player area from the screen size, first swapping the dimensions if
     * landscape is asked for while the screen still reports portrait. In portrait the height
     * follows the width: 1080 wide at 16/9 gives 607. In landscape the width is always at least
     * the height, so the integer quotient is at least 1 and the width becomes height × ratio.
     */
    private void setSize(boolean isLandscape, float WHPROPROTION, View view) {
        int screenWidth = ScreenUtil.getScreenWidth(VelravikApplication.getInstance());
        int screenHeight = ScreenUtil.getScreenHeight(VelravikApplication.getInstance());
        Log.i(TAG, " setSize screenWidth: " + screenWidth + "  screenHeight: " + screenHeight + "  isLandscape: " + isLandscape);
        if (isLandscape && screenWidth < screenHeight) {
            Log.save(TAG, "setSize corrected (land) screenWidth: " + screenHeight + "  screenHeight: " + screenWidth + "  isLandscape: " + isLandscape);
            int tempWidth = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tempWidth;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (isLandscape) {
            if (screenWidth / screenHeight < 1) {
                layoutParams.width = screenWidth;
            } else {
                layoutParams.width = (int) (screenHeight * WHPROPROTION);
            }
            layoutParams.height = screenHeight;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / WHPROPROTION);
        }
        Log.i(TAG, "setSize layoutParams  width: " + layoutParams.width + "  height: " + layoutParams.height + "  isLandscape: " + isLandscape);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Formats milliseconds as mm:ss with at least two digits per part. Minutes are not wrapped
     * into hours, so 125000 gives 02:05 and 3600000 gives 60:00.
     */
    final String formatTime(long time) {
        int seconds = (int) (time / 1000);
        int secondPart = seconds % 60;
        int minutes = seconds / 60;
        // Negative input clamps each part to 0: -65000 gives -65 seconds, parts -5 and -1, and the
        // result 00:00.
        secondPart = secondPart >= 0 ? secondPart : 0;
        minutes = minutes >= 0 ? minutes : 0;
        String secondText, minuteText;
        if (secondPart < 10) {
            secondText = "0" + secondPart;
        } else {
            secondText = String.valueOf(secondPart);
        }
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = String.valueOf(minutes);
        }
        return minuteText + ":" + secondText;

    }

    /**
     * Must run after alarmEnd and createTime are set, which onPlayerState does on first load.
     * alarmEnd - createTime becomes the seek-bar scale; the default record length gives 120000 and
     * a total of 02:00.
     */
    private void initAlarmSeekBar() {
        alarmLength = alarmEnd - createTime;
        currentAlarm = createTime;
        String totalTime = formatTime(alarmLength);
        alarmTotal.setText(totalTime);
        Log.e(TAG, "initAlarmSeekBar  mAlarmTimeLength : " + alarmLength + " currentAlarmTime :  " + currentAlarm
                + "  transformAlarmTime   : " + totalTime);
    }

    /**
     * Showing makes the tip panel visible and fades it in over 100 ms. Hiding fades it over 600 ms
     * and sets it GONE when the fade ends or is cancelled.
     */
    private void showMobileTip(boolean show) {
        if (show) {
            mobileTipRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(mobileTipRl, "alpha", 0, 1f).setDuration(100).start();
        } else {
            mobileTipAnimator = ObjectAnimator.ofFloat(mobileTipRl, "alpha", 1f, 0).setDuration(600);
            mobileTipAnimator.start();
            mobileTipAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mobileTipRl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mobileTipRl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Runs on the UI thread through a post on a bound view. In portrait the show argument makes no
     * difference: on mobile data the close icon and tip text appear, otherwise everything is
     * hidden. In landscape, true always hides; false fades the panel in on mobile data with the
     * icon and text INVISIBLE, keeping their space, and hides otherwise.
     */
    private void updateMobileTip(final boolean show) {
        icLandMute.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (windowType == Configuration.ORIENTATION_PORTRAIT) {
                        if (shouldNotifyCellularPlay()) {//非WIFI网络侧点播放,打开移动网络通知
                            imgCanleMobieTip.setVisibility(View.VISIBLE);
                            tvMobileTip.setVisibility(View.VISIBLE);
                        } else {
                            showMobileTip(false);//WiFi网络侧点播放,关闭移动网络通知
                            imgCanleMobieTip.setVisibility(View.GONE);
                            tvMobileTip.setVisibility(View.GONE);
                        }
                    } else {
                        showMobileTip(false);
                        imgCanleMobieTip.setVisibility(View.GONE);
                        tvMobileTip.setVisibility(View.GONE);
                    }
                } else {
                    if (windowType == Configuration.ORIENTATION_PORTRAIT) {
                        if (shouldNotifyCellularPlay()) {//非WIFI网络侧点播放,打开移动网络通知
                            imgCanleMobieTip.setVisibility(View.VISIBLE);
                            tvMobileTip.setVisibility(View.VISIBLE);
                        } else {
                            showMobileTip(false);//WiFi网络侧点播放,关闭移动网络通知
                            imgCanleMobieTip.setVisibility(View.GONE);
                            tvMobileTip.setVisibility(View.GONE);
                        }
                    } else {
                        if (shouldNotifyCellularPlay()) {//非WIFI网络侧点播放,打开移动网络通知
                            showMobileTip(true);
                            imgCanleMobieTip.setVisibility(View.INVISIBLE);
                            tvMobileTip.setVisibility(View.INVISIBLE);
                        } else {
                            showMobileTip(false);//WiFi网络侧点播放,关闭移动网络通知
                            imgCanleMobieTip.setVisibility(View.GONE);
                            tvMobileTip.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }


    final boolean isRecording() {
        return recording;
    }

    /**
     * Keeps the flag and the selected state of both record buttons, portrait and landscape, in
     * step.
     */
    private void setRecording(boolean recording) {
        this.recording = recording;
        if (this.recording) {
            ivRecordBtn.setSelected(true);
            ivLandRecordBtn.setSelected(true);
        } else {
            ivRecordBtn.setSelected(false);
            ivLandRecordBtn.setSelected(false);
        }
    }

    /**
     * Updates the flag and both speaker icons only; callers apply the mute to the player
     * separately.
     */
    final void setMuted(boolean muted) {
        this.muted = muted;
        if (isMuted()) {
            ivMuteBtn.setImageResource(R.drawable.icon_sound_off);
            icLandMute.setImageResource(R.drawable.icon_sound_off);
        } else {
            ivMuteBtn.setImageResource(R.drawable.icon_sound_on);
            icLandMute.setImageResource(R.drawable.icon_sound_on);
        }
    }

    /**
     * On each clock tick, currentAlarm takes the playback time and timeOffset its distance from
     * createTime. With createTime 1000000, alarmLength 120000 and a tick at 1060000, the label
     * shows 01:00 and the bar 50. Progress is skipped while alarmLength is 0 or the bar is hidden.
     */
    @Override
    public void onTimeUpdate(long currentMsec) {
        if (alarmProgress != null) {
            currentAlarm = currentMsec;
            timeOffset = currentMsec - createTime;
            alarmProgress.setText(formatTime(timeOffset));
            if (alarmLength != 0 && !hideSeekProcess) {
                progressBar.setProgress((int) (timeOffset * 100 / alarmLength));
            }
        }
        // Reaching alarmEnd closes the activity. An alarmEnd of 0 means no end is known yet, so
        // the check is skipped.
        if (currentMsec >= alarmEnd && alarmEnd > 0L && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * No playable message, so the push image replaces the player and a dialog is chosen by alarm
     * age. Under 3 minutes it shows record_prepare, from 3 minutes to 7 days cloud_no_save, and
     * beyond that cloud_recycle. Dismissing any of them calls onDetach.
     */
    @Override
    public void onPushTime(long timestamp) {
        Log.w(TAG, "onWarnMsgNull msgCreateTime=" + timestamp);
        dismissLoading();
        showPushImage();
        playing = false;
        if (System.currentTimeMillis() - createTime < 3 * 60 * 1000L) {
            TipDialog tipDialog = TipDialog.create(getContext());//3分钟内
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDetach();
                }
            });
            tipDialog.setMessage(R.string.record_prepare)
                    .showCancelButton(false)
                    .showTitle(false)
                    .setOkText(R.string.i_know)
                    .setDialogListener(new DefaultDialoListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
        } else if (System.currentTimeMillis() - createTime >= 3 * 60 * 1000L
                && System.currentTimeMillis() - createTime < 7 * 24 * 3600 * 1000L) {
            TipDialog tipDialog = TipDialog.create(getContext());//3分钟-7天内
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDetach();
                }
            });
            tipDialog.setMessage(R.string.cloud_no_save)
                    .showCancelButton(false)
                    .showTitle(false)
                    .setOkText(R.string.i_know)
                    .setDialogListener(new DefaultDialoListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
        } else {
            TipDialog tipDialog = TipDialog.create(getContext());//7天外
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDetach();
                }
            });
            tipDialog.setMessage(R.string.cloud_recycle)
                    .showCancelButton(false)
                    .showTitle(false)
                    .setOkText(R.string.i_know)
                    .setDialogListener(new DefaultDialoListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
        }
    }

    /**
     * A duration above 120000 ms is capped, so 300000 gives 120000 and 45000 stays 45000; 0 keeps
     * the current length. The message and index are then passed to the record-list presenter.
     */
    @Override
    public void onPushMessage(PushMsg msg, long duration, long msgTime, int index) {
        if (duration != 0L) {
            recordLength = duration > 120000L ? 120000L : duration;
        }
        Log.w(TAG, "onWarnMsgNormal getCloudPlayerInfoByPushMsg");
        recordListView.onPushMessage(msg, index);
    }

    /**
     * Dropped while paused. A not-open or expired service stops loading and offers the purchase
     * only on the user's own device. An active service hides the stub and, in CLOUD_SINGLE mode,
     * requests the clip from the push message at index 0. An unsupported service only stops
     * loading.
     */
    @Override
    public void onCloudInfo(CloudInfo cloudInfo) {
        if (isPaused) {
            return;
        }
        cloudDetailState = cloudInfo.getDetailState();
        switch (cloudDetailState) {
            case NOT_OPEN:
                dismissLoading();
                if (DeviceHelper.isMyDevice(device)) {
                    showPurchaseDialog();
                }
                break;
            case HAS_EXPIRED:
                dismissLoading();
                if (DeviceHelper.isMyDevice(device)) {
                    showCloudExpired();
                }
                break;
            case OPENED_NORMAL:
            case NEAR_EXPIRE:
                if (noCloudStub != null) {
                    noCloudStub.setVisibility(View.GONE);
                }
                switch (playMode) {
                    case CLOUD_SINGLE:
                        Log.w(TAG, "showCloudInfo getCloudPlayerInfo");
                        recordListView.onPushMessage(pushMsg,  0);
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
     * The end of the last record, its start plus its length, becomes alarmEnd: start 1000000 and
     * length 90000 give 1090000. A null or empty list leaves it unchanged.
     */
    @Override
    public void onCloudRecords(ArrayList<CloudRecordInfo> data) {
        if(data != null && data.size()> 0){
            CloudRecordInfo cloudRecordInfo = data.get(data.size() - 1);
            alarmEnd = cloudRecordInfo.getStartTime() + cloudRecordInfo.getTimeLen();
        }
    }

    /**
     * These interface callbacks, through onSdcStatus, have empty bodies, so such presenter events
     * change nothing on this screen.
     */
    @Override
    public void onPushList(List<PushMsg> pushMsgs) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void onCloudRecordsUpdated(List<CloudRecordInfo> list) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onPositionChanged(long time) {

    }

    @Override
    public void onRecordProgress(int progress, long addr, int channel) {

    }

    @Override
    public void showOptions(int count, String[] records) {

    }

    @Override
    public void showFileWithPath(PlayState state, String message) {

    }

    @Override
    public void onCommandResponse(BaseCmdResponse baseCmdResponse) {

    }

    @Override
    public void onSdcStatus(GetSdcStatusResponse getSdcStatusResponse) {

    }

    /**
     * Ignored while paused. Result 0 starts the clip: the push image is hidden, the player is
     * prepared and the clock restarts at the first segment's start. Any other result shows the
     * push image and an age-based dialog.
     */
    @Override
    public void onPlayerState(DeviceGroup deviceModel, int result) {
        Log.w(TAG, "handleCloudStartVideo code=" + result + ",isPause=" + isPaused);
        if (isPaused) {
            return;
        }
        dismissLoading();
        if (result == 0) {
            mPhotoView.setVisibility(View.GONE);
            playPresenter.setFrameListener(deviceModel);
            playPresenter.prepare();
            List<CloudRecordPlayInfo> cloudRecordPlayInfoList = deviceModel.getPlayInfoList();
            if (cloudRecordPlayInfoList != null && cloudRecordPlayInfoList.size() > 0) {
                startToolHelper(deviceModel.getPlayInfoList().get(0).getStartTime());
            }
            // Only on the first success, createTime moves to the first segment's start and
            // alarmEnd to that value plus recordLength, which fixes the seek-bar scale. Later
            // loads after a seek keep it.
            if (firstLoad && cloudRecordPlayInfoList != null && cloudRecordPlayInfoList.size() > 0) {
                firstLoad = false;
                createTime = deviceModel.getPlayInfoList().get(0).getStartTime();
                alarmEnd = createTime + recordLength;
                initAlarmSeekBar();
            }
            // On mobile data without a prior yes, the overlay asks first and OnClickMobilePlay
            // starts playback; otherwise playback begins here.
            if (shouldNotifyCellularPlay()) {
                Log.d(TAG, "handleCloudStartVideo .alreadyNotifyMobile()");
                updateMobileControlLayout();
            } else {
                if (result == 0) {
                    playing = true;
                    playPresenter.refresh();
                    Log.d(TAG, "videoPresenter.startVideo(): ");
                }
            }
        } else {
            // Failure dialogs use the same age buckets as onPushTime, and every one of them calls
            // onDetach on dismissal.
            showPushImage();
            playing = false;
            //告警前三分钟内
            if (System.currentTimeMillis() - createTime < 3 * 60 * 1000L) {
                TipDialog tipDialog = TipDialog.create(getContext());
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDetach();
                    }
                });
                tipDialog.setMessage(R.string.record_prepare)
                        .showCancelButton(false)
                        .showTitle(false)
                        .setOkText(R.string.i_know)
                        .setDialogListener(new DefaultDialoListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }).show();
                //告警时间是3分钟-7天内
            } else if (System.currentTimeMillis() - createTime >= 3 * 60 * 1000L
                    && System.currentTimeMillis() - createTime < 7 * 24 * 3600 * 1000L) {
                // Between 3 minutes and 7 days, results 80010 and 2 select cloud_no_save and any
                // other result selects cloud_play_failure.
                if (result != 80010 && result != 2) {
                    TipDialog tipDialog = TipDialog.create(getContext());
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onDetach();
                        }
                    });
                    tipDialog.setMessage(R.string.cloud_play_failure)
                            .showCancelButton(false)
                            .showTitle(false)
                            .setOkText(R.string.i_know)
                            .setDialogListener(new DefaultDialoListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }).show();
                } else {
                    TipDialog tipDialog = TipDialog.create(getContext());
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onDetach();
                        }
                    });
                    tipDialog.setMessage(R.string.cloud_no_save)
                            .showCancelButton(false)
                            .showTitle(false)
                            .setOkText(R.string.i_know)
                            .setDialogListener(new DefaultDialoListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }).show();
                }
                //告警时间是7天外
            } else {
                TipDialog tipDialog = TipDialog.create(getContext());
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDetach();
                    }
                });
                tipDialog.setMessage(R.string.cloud_recycle)
                        .showCancelButton(false)
                        .showTitle(false)
                        .setOkText(R.string.i_know)
                        .setDialogListener(new DefaultDialoListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }).show();
            }
        }
    }

    /**
     * A download-state result cancels a running mobile check, then rebinds the player to the
     * download info, prepares it and refreshes it.
     */
    @Override
    public void onPlayerEvent(DeviceDownloadInfo deviceDownloadInfo) {
        if (mobilePlayPresenter.isRunning()) {
            mobilePlayPresenter.cancel();
        }
        dismissLoading();
        this.playPresenter.setRecordListener(deviceDownloadInfo);
        playPresenter.prepare();
        playPresenter.refresh();
    }

    /**
     * The preview is updated on the UI thread through runOnUiThread and shows the path with the
     * video play icon.
     */
    public void onThumbnailReady(long timestamp, String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showScreenshot(path,true);
            }
        });
    }

    /**
     * Recordings are scanned as video/mp4 through MediaScannerConnection, which logs the result.
     * Other media are announced with a media-scan broadcast for their file URI.
     */
    public void scanMedia(Media media) {
        if (media.getMediaType() == MediaType.RECORD) {
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{media.getUri().getPath()}, new String[]{"video/mp4"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i(TAG, "scanMedia() path: " + path);
                            Log.i(TAG, "scanMedia() uri: " + uri);
                        }
                    });
        } else {
            getActivity().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media.getUri()));
        }
    }

    /**
     * Starting, running and started all count as RUNNING and reapply audioEnabled to the player.
     * START_FAIL leaves playState as it was, and every other state becomes IDLE.
     */
    public void onPlayStateChanged(PlayState state) {
        switch (state) {
            case STARTING:
            case RUNNING:
            case STARTED:
                playState = PlayState.RUNNING;
                setAudioEnabled(audioEnabled);
                break;
            case START_FAIL:
                break;
            default:
                playState = PlayState.IDLE;
                break;
        }
    }

    public void setStateListener(WarnRecordFragment.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Called while a recording runs. The elapsed text appears on the portrait label only in
     * portrait and always on the landscape label, and seeking is disabled until onPlayIdle.
     */
    @Override
    public void onPlayRunning(String timeText, String recordPath) {
        if (windowType == Configuration.ORIENTATION_PORTRAIT) {
            if (tvRecordTime.getVisibility() != View.VISIBLE) {
                tvRecordTime.setVisibility(View.VISIBLE);
            }
        }
        if (tvLandRecordTime.getVisibility() != View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setText(timeText);
        tvLandRecordTime.setText(timeText);
        progressBar.setEnabled(false);
    }

    /**
     * Path of the last recording reported by onPlayIdle, opened by onClickShotImage.
     */
    private String videoPath;

    /**
     * Set when a record click had to unmute the player; onPlayIdle then mutes it again and clears
     * the flag.
     */
    private boolean muteOnRecordEnd;

    /**
     * The path is stored for onClickShotImage, but a preview and media scan happen only for a
     * user-requested recording that has a path. The landscape label is hidden and seeking is
     * re-enabled.
     */
    @Override
    public void onPlayIdle(String message, String recordPath) {
        videoPath = recordPath;
        tvRecordTime.setVisibility(View.GONE);
        if (recordPath != null && recordRequested) {
            recordRequested = false;
            showScreenshot(recordPath, true);
            Media media = new Media(Uri.fromFile(new File(recordPath)));
            media.setMediaType(MediaType.RECORD);
            scanMedia(media);
        }
        // Audio is closed and mute restored only if this recording opened the audio itself. The
        // flag is cleared below on every idle.
        if (muteOnRecordEnd) {
            setAudioEnabled(false);
            setMuted(true);
        }
        if (tvLandRecordTime.getVisibility() == View.VISIBLE) {
            tvLandRecordTime.setVisibility(View.GONE);
        }
        muteOnRecordEnd = false;
        progressBar.setEnabled(true);
    }


    /**
     * Stores a screenshot path, shows it without the play icon and has it scanned as an image.
     */
    @Override
    public void showMessage(String path) {
        screenshotPath = path;
        showScreenshot(path, false);
        Media media = new Media(Uri.fromFile(new File(screenshotPath)));
        media.setMediaType(MediaType.IMAGE);
        scanMedia(media);
    }

    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    /**
     * Seek bar inside alarmControl, found in initAlarmView; the code treats its progress as a
     * percentage of alarmLength.
     */
    SeekBar progressBar;
    TextView alarmProgress;
    TextView alarmTotal;

    /**
     * Clip length in ms, set by initAlarmSeekBar. It is 0 until then, and onTimeUpdate skips
     * progress while it is 0, so no division by zero occurs there.
     */
    long alarmLength;
    /**
     * Playback time of the last tick, or createTime after initAlarmSeekBar; resumePlayback
     * restarts from it.
     */
    long currentAlarm;
    /**
     * Offset of the last tick from createTime. resumePlayback reloads from the alarm message while
     * it is 0.
     */
    private long timeOffset;
    View alarmControl;
    private MobilePlayPresenter mobilePlayPresenter;
    private long lastUpdate;
    TimeConverter timeConverter;
    RecordListView recordListView;
    /**
     * onPushMessage caps it at 120000 ms, and onPlayerState adds it to createTime to form alarmEnd
     * on first load.
     */
    private long recordLength = 2 * 60 * 1000;//默认两分钟:120s
    /**
     * Cleared by the first successful onPlayerState, so the alarm timing is set only once.
     */
    boolean firstLoad = true;
    private ToolHelper toolHelper;
    /**
     * End of the clip in ms. It is 0 until onPlayerState or onCloudRecords sets it, and
     * onTimeUpdate closes the activity only once it is positive.
     */
    long alarmEnd;
    private CommonDialog2 commonDialog;//stop record dialog

    /**
     * Seeking works in percent. Dragging to 25 on a 120000 ms clip shows 00:30, and releasing
     * shows the loading indicator and asks the record-list presenter for playback from createTime
     * + 30000.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                alarmProgress.setText(formatTime(alarmLength * progress / 100));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long seekTime = createTime + alarmLength * seekBar.getProgress() / 100;
            showLoading2();
            recordListView.onDownloadState(seekTime, channel, true, deviceId, 0);
        }
    };

    /**
     * The fields are set directly on the new instance rather than through arguments, so they must
     * be in place before onCreateView. deviceId is a static field of BaseVideoFragment, so the
     * last instance created sets it for all.
     */
    public static WarnRecordFragment newInstance(String deviceId, DeviceCategory deviceCategory, PushMsg msg) {
        WarnRecordFragment videoFragment = new WarnRecordFragment();
        videoFragment.pushMsg = msg;
        videoFragment.playMode = deviceCategory;
        BaseVideoFragment.deviceId = deviceId;
        return videoFragment;
    }

    /**
     * True only when on mobile data, not flagged as guest, and the device has no saved auto-play.
     * With both flags off on mobile data the prompt appears; once OnClickMobilePlay sets the guest
     * flag it returns false.
     */
    public boolean shouldNotifyCellularPlay() {
        //WiFi流量不提示，直接播;登录游客身份时，不提示,直接播;
        boolean mobileConnected = NetStateBaseUtil.isMobileConnected();
        boolean guest = VelravikApplication.getInstance().getGuest();
        boolean needPlay = !guest && !FileUtils.isAutoPlay(deviceId);
        boolean result = mobileConnected && needPlay;
        Log.i(TAG, "shouldNotifyCellularPlay = " + result + ", mobile = " + mobileConnected + ", notify = " + needPlay);
        return result;
    }

    /**
     * Portrait gives the overlay the screen width and a 16:9 height, so 1080 pixels wide gives
     * 607; landscape fills the parent. Either way the overlay is made visible.
     */
    private void updateMobileControlLayout() {
        if (windowType == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = mobilePlayControlLayout.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / (16f / 9f));
            mobilePlayControlLayout.setLayoutParams(layoutParams);
            mobilePlayControlLayout.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = mobilePlayControlLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mobilePlayControlLayout.setLayoutParams(layoutParams);
            mobilePlayControlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility depends only on hideSeekProcess, and nothing happens before initAlarmView has
     * created alarmControl.
     */
    void updateAlarmSeekBar(int orientation) {
        Log.i("WarnRecordFragment", "showSeekBar hideSeekProcess" + hideSeekProcess);
        if (alarmControl != null) {
            if (hideSeekProcess) {
                alarmControl.setVisibility(View.GONE);
            } else {
                alarmControl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends the localfile label, coloured through an HTML font tag, after the capture_save text
     * and renders the result with Html.fromHtml.
     */
    private void initLocalFileText() {
        String localFile = "<font color=\"#007dff\">" + getString(R.string.localfile) + "</font>";
        String text = getString(R.string.capture_save) + " " + localFile;
        tvLocalFile.setText(Html.fromHtml(text));
    }

    /**
     * Shows the push image in place of the player, taken from the image cache under a key derived
     * from pushId. With an empty pushId or a cache miss, the view is shown without a new bitmap.
     */
    private void showPushImage() {
        mPhotoView.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(pushId)) {
            String localBmUrl = PushImageNames.getImageKey(pushId);
            bitmap = ImageCache.getInstance(getContext()).getBitmap(localBmUrl);
        }
        if (bitmap != null) {
            mPhotoView.setImageBitmap(bitmap);
        }
    }

    /**
     * Callback type stored by setStateListener, with a single changed flag.
     */
    public interface StateListener {
        void onStateChanged(boolean changed);
    }

}
