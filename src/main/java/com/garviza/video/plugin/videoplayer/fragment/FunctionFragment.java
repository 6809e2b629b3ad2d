/*
 * Runs the function area under a live camera video. It covers the screenshot, talk, record,
 * message, history, cruise and favorite-position entries, a rocker that steers the camera, and a
 * collapsible panel of saved preset (PSP) positions. Clicks are checked, some are throttled, and
 * then they are forwarded to the FunctionListener that the host sets. The host must call
 * onDeviceReady after onCreateView: that loads the device, builds the rocker handler and PSP
 * adapter, and requests the preset list, which arrives through the PspView callbacks that refill
 * the shared pspPoints list. Adding a preset takes two steps: the add click stores a time-based
 * id, and a later EventBus message with an image path opens the naming dialog for that id.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoFourActivity;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDActivity;
import com.garviza.video.plugin.devicecompat.DeviceModelCodes;
import com.garviza.video.plugin.c314.fragment.psp2.PspContract;
import com.garviza.video.plugin.c314.fragment.psp.presenter.PspPresenter;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.garviza.video.plugin.c314.presenter.FloatViewCallback;
import com.garviza.video.plugin.c314.presenter.FragmentPresenter;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.PspAdapter;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenter;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenterImpl;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.util.DensityUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends BaseVideoFragment2 implements PspContract.PspView, FloatViewCallback {
    static final String TAG = "FunctionFragment";
    private static final int SCREENSHOT_INTERVAL_MS = 1000; // 截图时间间隔
    /**
     * Start and end heights for the value animators that expand or collapse the PSP panel and
     * resize the direction area. They are passed as raw ints to the update listeners that apply
     * them.
     */
    private final static int PSP_PANEL_HEIGHT = 330;
    private final static int PSP_CONTROL_HEIGHT = 310;
    private final static int DIRECTION_PANEL_HEIGHT = 195;

    @BindView(R.id.btn_screenshot)
    ImageView btnScreenShot;
    @BindView(R.id.btn_talk)
    ImageView btnTalk;
    @BindView(R.id.direction_control_vertical_rockerview)
    RockerView verticalRockerView;

    @BindView(R.id.rl_face)
    RelativeLayout rlFace;
    @BindView(R.id.rl_msg)
    RelativeLayout msgRl;
    @BindView(R.id.rl_history)
    RelativeLayout historyRl;
    @BindView(R.id.rl_talk_bg)
    RelativeLayout talkRlBg;
    @BindView(R.id.rl_screenshot)
    RelativeLayout screenShotRl;
    @BindView(R.id.rl_talk)
    RelativeLayout talkRl;
    @BindView(R.id.rl_record_bg)
    RelativeLayout recordRlBg;
    @BindView(R.id.rl_record)
    RelativeLayout recordRl;
    @BindView(R.id.favoritePositionMenu)
    RelativeLayout favoritePositionMenu;
    @BindView(R.id.tv_psp)
    TextView tvPsp;
    @BindView(R.id.btn_psp)
    ImageView btnPsp;
    @BindView(R.id.tv_cruise)
    TextView tvCruise;

    @BindView(R.id.btn_cruise)
    ImageView btnCruise;
    @BindView(R.id.rl_cruise)
    RelativeLayout cruiseRl;
    @BindView(R.id.special_psp_control_layout)
    RelativeLayout pspControlRl;
    @BindView(R.id.psp_recycler_view)
    RecyclerView pspRecyclerView;
    @BindView(R.id.psp_tip1)
    TextView tvPspTip1;
    @BindView(R.id.psp_tip2)
    TextView tvPspTip2;
    @BindView(R.id.tv_psp_most_tip)
    TextView tvPspMostTip;
    @BindView(R.id.psp_tip3)
    TextView tvPspTip3;

    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.layout_direction)
    RelativeLayout directionRl;
    @BindView(R.id.rl_add_psp)
    RelativeLayout pspFirstAdd;
    private PspAdapter pspAdapter;
    /**
     * Set only at the end of onDeviceReady. onResume checks it so that refreshPspButtons never
     * reads a device that has not been loaded.
     */
    boolean deviceReady = false;
    @BindView(R.id.layout_overall)
    LinearLayout overallLayout;

    public boolean sdCardEnabled = true;
    public boolean cloudEnabled = true;

    /**
     * 父容器
     */
    @BindView(R.id.ri_video_scroll)
    ScrollView videoScroll;
    @BindView(R.id.btn_record)
    ImageView btnRecord;
    @BindView(R.id.rl_video_bottom_1)
    View rlVideoBottom1;
    @BindView(R.id.rl_video_bottom_3)
    View rlVideoBottom3;
    @BindView(R.id.rl_video_bottom)
    RelativeLayout rlVideoBottom;
    /**
     * These three flags are handed unchanged to SpecialCloudAndSDActivity by openCloudAndSd.
     * Nothing in this class writes them after initialization.
     */
    public boolean cloudFlagOne = true;

    public boolean cloudFlagTwo = true;

    public boolean cloudFlagThree = true;

    /**
     * Backing list for pspAdapter. showPspList clears and refills this same list object in place
     * before notifying the adapter, so the field must not be reassigned.
     */
    ArrayList<PspPoint> pspPoints = new ArrayList<>();

    FragmentPresenter pspController;
    FunctionListener functionListener;

    /**
     * Id of the preset currently being added. onClickFirstAddPsp writes it and onMessageEvent
     * reads it when the captured image arrives.
     */
    int pspId;
    long rockerStartTime;
    boolean addingPsp;
    boolean addPspCancelled;
    private long lastRecordClickTime = 0;
    ActionDialog pspGuideDialog = null;
    PspContract.PspCallback pspPresenter;
    private long lastScreenshotClickTime = 0;
    Handler handler = new Handler();
    /**
     * Built when the fragment is constructed. The calibration requests started from the tip clicks
     * report their state through CalibrationStateListener, which holds this fragment.
     */
    CalibrationPresenter pspSettingPresenter = new CalibrationPresenterImpl(
            new CalibrationStateListener(this));
    long lastClickTime = 0;
    SetPspDialog pspDialog = null;

    /**
     * Called from onCreateView right after ButterKnife binding, so every view used here is already
     * bound. It ends by disabling all controls; they stay disabled until a caller passes true to
     * setBtnEnable.
     */
    private void initView() {
        Log.d(TAG, "initView");
        if (VelravikApplication.isFenraVioFlavor()) {
            msgRl.setVisibility(View.GONE);
        }
        int h;
        if (VelravikApplication.isFenraVioFlavor()) {
            h = 3;
        } else {
            h = 4;
        }
        // Splits the screen width, minus 32 dp, into equal columns: 3 in the FenraVio flavor, where
        // the message entry is hidden, and 4 otherwise. For example, 1080 px with 32 dp = 96 px
        // gives (1080 - 96) / 4 = 246 px, or 328 px with 3 columns.
        int w = (com.velravik.player.DensityUtil.getScreenWidth(getContext()) - com.velravik.player.DensityUtil.dpToPx(activity, 32)) / h;
        // One params object is shared by the four entries, so they all get the same width and fill
        // the parent's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        screenShotRl.setLayoutParams(params);
        talkRlBg.setLayoutParams(params);
        recordRlBg.setLayoutParams(params);
        msgRl.setLayoutParams(params);
        if (VelravikApplication.isHuaweiFlavor() && ProductFeature.get()
                .isShareDevice()) { // 华为的分享设备，底部未有历史录像，收藏，抓拍入口
            historyRl.setVisibility(View.GONE);
            favoritePositionMenu.setVisibility(View.GONE);
            rlFace.setVisibility(View.GONE);
            cruiseRl.setVisibility(View.GONE);
        }
        VelravikApplication.isFenraVioFlavor();
        // Controls start disabled because no device state is known yet.
        setBtnEnable(false);

    }


    /**
     * Returns 0 until the bottom layout has been measured and laid out.
     */
    public int getBottomHeight() {
        return rlVideoBottom.getHeight();
    }


    /**
     * Clicks within 2000 ms of the last recorded start are rejected with a toast. Only a start
     * updates the timestamp. For example, a start at t=0 makes a stop at t=1500 ms rejected and a
     * stop at t=2500 ms accepted; that stop leaves the timestamp at 0, so a new start at t=2600 ms
     * is also accepted.
     */
    @OnClick(R.id.rl_record)
    void clickRecord() {
        Log.d(TAG, "clickRecord()");
        if (functionListener != null) {
            if (System.currentTimeMillis() - lastRecordClickTime < 2000) {
                ToastUtil.showShortToast(BaseApplication.context, R.string.please_slow);
                return;
            } else {
                if (!functionListener.isRecording()) {
                    //只有开始的时候才会更新这个时间,避免有人乱点
                    lastRecordClickTime = System.currentTimeMillis();
                }
            }
            functionListener.toggleRecord();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * Always asks for talk to begin. Ending talk and updating the button state happen through
     * setTalkState.
     */
    @OnClick(R.id.rl_talk)
    public void clickTalk() {
        Log.d(TAG, "clickTalk()");
        if (functionListener != null) {
            functionListener.setTalk(true);
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * Hides the same four entries that initView hides for a shared device in the isHuaweiFlavor
     * build.
     */
    public void hideRestrictedEntries() {
        historyRl.setVisibility(View.GONE);
        favoritePositionMenu.setVisibility(View.GONE);
        rlFace.setVisibility(View.GONE);
        cruiseRl.setVisibility(View.GONE);
    }

    /**
     * Moves rlVideoBottom1 up by 115 dp and rlVideoBottom3 down by 60 dp over 200 ms, then grows
     * the PSP panel. The visibility of each moved view is decided by ViewVisibilityListener, which
     * is given shouldShow=false.
     */
    public void showPspPanel() {
        animateBottomPanel(rlVideoBottom1, false, false);
        animateBottomPanel(rlVideoBottom3, false, true);
        animatePspPanelIn(pspControlRl, true);
    }

    @OnClick(R.id.rl_cruise)
    void onClickCruise() {
        Log.d(TAG, "onClickCruise()");
        if (functionListener != null) {
            functionListener.startCruise();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * The PSP panel opens even when no listener is set, because showPspPanel runs outside the null
     * check.
     */
    @OnClick(R.id.favoritePositionMenu)
    void onClickFavoritePositionMenu() {
        Log.d(TAG, "onClickFavoritePositionMenu()");
        if (functionListener != null) {
            functionListener.openFavorite();
        } else {
            Log.e(TAG, "function is null");
        }
        showPspPanel();
    }


    /**
     * Throttled to one accepted click per SCREENSHOT_INTERVAL_MS. The timestamp is updated before
     * the listener check, so a rejected-for-null click still starts a new 1000 ms window.
     */
    @OnClick(R.id.rl_screenshot)
    void onClickScreenshot() {
        Log.d(TAG, "onClickScreenshot()");
        if (System.currentTimeMillis() - lastScreenshotClickTime < SCREENSHOT_INTERVAL_MS) {
            ToastUtil.showShortToast(BaseApplication.context, R.string.please_slow);
            return;
        }
        lastScreenshotClickTime = System.currentTimeMillis();
        if (functionListener != null) {
            functionListener.takeScreenshot();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    public void setRecordingSelected() {
        recordRl.setSelected(true);
        btnRecord.setSelected(true);
    }

    public void clearRecordingSelected() {
        recordRl.setSelected(false);
        btnRecord.setSelected(false);
    }

    /**
     * Opening is refused with a toast while the global DeviceHelper calibrating flag is set.
     * setCalibratingBtnEnable is what sets that flag.
     */
    public void openTimingCruise() {
        if (DeviceHelper.isCalibrating()) {
            ToastUtil.showToast(getActivity(), R.string.setting_pan_tilt_calibrating_calibrating);
        } else {
            TimingCruiseActivity.start(getActivity(), sSavedPath);
        }
    }

    public void openSpecialVideo() {
        SpecialVideoFourActivity.start(activity);
    }


    public void openCloudAndSd() {
        SpecialCloudAndSDActivity.launchWithSources(getActivity(), sSavedPath, cloudFlagOne, cloudFlagThree, cloudFlagTwo);
    }

    public void openLocalFiles() {
        FileExplore.open(getActivity());
    }

    public boolean isDzDevice() {
        return DeviceModelCodes.isHq3Model();
    }


    @OnClick(R.id.rl_msg)
    public void turn2MessageActivity() {
        Log.d(TAG, "turn2MessageActivity()");
        if (functionListener != null) {
            functionListener.openMessage();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * Unlike the other entries, this one logs nothing and silently ignores a missing listener.
     */
    @OnClick(2131297418)
    void onClickHistory() {
        if (functionListener != null) {
            functionListener.openHistory();
        }
    }

    /**
     * Bound to the image inside the screenshot entry. Unlike onClickScreenshot it applies no time
     * throttle and calls takePhoto instead of takeScreenshot.
     */
    @OnClick(R.id.btn_screenshot)
    void onClickPhoto() {
        Log.d(TAG, "onClickPhoto()");
        if (functionListener != null) {
            functionListener.takePhoto();
        } else {
            Log.e(TAG, "function is null");
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice, and onCreateView can run again for the same instance. pspPresenter is created here,
     * so onDeviceReady must come after onCreateView.
     */
    private void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pspPresenter = new PspPresenter(this);
    }

    /**
     * Builds HTML strings that color part of each tip with a fixed highlight color and renders
     * them through Html.fromHtml. Dz01 devices get the most-tip and tip3 texts; all other models
     * get tip1 and tip2. initPspList runs first, so the adapter exists once the preset list
     * arrives.
     */
    private void initPspTips() {
        initPspList();
        String pspMostTips, pspTip;
        String pspTip1, pspTip2, pspTip3;
        if (DeviceModelCodes.isDz01Model()) {
            pspMostTips = "<font color=\"#0A59F7\">" + activity.getString(R.string.ptz_calibration) + "</font>" + activity.getString(R.string.add_psp_most_tip);
            pspTip3 = activity.getString(R.string.add_ptz_pre_1) + "<font color=\"#0A59F7\">" + activity.getString(R.string.ptz_calibration) + "</font>" + activity.getString(R.string.add_ptz_pre_2);
            tvPspMostTip.setText(Html.fromHtml(pspMostTips));
            tvPspTip3.setText(Html.fromHtml(pspTip3));
        } else {
            pspTip1 = "<font color=\"#0A59F7\">" + activity.getString(R.string.psp_point) + "</font>";
            pspTip1 = activity.getString(R.string.special_add_psp_tip) + pspTip1;
            pspTip2 = "<font color=\"#0A59F7\">" + activity.getString(R.string.timing_cruise) + "</font>";
            pspTip2 = activity.getString(R.string.special_add_psp_tip2) + pspTip2 + activity.getString(R.string.special_add_psp_tip3);
            tvPspTip1.setText(Html.fromHtml(pspTip1));
            tvPspTip2.setText(Html.fromHtml(pspTip2));
        }
    }

    private void initPspList() {
        boolean isOwnerDevice = ProductFeature.get().isOwnerDevice();
        pspAdapter = new PspAdapter(activity, pspPoints, isOwnerDevice);
        pspAdapter.setListener(new PspSelectionListener(this));
        // Lays the presets out as a grid of 3 columns.
        pspRecyclerView.setLayoutManager(new NonScrollingGridLayoutManager(this, getActivity(), 3));
        pspRecyclerView.setAdapter(pspAdapter);
    }

    /**
     * Only disables controls, when the device is asleep or offline; it never enables them. Any
     * other online type leaves the current enabled state unchanged.
     */
    private void refreshPspButtons() {
        if (device.getOnlineType() == OnlineType.SLEEP || device.getOnlineType() == OnlineType.OFFLINE) {
            setBtnEnable(false);
        }
    }

    /**
     * Each call replaces pspController with a new FragmentPresenter and installs a new
     * RockerListener carrying the calibrating flag. setCalibratingBtnEnable calls it again so the
     * rocker matches the new state. The rocker reports on direction state changes, using four
     * directions rotated by 45 degrees.
     */
    private void setupRockerView(final boolean isCalibrating) {
        pspController = new FragmentPresenter(this);
        verticalRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        verticalRockerView.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45, new RockerListener(this, isCalibrating));
    }

    /**
     * device must be loaded first because the rocker presenter and the PSP request use it.
     * initPspTips creates pspAdapter, which showPspList needs when the requested list arrives.
     * deviceReady is set last so onResume only refreshes after this has run.
     */
    public void onDeviceReady() {
        device = DeviceCache.getInstance().getDevice(sSavedPath);
        setupRockerView(false);
        initPspTips();
        pspPresenter.onPspCalled(device, 1);
        deviceReady = true;
        // Runs only after deviceReady is true, so the same check that onResume repeats later works
        // from this first call too.
        refreshPspButtons();

    }

    /**
     * The dialog cannot be cancelled by back or outside touches; it closes through its positive
     * button. It is kept in pspGuideDialog so that a switch to landscape can dismiss it.
     */
    @OnClick(R.id.btn_psp)
    void onClcikPspHelp() {
        pspGuideDialog = ActionDialog.create(getContext()).setCancelable(false).setIcon(R.drawable.psp_guide_tip).setPositiveText(R.string.know).setMessage(R.string.psp_guide_detail).setTitle(R.string.psp_guide).setListener(new ActionDialogDismissListener(this));
        pspGuideDialog.show();
    }

    /**
     * 关闭P/S/P
     */
    @OnClick(R.id.special_psp_control_close)
    void onClickClosePsp() {
        Log.d(TAG, "onClickClosePsp");
        if (isDzDevice()) {
            animatePanelSlide(overallLayout, true, false);
        }
        animatePanelSlide(rlVideoBottom1, true, false);
        animatePanelSlide(rlVideoBottom3, true, true);
        animatePspPanelOut(pspControlRl, false);
        com.fenravio.libijkplayer.DeviceCommands.changeDeviceDirection(device.getDeviceId(), PTZ.UNLOCK, false);
    }

    /**
     * 云台校准
     */
    @OnClick(R.id.tv_psp_most_tip)
    void onClickPspmostTip() {
        Log.d(TAG, "onClickPspmostTip(),isDz : " + DeviceModelCodes.isDz01Model());
        if (DeviceModelCodes.isDz01Model()) {
            showLoading2();
            pspSettingPresenter.startCalibration(sSavedPath);
        }
    }

    /**
     * Returns early while a naming dialog is showing. Otherwise it resets the add flags and
     * derives the id from whole seconds of the current time; for example 12,345,678 ms gives
     * 12,345. Two adds in the same second therefore produce the same id.
     */
    @OnClick(R.id.rl_add_psp)
    void onClickFirstAddPsp() {
        if (pspDialog != null && pspDialog.isShowing()) {
            Log.w(TAG, "dialog is showing");
            return;
        }
        addingPsp = true;
        addPspCancelled = false;
        pspId = (int) (System.currentTimeMillis() / 1000);
        if (functionListener != null) {
            functionListener.addPsp(pspId);
        }
        Log.i("Often watch position", "onClickFirstAddPsp");
    }

    /**
     * Starts calibration on every model. The loading view is shown first and stays up until the
     * calibration callback reacts.
     */
    @OnClick(R.id.psp_tip3)
    void onClickPspTip3() {
        showLoading2();
        pspSettingPresenter.startCalibration(sSavedPath);
    }

    /**
     * true means calibrating, which setCalibratingBtnEnable turns into disabled cruise and
     * favorite entries.
     */
    @Override
    public void onStatusChanged(Boolean isCalibrating) {
        setCalibratingBtnEnable(isCalibrating);
    }

    /**
     * Acts only when the orientation really changes from the stored orientation field, so repeated
     * callbacks with the same value do nothing. Landscape hides the function row and dismisses
     * both PSP dialogs. Any orientation change closes the adapter's edit popup.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged,mOrientation=" + orientation + ",newConfig = " + newConfig.orientation);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                llFunction.setVisibility(View.GONE);
                if (pspGuideDialog != null && pspGuideDialog.isShowing()) {
                    pspGuideDialog.dismiss();
                }
                if (pspDialog != null && pspDialog.isShowing()) {
                    pspDialog.dismiss();
                }
            } else {
                llFunction.setVisibility(View.VISIBLE);
            }
            if (pspAdapter != null && pspAdapter.isEditPopupShowing()) {
                pspAdapter.dismissEditPopupWindow();
            }
        }
    }

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void showNotTurnTip() {
        ToastUtil.showToast(BaseApplication.context, R.string.not_turn);
    }

    /**
     * Builds a 300 ms slide back into place. It starts 60 dp below for true and 115 dp above for
     * false (positive Y is downward) and ends at the view's own position.
     */
    public TranslateAnimation setNotified(boolean isUp) {
        float offSetPx = isUp ? DensityUtil.dpToPx(getContext(), 60.0f) : -DensityUtil.dpToPx(getContext(), 115.0f);
        TranslateAnimation animation = new TranslateAnimation(0, 0, offSetPx, 0);
        animation.setDuration(300);
        return animation;
    }

    /**
     * The reverse of setNotified, but 200 ms long: it moves from the view's position to 60 dp down
     * for true or 115 dp up for false. A TranslateAnimation only moves what is drawn, so the
     * layout stays where it was.
     */
    public TranslateAnimation createBottomTranslate(boolean isUp) {
        float offSetPx = isUp ? DensityUtil.dpToPx(getContext(), 60.0f) : -DensityUtil.dpToPx(getContext(), 115.0f);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offSetPx);
        animation.setDuration(200);
        return animation;
    }

    public void onPspPlaceholder() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        LayoutInflater infalter = LayoutInflater.from(activity);
        // Inflated with the activity's inflater and no parent. Binding must come before
        // initEventBus and initView because both use the bound views.
        View view = infalter.inflate(R.layout.hq_fragment_function, null);
        ButterKnife.bind(this, view);
        initEventBus();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deviceReady) {
            refreshPspButtons();
        }
    }

    /**
     * Sets both the enabled state and the alpha (1.0 enabled, 0.5 disabled) of the main controls.
     * While DeviceHelper reports calibrating, the favorite entry stays disabled even for true,
     * though its alpha still follows able.
     */
    public void setBtnEnable(boolean able) {
        Log.i(TAG, "setBtnEnable able : " + able);
        screenShotRl.setEnabled(able);
        talkRl.setEnabled(able);
        recordRl.setEnabled(able);
        if (DeviceHelper.isCalibrating()) {
            favoritePositionMenu.setEnabled(false);
        } else {
            favoritePositionMenu.setEnabled(able);
        }
        tvPsp.setEnabled(able);
        verticalRockerView.setEnabled(able);
        verticalRockerView.setAlpha(able ? 1.0f : 0.5f);
        favoritePositionMenu.setAlpha(able ? 1.0f : 0.5f);
        btnScreenShot.setAlpha(able ? 1.0f : 0.5f);
        btnTalk.setAlpha(able ? 1.0f : 0.5f);
        btnRecord.setAlpha(able ? 1.0f : 0.5f);
        btnPsp.setAlpha(able ? 1.0f : 0.5f);
        tvPsp.setAlpha(able ? 1.0f : 0.5f);
        cruiseRl.setAlpha(able ? 1.0f : 0.5f);
        cruiseRl.setEnabled(able);

    }

    /**
     * Inverted logic: true means calibration is running, so cruise and favorite are disabled and
     * dimmed. It also stores the global calibrating flag that setBtnEnable and openTimingCruise
     * read, then rebuilds the rocker with that flag.
     */
    public void setCalibratingBtnEnable(boolean able) {
        Log.i(TAG, "setCalibratingBtnEnable able : " + able);
        cruiseRl.setEnabled(!able);
        favoritePositionMenu.setEnabled(!able);
        favoritePositionMenu.setAlpha(able ? 0.5f : 1.0f);
        btnCruise.setAlpha(able ? 0.5f : 1.0f);
        tvCruise.setAlpha(able ? 0.5f : 1.0f);
        cruiseRl.setAlpha(able ? 0.5f : 1.0f);
        DeviceHelper.setCalibrating(able);
        setupRockerView(able);
    }

    /**
     * Marks the talk entry as selected or not and always leaves it enabled.
     */
    public void setCalibrating(boolean setting) {
        setTalkState(setting, true);
    }

    public void refreshPspAdapter() {
        if (pspAdapter != null) {
            pspAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventBus; after this no more events reach
        // onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so dialogs can be created here. Only command 500000 is
     * handled. The new preset uses the id stored by onClickFirstAddPsp. The event data is cast to
     * String as the image path and loaded after the dialog is shown; data of another type would
     * throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusInfo event) {
        Log.d(TAG, "onMessageEvent()" + event.getCmd());
        if (event.getCmd() == 500000) {
            Log.i(TAG, "Click the screenshot isSetPsp is true");
            Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
            psp_pspInfo.setPsp_id(pspId);
            psp_pspInfo.setIs_set(true);
            if (pspDialog != null && pspDialog.isShowing()) {
                Log.w(TAG, "dialog is showing");
                return;
            }
            pspDialog = SetPspDialog.create(getActivity()).setListener(new PspNameInputCallback(this, psp_pspInfo, event));
            pspDialog.show();
            pspDialog.loadImage((String) event.getData());

        }
    }

    /**
     * @see PspContract.PspView#showPspList(List)
     */
    @Override
    public void showPspList(List<Psp_PspInfo> pspList) {
        // pspAdapter must already exist, which requires onDeviceReady to have run. The list is
        // rebuilt in sorted order using PspPoint's own ordering.
        Log.e(TAG, "onGetPspPoint :  " + pspList.size());
        long start = System.currentTimeMillis();
        pspPoints.clear();
        for (Psp_PspInfo pspItem : pspList) {
            PspPoint pspPoint = new PspPoint();
            pspPoint.setPsp_pspInfo(pspItem);
            pspPoints.add(pspPoint);
        }
        Collections.sort(pspPoints);
        // With 1 to 5 presets, one extra entry with an empty name is appended at the end. For
        // example, 3 presets give 4 entries and 6 presets give 6. An empty list gets no extra
        // entry and shows the first-add layout instead.
        if (pspPoints.size() > 0 && pspPoints.size() < 6) {
            PspPoint pspPoint = new PspPoint();
            Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
            psp_pspInfo.setPsp_name("");
            pspPoint.setPsp_pspInfo(psp_pspInfo);
            pspPoints.add(pspPoint);
        }
        if (pspPoints.size() != 0) {
            pspFirstAdd.setVisibility(View.GONE);
            pspRecyclerView.setVisibility(View.VISIBLE);
            tvPspMostTip.setVisibility(View.VISIBLE);
            // In the isHuaweiFlavor build, reports the time spent building the list and the final
            // entry count, placeholder included, or reports the empty case.
            if (VelravikApplication.isHuaweiFlavor()) {
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007",
                                1, System.currentTimeMillis() - start,"1 " +pspPoints.size());
            }
        } else {
            pspFirstAdd.setVisibility(View.VISIBLE);
            pspRecyclerView.setVisibility(View.GONE);
            tvPspMostTip.setVisibility(View.GONE);
            if (VelravikApplication.isHuaweiFlavor()) {
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007",
                                0, System.currentTimeMillis() - start,"0");
            }
        }
        Log.i(TAG, "pspAdapter onGetPspPoint  ");
        pspAdapter.notifyDataSetChanged();


    }

    @Override
    public void showResult(int code, String msg) {

    }

    /**
     * The first result for the current account sets that account's psptip3 preference to 1; later
     * calls leave it unchanged. The list is requested again unless a delete succeeded or a set
     * succeeded without a call. For example, set=false reloads, set=true with call=true reloads,
     * and set=true with call=false does not.
     */
    @Override
    public void showPspState(boolean setPspSuccess, boolean callPspSuccess, boolean deletePspSuccess) {
        Log.e(TAG, "onSetPspSuccess :  ");
        if (PreferenceStore.getInstance(VelravikApplication.getInstance())
                .getInt2(UserCache.getCache().getUser().getAccountName()
                        + "psptip3", 0) == 0) {
            PreferenceStore.getInstance(VelravikApplication.getInstance())
                    .putInt2(UserCache.getCache().getUser().getAccountName()
                            + "psptip3", 1);
        }
        if (!deletePspSuccess && (!setPspSuccess || callPspSuccess)) {
            pspPresenter.onPspCalled(device, 1);
        }
    }

    /**
     * In the isHuaweiFlavor build, reports the time elapsed since the application's last sync
     * time. The path argument is not used.
     */
    @Override
    public void showPspImage(String path) {
        Log.e("IPspView", "onPspError :  ");
        long end = System.currentTimeMillis() - VelravikApplication.getInstance().getLastSyncTime();
        if (VelravikApplication.isHuaweiFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007",
                            1, end,"-60001");
        }
    }

    @Override
    public void refreshView() {
        Log.d("IPspView", "onCallPspCucess :  ");
    }

    /**
     * @see PspContract.PspView#showVisitPoints(List)
     */
    @Override
    public void showVisitPoints(List<VisitPoint> list) {
        Log.e("IPspView", "onGetPspFromServer :  ");
        Log.i(TAG, "pspAdapter onGetPspFromServer  ");
        pspAdapter.setVisitPoints(list);
        pspAdapter.notifyDataSetChanged();
    }

    /**
     * SUSPEND and SLEEP share the closing message; every other type, OFFLINE included, gets the
     * general offline tip.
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

    /**
     * The enabled state and the alpha follow enabled, and the selected state follows talking, so
     * the button can show talking while disabled.
     */
    public void setTalkState(boolean talking, boolean enabled) {
        talkRl.setEnabled(enabled);
        talkRl.setAlpha(enabled ? 1.0f : 0.5f);
        btnTalk.setSelected(talking);
        talkRl.setSelected(talking);
    }

    private void animateBottomPanel(final View bottomPanel, final boolean shouldShow, boolean isDown) {
        TranslateAnimation animation = createBottomTranslate(isDown);
        bottomPanel.startAnimation(animation);
        animation.setAnimationListener(new ViewVisibilityListener(this, bottomPanel, shouldShow));
    }

    /**
     * Collapses the PSP panel height from 330 to 0 while the direction area grows from 195 to 310,
     * both linear over 300 ms and started together. PspPanelOutListener receives the end of the
     * collapse. Both parameters are unused.
     */
    private void animatePspPanelOut(final View pspControl, final boolean isSettingCheck) {
        ValueAnimator heightAnimator = new ValueAnimator();
        heightAnimator.setIntValues(PSP_PANEL_HEIGHT, 0);
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.addUpdateListener(new PspControlHeightAnimator(this));
        heightAnimator.addListener(new PspPanelOutListener(this));
        ValueAnimator directionHeightAnimator = ValueAnimator.ofInt(DIRECTION_PANEL_HEIGHT, PSP_CONTROL_HEIGHT);
        directionHeightAnimator.setDuration(300);
        directionHeightAnimator.setInterpolator(new LinearInterpolator());
        directionHeightAnimator.addUpdateListener(new DirectionHeightAnimator(this));
        directionHeightAnimator.start();
        heightAnimator.start();
    }

    /**
     * Makes the panel visible at its current height and hides the grid, which
     * PspListAnimatorListener is given to handle. Height then goes from 0 to 330 while the
     * direction area shrinks from 310 to 195. Both animators start 50 ms later through the
     * handler, not straight away.
     */
    private void animatePspPanelIn(View pspControl, boolean moveLeft) {
        pspControlRl.setVisibility(View.VISIBLE);
        pspRecyclerView.setVisibility(View.INVISIBLE);
        final ValueAnimator pspControlHeightAnimator = new ValueAnimator();
        pspControlHeightAnimator.setIntValues(0, PSP_PANEL_HEIGHT);
        pspControlHeightAnimator.setDuration(300);
        pspControlHeightAnimator.setInterpolator(new LinearInterpolator());
        pspControlHeightAnimator.addUpdateListener(new PspControlHeightUpdater(this));
        pspControlHeightAnimator.addListener(new PspListAnimatorListener(this));
        ValueAnimator directionHeightAnimator = ValueAnimator.ofInt(PSP_CONTROL_HEIGHT, DIRECTION_PANEL_HEIGHT);
        directionHeightAnimator.setDuration(300);
        directionHeightAnimator.setInterpolator(new LinearInterpolator());
        directionHeightAnimator.addUpdateListener(new DirectionHeightUpdater(this));
        handler.postDelayed(new AnimatorStartRunnable(this, directionHeightAnimator, pspControlHeightAnimator), 50);
    }

    /**
     * Uses the 300 ms slide-into-place animation. FadeVisibilityListener is given shouldDisappear
     * to decide the view's visibility when it runs.
     */
    private void animatePanelSlide(View control, boolean shouldDisappear, boolean isDown) {
        TranslateAnimation animation = setNotified(isDown);
        control.startAnimation(animation);
        animation.setAnimationListener(new FadeVisibilityListener(this, control, shouldDisappear));
    }

    public void setFunctionListener(FunctionListener functionListener) {
        this.functionListener = functionListener;

    }

    /**
     * && binds tighter than ||, so history appears when both cloudbuy and cloudlist are true, or
     * when cloudflag alone is true. For example, cloudbuy=true, cloudlist=false and
     * cloudflag=false leave it as it was. This method never hides history.
     */
    @Override
    public void updateFlags(boolean showcontrol, boolean cloudbuy, boolean cloudlist, boolean sdcard, boolean cloudflag) {
        super.updateFlags(showcontrol, cloudbuy, cloudlist, sdcard, cloudflag);
        verticalRockerView.setHasControlPermission(showcontrol);
        if (cloudbuy&&cloudlist || cloudflag) {
            historyRl.setVisibility(View.VISIBLE);
        }
    }

}
