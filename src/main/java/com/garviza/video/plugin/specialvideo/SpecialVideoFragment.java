/*
 * Keeps the page's switches (playing, recording, talking, audio, sleeping, PSP adding, guide
 * showing, panel shown) as plain fields and shows them through view visibility. Most click methods
 * flip a field or a panel, and many share helpers: toggle flips one panel, while setPanelShown,
 * setSleeping, showDevStatus and refreshCloudState set visibility from a value. The
 * ControlStateSource methods report the flags that clickRecord, clickTalk and startVideo change.
 * Views come from ButterKnife in onCreateView, so the click methods rely on that having run.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseVideoFragment2;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.tip.CommonDialog2;
import com.fenravio.libijkplayer.widget.RockerView;
import com.velravik.sdk.device.constant.PTZ;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.psp.helper.PspHelper;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifyChecker;
import com.garviza.video.plugin.specialvideo.ir.bean.IrRemoteBean;
import com.velravik.player.listener.PlayState;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenterImpl;
import com.zendanor.video.settings.frame.presenter.QualityPresenter;
import app.panorama.PanoramaDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-in-one live page: live video with the PTZ rocker and calibration, the panorama strip,
 * preset positions (PSP), the IR remote, sleep, picture-in-picture and the cloud and push
 * switches. Each click target shows or hides its panel or opens its screen.
 */
public class SpecialVideoFragment extends BaseVideoFragment2 implements ControlStateSource {
    private static final String TAG = "SpecialVideoFragment";
    /**
     * Static, shared by every instance; getDeviceIdStatic and getCruiseDeviceId both return it
     * unchanged.
     */
    static String deviceId;
    static String panoDeviceId;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Device device;
    boolean foreground;
    boolean recording;
    boolean talking;
    boolean playing;
    boolean audioOn;
    boolean panelShown;
    boolean pushMsgEnabled;
    boolean sleeping;
    /**
     * Both permissions start granted; onCalibrationFinished sets control permission back to true.
     */
    boolean hasControlPermission = true;
    boolean hasShareVideoCtrlPermission = true;
    boolean guideShowing;
    boolean pspAdding;
    boolean pspReady;
    int pspSelectTime;
    long rockerStartTime;
    /**
     * resetPtzState puts this back to 1 and hides the scale label.
     */
    float currentScale = 1F;
    CloudState cloudState;
    String panoramaUrl;
    /** Despite its name, the activity the four-screen view starts from. */
    android.content.Context fourScreenDeviceId;

    int overallLeft;
    int overallRight;
    int panoLeft;
    int panoRight;
    int panoMinX;
    int panoMaxX;
    int leftOverflowCount;
    int rightOverflowCount;

    RockerView verticalRockerView;
    RockerView rockerController;
    RockerView ptzController;
    /** The camera command that waits for the user's confirmation. */
    PTZ pendingCmd;
    CalibrationPresenterImpl calibrationPresenter;
    PanoramaDrawer panoramaHelper;
    PspHelper pspController;
    PspHelper downloadManager;
    List<PspPoint> pspList = new ArrayList<>();
    VideoPlayer player;
    PlayState playState;
    QualityPresenter qualityPresenter;
    FirmwareNotifyChecker firmwarePresenter;
    FloatView audioSetting;
    FloatWindowPresenter floatPresenter;
    List<IrRemoteBean> irRemoteBeans = new ArrayList<>();

    ImageView overall;
    View coverOverall;
    View imgOverDraw;
    View overFirstDraw;
    View overallLayout;
    TextView tvPanoLoading;
    TextView tvScale;
    View rockerContainer;
    RelativeLayout directionRl;
    View irControlRl;
    View rlVideoBottom1;
    View rlVideoBottom3;
    View verticalCmdRl;
    RecyclerView pspRecyclerView;
    View tvPspMostTip;
    RelativeLayout pspControlRl;
    View slideGuideRl;
    View pipFloatViewTip;
    View firstTalkTip;
    View currentGuideTip;
    ScrollView videoScroll;
    View sleepRl;
    View openSleepRl;
    View captureThumbRl;
    View rlYun;
    View npsRl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_video, container, false);
        // Fills this fragment's bound fields from the inflated layout through ButterKnife's
        // generated binding; before it they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    public static String getDeviceIdStatic() {
        return deviceId;
    }

    static String getCruiseDeviceId() {
        return deviceId;
    }

    static void setPushMsgEnabled(SpecialVideoFragment fragment, boolean enabled) {
        // Sets only the field; no view changes here.
        fragment.pushMsgEnabled = enabled;
    }

    static void setSleeping(SpecialVideoFragment fragment, boolean sleeping) {
        fragment.sleeping = sleeping;
        // Refreshing right after the write keeps sleepRl in step with the flag.
        fragment.refreshSleepState();
    }

    /** Shows or hides a panel; a bottom panel shown scrolls the page down to it. */
    static void setPanelShown(SpecialVideoFragment fragment, View panel, boolean show, boolean scroll) {
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && scroll) {
            // Posted so the scroll runs after the current pass, once the newly shown panel has
            // been laid out and the bottom includes it.
            fragment.videoScroll.post(new ScrollToBottomRunnable(fragment));
        }
    }

    static void setPanelHidden(SpecialVideoFragment fragment, View panel, boolean hide) {
        // The inverse of setPanelShown's flag: true hides the panel, and no scrolling happens.
        panel.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The activity offers every touch here first; true means the page consumed it. A touch while
     * a guide is up only dismisses the guide.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        // Only the lift of a touch dismisses the guide; down and move events return false and
        // reach the page even while the guide shows.
        if (this.guideShowing && event.getAction() == MotionEvent.ACTION_UP) {
            onClickSlideGuide();
            return true;
        }
        return false;
    }

    @Override
    public void stopPlayback() {
        // Only clears the flag that isPlaying reports.
        this.playing = false;
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    @Override
    public boolean isTalking() {
        return this.talking;
    }

    boolean isPanelShown() {
        return this.panelShown;
    }

    void startVideo() {
        this.playing = true;
    }

    void applyAudioSetting() {
        // Flips on every call; prepareVoiceControl forces it off instead.
        this.audioOn = !this.audioOn;
    }

    void prepareVoiceControl() {
        this.audioOn = false;
    }

    void clickRecord() {
        // Also reached through onDialogConfirmed, so a confirmed dialog flips the same flag.
        this.recording = !this.recording;
    }

    void clickTalk() {
        this.talking = !this.talking;
        // The first-talk tip is hidden on every toggle, so it goes away after the first talk tap.
        this.firstTalkTip.setVisibility(View.GONE);
    }

    void onClickVoice() {
        applyAudioSetting();
    }

    void onClickScreenshot() {
        this.captureThumbRl.setVisibility(View.VISIBLE);
    }

    void onClcikCaptureThumb() {
        this.captureThumbRl.setVisibility(View.GONE);
    }

    void onClickFullscreen() {
        onClickSetLand();
    }

    void onClickSetLand() {
        if (getActivity() != null) {
            // Alternates on each tap: when the inherited orientation is 2 it requests portrait,
            // otherwise landscape.
            getActivity().setRequestedOrientation(this.orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    void onClickLandDirection() {
        toggle(this.directionRl);
    }

    void onClickVideoQuality() {
        // Portrait and landscape quality taps, onClickChangePtzOverall and onClickFace all toggle
        // this same panel.
        toggle(this.verticalCmdRl);
    }

    void onClickLandVideoQuality() {
        toggle(this.verticalCmdRl);
    }

    void onClickAutoPlay() {
        startVideo();
    }

    void OnClickMobilePlay() {
        startVideo();
    }

    void onClcikMobileControl() {
        startVideo();
    }

    void onClickBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    void onClickOfflineRetry() {
        // A retry starts video only for an ONLINE device; a null device is treated as OFFLINE,
        // which showDevStatus turns into a hidden sleep layer.
        if (this.device != null && this.device.getOnlineType() == OnlineType.ONLINE) {
            startVideo();
        } else {
            showDevStatus(this.device == null ? OnlineType.OFFLINE : this.device.getOnlineType());
        }
    }

    void onClickOpenDev() {
        // Goes through setSleeping so the sleep layer hides together with the flag.
        setSleeping(this, false);
    }

    void onClickOpenTip() {
        this.openSleepRl.setVisibility(View.GONE);
    }

    void onClickSleep() {
        setSleeping(this, true);
    }

    void onClcikShade() {
        // Hides the IR, PSP and panorama panels together and clears panelShown for isPanelShown.
        this.irControlRl.setVisibility(View.GONE);
        this.pspControlRl.setVisibility(View.GONE);
        this.overallLayout.setVisibility(View.GONE);
        this.panelShown = false;
    }

    void onClickHistory() {
        turn2MessageActivity();
    }

    void onClickLocalFile() {
        CommonDialog2.create(getContext()).setTitleText(R.string.localfile).setListener(new FileExploreTipListener(this)).show();
    }

    void onClickChangePtzOverall() {
        toggle(this.verticalCmdRl);
    }

    void onClickChangeOverall() {
        toggle(this.overallLayout);
    }

    void onClickOverallDraw() {
        showPanoLoading();
    }

    void onClickOverFirstDraw() {
        // The first-draw placeholder goes away before the loading label appears.
        this.overFirstDraw.setVisibility(View.GONE);
        showPanoLoading();
    }

    void onClickCruise() {
        CommonDialog2.create(getContext()).setTitleText(R.string.open_motion_track_ensure).setListener(new CruiseDialogListener(this)).show();
    }

    void onClickFavoritePositionMenu() {
        toggle(this.pspControlRl);
    }

    void onClickFace() {
        onClickChangePtzOverall();
    }

    void onClickFirstAddPsp() {
        // Set on the first add; both done and close clear it.
        this.pspAdding = true;
    }

    void onClickPspAddDone() {
        this.pspAdding = false;
    }

    void onClcikPspAddClose() {
        this.pspAdding = false;
    }

    void onClickClosePsp() {
        this.pspControlRl.setVisibility(View.GONE);
    }

    void onClickPspCover() {
        this.pspRecyclerView.setVisibility(View.VISIBLE);
    }

    void onClcikPspHelp() {
        // The three PSP tip clicks and onClickPspmostTip all hide this tip again.
        this.tvPspMostTip.setVisibility(View.VISIBLE);
    }

    void onClickPspTip1() {
        this.tvPspMostTip.setVisibility(View.GONE);
    }

    void onClickPspTip2() {
        this.tvPspMostTip.setVisibility(View.GONE);
    }

    void onClickPspTip3() {
        this.tvPspMostTip.setVisibility(View.GONE);
    }

    void onClickPspmostTip() {
        this.tvPspMostTip.setVisibility(View.GONE);
    }

    void onClickIR() {
        // Eight click methods below show or hide this one IR panel.
        this.irControlRl.setVisibility(View.VISIBLE);
    }

    void onClcikFirstAddIR() {
        this.irControlRl.setVisibility(View.VISIBLE);
    }

    void onClickIRAddDone() {
        this.irControlRl.setVisibility(View.GONE);
    }

    void onClickIRAddClose() {
        this.irControlRl.setVisibility(View.GONE);
    }

    void onClickDoneIR() {
        this.irControlRl.setVisibility(View.GONE);
    }

    void onClickCloseIR() {
        this.irControlRl.setVisibility(View.GONE);
    }

    void onClickIRGuide() {
        this.irControlRl.setVisibility(View.VISIBLE);
    }

    void onClickIrHelp() {
        this.irControlRl.setVisibility(View.VISIBLE);
    }

    void onClickSlideGuide() {
        this.slideGuideRl.setVisibility(View.GONE);
        // Clearing the flag stops handleTouchEvent from consuming further touches.
        this.guideShowing = false;
    }

    void onDismissRlYun() {
        this.rlYun.setVisibility(View.GONE);
    }

    void onClickCloudJump() {
        if (getActivity() != null && this.device != null) {
            // Needs both an activity and a device; without either the tap does nothing.
            OrderDetailWebViewActivity.start(getActivity(), this.device.getDeviceId(), ServiceType.IPCAM, this.device.getAlias(),
                    ProductTypeMapper.toProductTypes(this.device.getDeviceType()), false, 0, true);
        }
    }

    void toCustomerService() {
        if (getActivity() != null) {
            CustomerServiceWebViewActivity.start(getActivity());
        }
    }

    void toFloatWindow() {
        // The tip goes away before the task moves to the back.
        this.pipFloatViewTip.setVisibility(View.GONE);
        if (getActivity() != null) {
            getActivity().moveTaskToBack(true);
        }
    }

    void turn2MessageActivity() {
        if (getActivity() != null) {
            getActivity().startActivity(new Intent(getActivity(), com.zendanor.video.message.MsgPicActivity.class));
        }
    }

    void onClickDecorate() {
        toCustomerService();
    }

    void onClickNps() {
        this.npsRl.setVisibility(View.VISIBLE);
    }

    void onClickNpsNow() {
        this.npsRl.setVisibility(View.GONE);
    }

    void onClickNpsLater() {
        this.npsRl.setVisibility(View.GONE);
    }

    void onCalibrationFinished() {
        this.hasControlPermission = true;
    }

    void handleOnlineTypeError(OnlineType onlineType) {
        showDevStatus(onlineType);
    }

    void showDevStatus(OnlineType onlineType) {
        // Only SLEEP shows the sleep layer; every other state, OFFLINE included, hides it.
        this.sleepRl.setVisibility(onlineType == OnlineType.SLEEP ? View.VISIBLE : View.GONE);
    }

    void resetPtzState() {
        this.currentScale = 1F;
        this.tvScale.setVisibility(View.GONE);
    }

    void scrollPano(int x, int y) {
        // Only x moves the cover.
        this.coverOverall.setX(x);
    }

    void showPanoLoading() {
        this.tvPanoLoading.setVisibility(View.VISIBLE);
        // The text is set on every call, so any earlier text is replaced.
        this.tvPanoLoading.setText(R.string.pano_moving);
    }

    void hideDrawProgress() {
        this.tvPanoLoading.setVisibility(View.GONE);
    }

    void stopPanoramaDrawing() {
        hideDrawProgress();
    }

    void setPlaceholderVisible(boolean visible) {
        this.overFirstDraw.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showPanoramaEmptyView(boolean empty) {
        setPlaceholderVisible(empty);
    }

    void refreshSleepState() {
        this.sleepRl.setVisibility(this.sleeping ? View.VISIBLE : View.GONE);
    }

    void refreshCloudState(CloudState cloudState) {
        this.cloudState = cloudState;
        // The banner shows for every state other than OPENED, null included.
        this.rlYun.setVisibility(cloudState == CloudState.OPENED ? View.GONE : View.VISIBLE);
    }

    void setCmdEnabled(boolean enabled) {
        // On a ViewGroup setEnabled changes only the group itself, not its child views.
        this.verticalCmdRl.setEnabled(enabled);
    }

    void onTipConfirmed() {
        this.currentGuideTip.setVisibility(View.GONE);
    }

    void onDialogConfirmed() {
        clickRecord();
    }

    void onConfirmDialogOk() {
        clickTalk();
    }

    void confirmAction() {
        stopPlayback();
    }

    private static void toggle(View panel) {
        // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE; a visible panel becomes GONE.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
