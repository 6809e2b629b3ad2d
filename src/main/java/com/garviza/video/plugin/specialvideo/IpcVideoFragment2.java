/*
 * Drives a camera device's video page: it hosts a player child fragment and a cloud/SD record-list
 * child fragment, and it reacts to their callbacks, to playback status changes from
 * PlaybackStatusRegistry, to SD-card commands on EventBus and to network changes. onCreateView and
 * onViewCreated build the view and create the helper objects (PanoramaController, DownViewHelper
 * and PspPointHelper). stopPlayback then finishes the setup that needs the device, so it must run
 * after those helpers exist. The PSP, pane and download panels open and close through toggle
 * methods that keep the function bar's selection and the record list's visibility in step. Actions
 * that change what plays go through the player's viewHelper.confirmExit with a task object, and
 * seek, push and time changes are first gated by isNetAllowed.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.control.view.FunctionControllerListener;
import com.garviza.video.plugin.control.view.FunctionControllerView;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.c314.download.listener.DownloadListener2;
import com.garviza.video.plugin.download.presenter.DownloadPresenter;
import com.garviza.video.plugin.download.presenter.DownloadPresenterImpl;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.c314.nps.NpsCheckPresenter;
import com.garviza.video.plugin.c314.nps.NpsContract;
import com.garviza.video.plugin.c314.setting.firmware.FirmwareNotifier;
import com.garviza.video.plugin.sharepermission.SharedPermissionPresenterImpl;
import com.garviza.video.plugin.sharepermission.SharedPermissionView;
import com.garviza.video.plugin.c314.zip.StorageUtil;
import com.garviza.video.plugin.playback.test.CloudSdFragment;
import com.garviza.video.plugin.playback.test.CloudTimelineFragment;
import com.garviza.video.plugin.playback.test.DownViewHelper;
import com.garviza.video.plugin.playback.test.IJKPlayerFragment;
import com.garviza.video.plugin.playback.test.IpcCloudAndSdFragment;
import com.garviza.video.plugin.playback.test.PanoramaController;
import com.garviza.video.plugin.playback.test.PspPointHelper;
import com.garviza.video.plugin.playback.test.TestBaseFragment;
import com.garviza.video.plugin.c314.test.listener.PlaybackListener;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.garviza.video.plugin.c314.widget.ShadowRoundRectDrawable;
import com.garviza.video.plugin.databinding.FragmentIpcVideo2Binding;
import com.garviza.video.views.UserGuideView;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.timeaxisview.DisplayUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.base.context.BaseVideoFragment2;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.device.holder.DeviceHolder;
import com.zendanor.video.settings.product.DeviceInfoContract;
import com.zendanor.video.settings.product.model.DeviceInfoModel;
import com.zendanor.video.settings.product.presenter.SnPresenterImpl;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.FirmwareUpdateDialog;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.velravik.player.listener.PlayState;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.ThrottledClickListener;
import com.fenravio.libijkplayer.util.CoverAnimator;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetworkLiveData;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.report.status.StatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import panosdk.ext.base.biz.panorama.callback.PanoramaCallback;
import app.panorama.PanoramaDrawer;

public class IpcVideoFragment2 extends BaseVideoFragment2 implements ControlStateSource,
        FunctionControllerListener,
        StatusListener,
        ThrottledClickListener.ClickCallback,
        PanoramaCallback, app.panorama.view.PanoramaCallback, SharedPermissionView,
        PlaybackListener,
        DownloadListener2, DeviceInfoContract.SnView, NpsContract.NpsStatusCallback, TermsCallback, BaseCallback {
    private static final String TAG = "IpcVideoFragment2";
    /**
     * Set by newInstance and used as the key for the playback status, the device cache and most
     * per-device preference keys; the inherited label gets the same value and serves the download
     * and PSP parts.
     */
    public String deviceId;
    /**
     * Holds the last path reported through onPanoramaPath.
     */
    public String panoramaPath;
    public FragmentIpcVideo2Binding binding;
    /**
     * Player child fragment, placed in rl_play_fragment by onViewCreated; several click handlers
     * dereference it without a null check and so need it set.
     */
    @Nullable
    public IJKPlayerFragment playerFragment;
    /**
     * Record-list child fragment, placed in rl_cloudsd_fragment; it supplies the tab index, the
     * visible records and the date to the download view.
     */
    IpcCloudAndSdFragment playbackFragment;
    /**
     * Created once by stopPlayback; when it is open, the network observer sets its state and
     * toggles the pane.
     */
    @Nullable
    public PanoramaDrawer cloudPlayer;
    DownViewHelper guidePresenter;
    PspPointHelper cloudPresenter;
    private PanoramaController panoPresenter;
    private DownloadPresenter downloadPresenter;
    /**
     * Width-to-height ratio handed to showContainer for every panel; it starts at 0.75 and setSize
     * lowers it to 0.5625 (9/16) on portrait screens no taller than 16:9.
     */
    float aspectRatio = 0.75F;
    private TermsPresenter tokenPresenter;
    FirmwareNotifier settingPresenter;
    /**
     * Set by applySharePermissions and cleared again by onError2; while it is true,
     * initSharePresenter returns at once, so after a success the permission load does not run
     * again.
     */
    boolean permissionRequested = false;
    float scaleStart;
    float scaleEnd;
    float scaleMin;
    float scaleMax;
    long lastClickTime;
    private SharedPermissionPresenterImpl sharePresenter;
    /**
     * Set when an SD-card format event stops playback; onResume consumes it by pressing the
     * return-to-live button.
     */
    private boolean autoResumePlay;
    FirmwareUpdateDialog dialog;
    private MultiChanelSameScreenDialog multiChannelDialog;
    /**
     * Mirror of the per-device "lunch" preference, which defaults to true; initUserGuide,
     * stopPlayback and isFirstLaunch reread it, and onCvrLoaded passes it to the cloud expiry tip.
     */
    boolean isShowGuide;
    /**
     * Copies of the flags last passed to applySharePermissions.
     */
    boolean hasCloudPermission;
    boolean hasMessagePermission;
    boolean hasLocalPermission;
    private NpsCheckPresenter npsPresenter;
    Listener listener;
    int gestureMode;
    long lastPlayTime = 0L;

    /**
     * Handles String events posted on the default EventBus and delivered on the main thread. Both
     * format commands stop a playback that is running (not live) and set autoResumePlay, so the
     * page returns to live on the next onResume; any other string leaves cmdIndex at -1 and
     * nothing happens.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventLocalSD(String cmd) {
        Log.i(TAG, "onEventLocalSD :    cmd: " + cmd);
        byte cmdIndex = -1;
        // The hash only narrows the candidates; the equals call in each case confirms the exact
        // string, because different strings can share a hash.
        switch (cmd.hashCode()) {
            case -193849077:
                if (cmd.equals("formatSdCardSuccess")) {
                    cmdIndex = 0;
                }
                break;
            case 1907440600:
                if (cmd.equals("formatSdCard")) {
                    cmdIndex = 1;
                }
        }

        switch (cmdIndex) {
            // Case 0 falls through into case 1, so the success event and the format request are
            // handled the same way.
            case 0:
            case 1:
                if (this.playerFragment != null && this.playerFragment.isPlaybackMode()) {
                    this.playerFragment.stopPlayback();
                    this.autoResumePlay = true;
                    return;
                }
                break;
        }

    }

    /**
     * deviceId, label (set to the same id) and listener are assigned as plain fields; nothing is
     * put into the fragment's arguments Bundle.
     */
    public static IpcVideoFragment2 newInstance(String deviceId, DeviceCategory category, Listener listener) {
        IpcVideoFragment2 fragment = new IpcVideoFragment2();
        fragment.deviceId = deviceId;
        fragment.label = deviceId;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs only whether a user token is present, never the token itself.
        Log.w(TAG, "onCreate hasUserToken=" + !TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken()));
        // Starts the terms-of-service check as soon as the fragment is created and sends its
        // result to TosStatusCallback; requestToken later repeats the check with IpcTokenCallback.
        this.tokenPresenter = new TosPresenterImpl(this);
        this.tokenPresenter.checkTermsStatus(this.deviceId, ProductFeature.get().isOwnerDevice(), new TosStatusCallback(this));
        // Created before the view exists, so the network observer and stopPlayback can use it; it
        // is keyed by label.
        this.downloadPresenter = new DownloadPresenterImpl(this, this.label);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes an open download list with the same steps as the closing
        // branch of showOrHideDownContainView, which bring back the record list, autoplay and the
        // return-to-live button.
        if (this.binding.downloadView.getVisibility() == View.VISIBLE) {
            this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            this.binding.functionControllerView.setDownSelected(false);
            this.hideContainer(this.binding.downloadView);
            this.guidePresenter.setAutoPlay(true);
            this.binding.returnToLiveFab.setVisibility(View.VISIBLE);
            this.guidePresenter.clearSelection();
        }

    }

    @Override
    public void onDestroy() {
        // Undoes the status listener added in onViewCreated before the child fragments are
        // removed.
        PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).removeListener(this);
        if (this.downloadPresenter != null) {
            this.downloadPresenter.cancelDownload2();
        }
        // Resets the DownloadIconStatus singleton that onCreateView filled with this page and
        // device.
        DownloadIconStatus.resetInstance();
        if (this.playbackFragment != null) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state during teardown.
            this.activity.getSupportFragmentManager().beginTransaction().remove(this.playbackFragment).commitAllowingStateLoss();
        }

        if (this.playerFragment != null) {
            this.activity.getSupportFragmentManager().beginTransaction().remove(this.playerFragment).commitAllowingStateLoss();
        }

        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FragmentIpcVideo2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_ipc_video2, container, false);
        // Keeps the screen awake while the video page is shown.
        this.binding.getRoot().setKeepScreenOn(true);
        Log.w(TAG, "onCreateView");
        this.binding.downloadView.setmFragment(this);
        // Posted so the resize runs after the root has been laid out and has a measured size,
        // which setSize reads.
        this.binding.getRoot().post(new ScreenResizeTask(this));
        DownloadIconStatus.getInstance().setDeviceId(label);
        DownloadIconStatus.getInstance().setDevicePage(this);
        // From here until onDestroy, onEventLocalSD receives the String events.
        EventBus.getDefault().register(this);
        return this.binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w(TAG, "onConfigurationChanged =" + newConfig.orientation);
        // Stored so that setSize can compare it with the orientation the resources report.
        this.orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // the video's frame takes its own height again, so that the controls below it show
            this.binding.flContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Posted so the aspect-ratio sizing runs after the portrait layout pass.
            this.binding.getRoot().post(new AspectRatioTask(this));
            // Outside live play, the record list sits below the service and guard row at full
            // width, with 12 dp margins on the sides and top; in live play its layout params are
            // left as they are.
            if (PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).getPlayMode() != PlayType.LIVE_PLAY) {
                RelativeLayout.LayoutParams paramsCloud = (RelativeLayout.LayoutParams) this.binding.rlCloudSdFragment.getLayoutParams();
                paramsCloud.addRule(3, R.id.ll_service_and_guard);
                paramsCloud.setMargins(DensityUtil.dp2px(this.getContext(), 12.0F), DensityUtil.dp2px(this.getContext(), 12.0F), DensityUtil.dp2px(this.getContext(), 12.0F), 0);
                // -1 is MATCH_PARENT.
                paramsCloud.width = -1;
                //清除 ALIGN_PARENT_RIGHT
                paramsCloud.removeRule(11);
                this.binding.rlCloudSdFragment.setLayoutParams(paramsCloud);
                this.binding.returnToLiveFab.setVisibility(View.VISIBLE);
            }
            this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            this.binding.imgTimelineSwitch1.setVisibility(View.GONE);
            this.binding.imgTimelineSwitch2.setVisibility(View.GONE);
        } else {
            // In landscape the container fills its parent; -1 is MATCH_PARENT in both directions.
            ViewGroup.LayoutParams params = this.binding.flContainer.getLayoutParams();
            params.width = -1;
            params.height = -1;
            this.binding.flContainer.setLayoutParams(params);
            // the video fills the screen
            this.binding.rlPlayFragment.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Outside live play, the record list becomes a 250 dp column on the right, and the
            // first timeline switch moves just left of it (250 dp right margin) and is shown.
            if (PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).getPlayMode() != PlayType.LIVE_PLAY) {
                RelativeLayout.LayoutParams paramsCloud = (RelativeLayout.LayoutParams) this.binding.rlCloudSdFragment.getLayoutParams();
                //清除 BELOW
                paramsCloud.removeRule(3);
                paramsCloud.setMargins(0, 0, 0, 0);
                paramsCloud.addRule(11);
                paramsCloud.width = DensityUtil.dp2px(this.getContext(), 250.0F);
                this.binding.rlCloudSdFragment.setLayoutParams(paramsCloud);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.binding.imgTimelineSwitch1.getLayoutParams();
                lp.setMargins(0, 0, DensityUtil.dp2px(this.getContext(), 250.0F), 0);
                lp.addRule(11);
                this.binding.imgTimelineSwitch1.setLayoutParams(lp);
                this.binding.imgTimelineSwitch1.setVisibility(View.VISIBLE);
                // An open download list is closed when the screen turns to landscape, as in
                // onPause, except that the return-to-live button stays hidden.
                if (this.binding.downloadView.getVisibility() == View.VISIBLE) {
                    this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
                    this.binding.functionControllerView.setDownSelected(false);
                    this.hideContainer(this.binding.downloadView);
                    this.guidePresenter.setAutoPlay(true);
                    this.guidePresenter.clearSelection();
                }
            }
            // In landscape the return-to-live button is hidden; onPlayModeChanged also shows it
            // only in portrait.
            this.binding.returnToLiveFab.setVisibility(View.GONE);
        }
        // A multi-channel dialog that is showing is laid out again for the new orientation; a
        // hidden one is left alone.
        if (this.multiChannelDialog != null && this.multiChannelDialog.isShowing()) {
            this.multiChannelDialog.setLayoutMode(newConfig.orientation);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an invoke intent left pending because the device was not online
        // is tried again.
        this.handleInvokeIntent();
        // The flag is consumed only while the player is still in playback mode; otherwise it stays
        // set for a later resume.
        if (this.playerFragment != null && this.playerFragment.isPlaybackMode()) {
            if (this.autoResumePlay) {
                // performClick runs the same handler a user tap would, ReturnToLiveClickListener2.
                this.binding.returnToLiveFab.performClick();
                this.autoResumePlay = false;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && grantResults != null && this.getActivity() != null) {
            Log.e(TAG, "11111 onRequestPermissionsResult,requestCode =" + requestCode);
            // 321 is the request code checked here for the microphone; only the first permission
            // in the array is examined.
            if (requestCode == 321 && permissions.length > 0) {
                if (permissions[0].equals("android.permission.RECORD_AUDIO")) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when
                    // grantResults is empty or the first result is not granted.
                    if (grantResults.length <= 0 || grantResults[0] != 0) {
                        // After a denial with no rationale to show, the system will not ask again,
                        // so a non-cancelable dialog leads the user to the app settings; otherwise
                        // a toast reports the denial.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.RECORD_AUDIO")) {
                            PermissionDialog dialog = new PermissionDialog(this.activity);
                            dialog.setCancelable(false);
                            dialog.setMessage(this.getResources().getString(R.string.audio_permission_hit));
                            dialog.setConfirmText(this.getResources().getString(R.string.go_setting));
                            dialog.setCallback(new AppSettingsDialogListener(this, dialog));
                            dialog.show();
                        } else if (this.getActivity() != null) {
                            ToastUtil.show(BaseApplication.appContext, R.string.permission_deny);
                        }
                    }
                }
            }
        } else {
            Log.e(TAG, "onRequestPermissionsResult, (permissions == null || grantResults == null || getActivity() == null)");
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragments are attached only when a user token exists and both fragments are
        // already set; the view setup below runs in either case.
        if (!TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken()) && this.playbackFragment != null && this.playerFragment != null) {
            this.showFragment(this.playbackFragment);
            this.replaceFragment(this.playerFragment);
            this.playerFragment.setPlaybackListener(this);
            this.playbackFragment.setCallback(this);
            this.initUserGuide();
            ViewUtils.initScreenMetrics(this.getContext());
            // Owners see the service and guard row, and the record list gets all three control
            // flags; for other users the row is hidden and the flags come from the share
            // permission load.
            if (ProductFeature.get().isOwnerDevice()) {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.VISIBLE);
                this.playbackFragment.setControlFlags(true, true, true);
            } else {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
                this.initSharePresenter();
            }
        }

        this.binding.functionControllerView.setEventCallBack(this);
        this.binding.functionControllerView.setDeviceId(this.deviceId);
        Resources resources = this.getContext().getResources();
        //阴影设置
        this.binding.rlCaptureThumb.setBackground(new ShadowRoundRectDrawable(resources.getDisplayMetrics(),
                resources.getColor(R.color.hm_psp_bg), resources.getColor(R.color.hm_shadow_color))
        );
        // Taps on the capture thumbnail go through ThrottledClickListener to onClick, which opens
        // the saved picture.
        this.binding.rlCaptureThumb.setOnClickListener(new ThrottledClickListener(this));
        this.panoPresenter = new PanoramaController(this);
        // Bound to the view lifecycle, so observation stops with the view; each network change
        // goes to the download presenter, and when the panorama drawer is open it gets state 1 and
        // togglePane runs.
        NetworkLiveData.getInstance(this.activity).observe(this.getViewLifecycleOwner(), value -> {
            NetType2 netType2 = (NetType2) value;
            if (downloadPresenter != null) {
                downloadPresenter.setNetworkType(netType2);
            }

            if (cloudPlayer != null && cloudPlayer.isOpen()) {
                cloudPlayer.setState(1);
                togglePane();
            }

        });
        // guidePresenter and cloudPresenter are created only here, so stopPlayback and the
        // download handlers need onViewCreated to have run first.
        this.panoPresenter.initControls();
        this.guidePresenter = new DownViewHelper(this, label);
        this.guidePresenter.initListeners();
        this.cloudPresenter = new PspPointHelper(this);
        // From here on, playback status changes for this device reach this fragment as a
        // StatusListener, until onDestroy removes it.
        PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).addListener(this);
        // The function bar starts disabled.
        this.binding.functionControllerView.setBtnEnable(false);
        this.binding.returnToLiveFab.setOnClickListener(new ReturnToLiveClickListener2(this));
        this.binding.serviceAndGuardLayout.serviceButton.setOnClickListener(new IjkPlayerClickListener(this));
        this.binding.serviceAndGuardLayout.guardButton.setOnClickListener(new IjkPlayerMoreClickListener(this));
        // Touch gestures on the capture thumbnail go to IpcGestureListener.
        this.setGestureListener(this.binding.ivCaptureThumb);
        this.binding.imgTimelineSwitch1.setOnClickListener(new TimelineCloseClickListener(this));
        this.binding.imgTimelineSwitch2.setOnClickListener(new TimelineOpenClickListener(this));
    }

    @Override
    public void clickCustomerService() {
        Log.w(TAG, "clickCustomerService");
        // The action is deferred until the player's view helper is ready. The same pattern is used
        // by the other player actions below; as with the service and guard buttons, taps are
        // ignored until the player fragment exists.
        if (this.playerFragment != null) {
            this.playerFragment.viewHelper.confirmExit(new CustomerServiceOpener(this));
        }
    }

    @Override
    public void clickDormancy() {
        Log.w(TAG, "clickSleep");
        Device device = DeviceCache.getInstance().getDevice(this.deviceId);
        // Sleep can only be triggered for an online device, once the device and the player are there.
        if (device != null && device.getOnlineType() == OnlineType.ONLINE && this.playerFragment != null) {
            this.playerFragment.viewHelper.confirmExit(new IpcSleepTask(this));
        }

    }

    @Override
    public void clickMultiScreen() {
        // The full device list is read before the confirm step and handed to the multi-channel
        // callback.
        List<Device> deviceList = DeviceCache.getInstance().getAllDevices();
        Log.w(TAG, "devices =" + deviceList.size());
        if (this.playerFragment != null) {
            this.playerFragment.viewHelper.confirmExit(new MultiChannelCallback(this, deviceList));
        }
    }

    @Override
    public void clickPsp() {
        Log.w(TAG, "clickPsp");
        this.togglePspPanel();
    }

    @Override
    public void clickPtz() {
        this.togglePane();
    }

    @Override
    public void clickScreenshotPanel() {
        Log.w(TAG, "clickScreenShot_CloudSd");
        // While the stored capture_record_tips value is 0 or less (its default), the tap only
        // shows the tip dialog and no picture is taken.
        if (PreferenceStore.getInstance(this.activity).getInt2("capture_record_tips", 0) <= 0) {
            this.showCaptureTips();
            return;
        }
        // Builds a png path in the account's snapshot location; if takePhoto gives back a null
        // bitmap, no thumbnail is shown.
        String path = FilePathUtil.getSnapshotPath(this.getContext(), VelravikApplication.get().getAccountInfo().getAccountName(), 1, "png");
        Bitmap bitmap = this.playerFragment.takePhoto(path);
        if (bitmap != null) {
            CoverAnimator.showCover(BaseApplication.appContext, bitmap, this.binding.rlCaptureThumb, this.binding.ivCaptureThumb, path);
        }
    }

    @Override
    public void clickRecordPanel() {
        // Low storage stops recording before the tip check and also sets the device status's voice
        // flag to false.
        if (StorageUtil.isStorageLow()) {
            ToastUtil.show(VelravikApplication.get(), R.string.no_storage_toast);
            PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).setVoiceEnabled(false);
            return;
        }
        if (PreferenceStore.getInstance(this.getActivity()).getInt2("capture_record_tips", 0) <= 0) {
            this.showCaptureTips();
            return;
        }
        Log.w(TAG, "clickRecord_CloudSd");
        if (playerFragment != null) {
            playerFragment.toggleRecord();
        }
    }

    public void clickDownload_CloudSd() {
        Log.w(TAG, "clickDownload_CloudSd()");
        boolean check = false;
        if (this.downloadPresenter != null) {
            // Without a cloud item for this device, the download button is deselected and nothing
            // is downloaded.
            CloudInfo cloudInfoEntity = VelravikApplication.get().getCloudItem(this.label);
            if (cloudInfoEntity == null) {
                this.binding.functionControllerView.setDownSelected(false);
                return;
            }
            // check becomes true for ALERT_RECORD regardless of the bar's flags; for any other
            // type it is true only when a free cloud trial exists and openCloud is false, so a
            // non-alert type with openCloud true gives false.
            if (cloudInfoEntity.getServiceInfo().getServiceRecordType() != ServiceRecordType.ALERT_RECORD) {
                FunctionControllerView controllerView = this.binding.functionControllerView;
                if (controllerView.haveFreeCloud && !controllerView.openCloud) {
                    check = true;
                }
            } else {
                check = true;
            }
            // The same flag chooses which push messages the record list returns, and it is passed
            // on with them.
            this.downloadPresenter.downloadByPushMsg(this.playbackFragment.getCurrentTabIndex(), this.playbackFragment.getPushMsgToDownload(check), check);
        } else {
            this.binding.functionControllerView.setDownSelected(false);
        }
    }

    public void clickTalk_CloudSd() {
    }

    public void clickReturnToLive() {
        // Posted to the pane control view's queue, so the click on the return-to-live button runs
        // after the current event has finished.
        this.binding.padContainerLayout.paneControl.controlView.post(this.binding.returnToLiveFab::performClick);
    }

    @Override
    public void clickRecord() {
        // Same tip gate as clickScreenshotPanel, but without the storage check.
        if (PreferenceStore.getInstance(this.getActivity()).getInt2("capture_record_tips", 0) <= 0) {
            this.showCaptureTips();
            return;
        }
        this.playerFragment.toggleRecord();
    }

    @Override
    public void clickTalk() {
        // The first tap stores show_talk_tips = 1 and only shows the popup; talking toggles from
        // the second tap on.
        if (PreferenceStore.getInstance(this.getContext()).getInt2("show_talk_tips", 0) <= 0) {
            PreferenceStore.getInstance(this.getContext()).putInt2("show_talk_tips", 1);
            this.showTalkTip();
            return;
        }
        this.playerFragment.toggleTalk();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_capture_thumb) {
            // The view's tag is read as the picture path.
            String path = (String) v.getTag();
            Log.w(TAG, "onItemClick rl_capture_thumb path=" + path);
            this.showCapture(path);
        }

    }

    @Override
    public void clickScreenshot() {
        Log.d(TAG, "clickScreenShot");
        // Same capture as clickScreenshotPanel, without the tip gate.
        String path = FilePathUtil.getSnapshotPath(this.getContext(), VelravikApplication.get().getAccountInfo().getAccountName(), 1, "png");
        Bitmap bitmap = this.playerFragment.takePhoto(path);
        if (bitmap != null) {
            CoverAnimator.showCover(BaseApplication.appContext, bitmap, this.binding.rlCaptureThumb, this.binding.ivCaptureThumb, path);
        }

    }

    public DownloadPresenter getDownloadPresenter() {
        return this.downloadPresenter;
    }

    public void goBack() {
        this.activity.onBackPressed();
    }

    public void initSharePresenter() {
        // Once permissions have been applied, this returns at once; the inner check repeats the
        // same condition.
        if (this.permissionRequested) {
            return;
        }
        this.sharePresenter = new SharedPermissionPresenterImpl(this);
        DeviceCache.getInstance().getDevice(this.deviceId);
        if (!this.permissionRequested) {
            Log.w(TAG, "没有请求过权限了 22");
            this.sharePresenter.loadSharedAdvancePermission(1005, this.deviceId);
        }

    }

    final void initUserGuide() {
        // The "lunch" flag defaults to true when nothing is stored for this device, so an owner's
        // first visit shows the guide.
        this.isShowGuide = LocalFileUtil.getSpBoolean("lunch", DeviceIdUtil.toKey(this.deviceId), true);
        Log.d(TAG, "isShowGuide " + this.isShowGuide + " isShareDevice  " + ProductFeature.get().isShareDevice());
        if (isShowGuide && ProductFeature.get().isOwnerDevice()) {
            Log.d(TAG, "initUserGuide, show first time guide");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            UserGuideView guide = new UserGuideView(this.getContext());
            guide.setLayoutParams(params);
            this.binding.rootLayout.addView(guide);
            // The guide is laid over the whole root layout, and its finish listener gets the guide
            // view.
            guide.setOnFinishListener(new UserGuideFinishListener(this, guide));
        } else {
            // When no guide is shown, a firmware check runs, but only for a cached device that is
            // not offline; a device missing from the cache skips it.
            this.settingPresenter = new FirmwareNotifier(new VersionUpdateListener(this));
            Device device = DeviceCache.getInstance().getDevice(this.deviceId);
            if (device != null && device.getOnlineType() != OnlineType.OFFLINE) {
                this.settingPresenter.checkFirmwareVersion(this.deviceId);
            }
        }

    }

    public void requestToken() {
        Log.w(TAG, "onGetTokenSuccess");
        // Repeats the terms check from onCreate, this time with IpcTokenCallback.
        this.tokenPresenter.checkTermsStatus(this.deviceId, ProductFeature.get().isOwnerDevice(), new IpcTokenCallback(this));

    }

    @Override
    public void onTermsReady(String termsId, String termsUrl, String termsVersion) {
        Log.d(TAG, "onTermOfServiceVersion = " + termsVersion);
    }

    public void onPageSelectedChange(int position) {
        // The page position goes into DownloadIconStatus before the function bar follows it.
        DownloadIconStatus.getInstance().setPageType(position);
        Log.w(TAG, "onPageSelectedChange postion=" + position);
        this.binding.functionControllerView.onIpcItemChanged(position);
        // Outside live play, the page switch waits for confirmExit and then runs PageSelectedTask;
        // in live play only the bar changes.
        if (PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).getPlayMode() != PlayType.LIVE_PLAY) {
            this.playerFragment.viewHelper.confirmExit(new PageSelectedTask(this));
        }

    }

    final void showPspCloseTip() {
        // Shown once per device: the preference is set at once, and the tip is hidden 2000 ms
        // later on the main looper.
        if (!LocalFileUtil.getBoolean("PSP_CLOSE_TIP_SHOWED_" + DeviceIdUtil.toKey(this.deviceId), false)) {
            this.binding.pspControlLayout.pspCloseTip.setVisibility(View.VISIBLE);
            LocalFileUtil.putValue("PSP_CLOSE_TIP_SHOWED_" + DeviceIdUtil.toKey(this.deviceId), true);
            (new Handler(Looper.getMainLooper())).postDelayed(new HidePspTipRunnable(this), 2000L);
        }

    }

    final void showMultiChannelDialog() {
        // Created on first use and then reused; onConfigurationChanged keeps its layout in step
        // with the orientation.
        if (this.multiChannelDialog == null) {
            this.multiChannelDialog = MultiChanelSameScreenDialog.create(this.getContext());
        }
        this.multiChannelDialog.show();
    }

    private void setGestureListener(View view) {
        Log.d(TAG, "setGestureListener v=" + view);
        view.setOnTouchListener(new IpcGestureListener(this, view));
    }

    private void showPaneCloseTip() {
        // Same once-per-device pattern as showPspCloseTip, for the pane's close tip.
        if (!LocalFileUtil.getBoolean("PANE_CLOSE_TIP_SHOWED_" + DeviceIdUtil.toKey(this.deviceId), false)) {
            this.binding.padContainerLayout.paneCloseTip.setVisibility(View.VISIBLE);
            LocalFileUtil.putValue("PANE_CLOSE_TIP_SHOWED_" + DeviceIdUtil.toKey(this.deviceId), true);
            (new Handler(Looper.getMainLooper())).postDelayed(new HideInfoViewRunnable(this), 2000L);
        }

    }

    public void showFragment(Fragment fragment) {
        // Puts the record fragment into rl_cloudsd_fragment, replacing whatever is there.
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.rl_cloudsd_fragment, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        // Puts the player fragment into rl_play_fragment, replacing whatever is there.
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.rl_play_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onVoiceEnabledChanged(boolean state) {
        // The guard layout update is posted to the view's queue, while the record button is set at
        // once.
        this.binding.serviceAndGuardLayout.getRoot().post(new GuardLayoutStateRunnable(this, state));
        this.binding.functionControllerView.setRecordSelected(state);
    }

    @Override
    public void onPushMessage(PushMsg msg) {
        // On mobile data without agreement, the push message is dropped without notice.
        if (!isNetAllowed()) {
            return;
        }
        playerFragment.viewHelper.confirmExit(new PushMsgPlayTask(this, msg));
    }

    @Override
    public void onActionResult(TestBaseFragment recordFragment, int count) {
        // same is only logged; it is true when the player's mode matches the kind of list that
        // loaded, for example SD_PLAYTYPE with a CloudSdFragment, or either cloud mode with a
        // CloudTimelineFragment.
        PlayType playType = this.playerFragment.playStatus.getPlayMode();
        boolean same = ((playType == PlayType.SD_PLAYTYPE) && (recordFragment instanceof CloudSdFragment)) || (((playType == PlayType.CLOUD_ALL_DAY_PLAY) || (playType == PlayType.CLOUD_CLIPS_PLAY)) && (recordFragment instanceof CloudTimelineFragment));
        Log.i(TAG, "onRecordListLoaded, current=" + playType + ", same=" + same + ", frag=" + recordFragment.getClass().getSimpleName() + ", count=" + count);
    }

    @Override
    public void onTimeChanged(long timeStamp) {
        if (!isNetAllowed()) {
            return;
        }
        // Time changes are dropped when isNetAllowed returns false; otherwise the jump waits for
        // confirmExit.
        playerFragment.viewHelper.confirmExit(new EmmcAllDayPlayTask(this, timeStamp));
    }

    @Override
    public void onVoiceTalkChanged(PlaybackStatus.VoiceState voiceState, PlaybackStatus.TalkState talkState, boolean callOut) {
        // Only calls placed from this side change the talk button; other talk reports are ignored.
        if (callOut) {
            switch (talkState) {
                case Talk_Start_Success:
                // A failed stop means talking goes on, so it shows as running, just like a
                // successful start.
                case Talk_Stop_Fail:
                    Log.w(TAG, "\u5f00\u542f talkStatus=" + talkState);
                    this.binding.functionControllerView.setTalkingState(PlayState.RUNNING);
                    break;
                // A failed start, a stop in progress and a finished stop all show the button as
                // stopped.
                case Talk_Start_Fail:
                case Talk_Stoping:
                case Talk_Stop_Success:
                    this.binding.functionControllerView.setTalkingState(PlayState.STOPPED);
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isTalking() {
        return false;
    }

    @Override
    public void onPspClicked() {
    }

    public void downloadTimeRange(long startTime, long endTime, int type) {
        // The presenter takes the type first, then the start and end times.
        this.downloadPresenter.downloadTimeRange(type, startTime, endTime);
    }

    public void cancelDownload(String path) {
        this.panoPresenter.refreshPanorama();
    }

    @Override
    public boolean isPlaying() {
        // Reports whether a download is running, and false when there is no presenter.
        return this.downloadPresenter != null ? this.downloadPresenter.isDownloading2() : false;
    }

    @Override
    public void cancelDownload(boolean cancel) {
        Log.w(TAG, "cancelDownload");
        // Cancels only while a download is running.
        if (this.downloadPresenter != null && this.downloadPresenter.isDownloading2()) {
            this.downloadPresenter.cancelDownload2();
        }
    }

    @Override
    public void onError2(Throwable e) {
        Log.e(TAG, "onGetSharePermissionFailure =" + e);
        // Clearing the flag lets a later initSharePresenter call try the load again.
        this.permissionRequested = false;
    }

    /**
     * Hands the cloud, message and local flags to the record list if it exists, keeps them in
     * fields and marks permissions as requested, which makes initSharePresenter return early from
     * then on.
     */
    public void applySharePermissions(boolean hasCloud, boolean hasMessage, boolean hasTalk, boolean hideHistoryRecord, boolean hasLocal) {
        if (this.playbackFragment != null) {
            this.playbackFragment.setControlFlags(hasCloud, hasMessage, hasLocal);
        }
        this.hasCloudPermission = hasCloud;
        this.hasMessagePermission = hasMessage;
        this.hasLocalPermission = hasLocal;
        this.permissionRequested = true;
    }

    private boolean isFirstPspTip() {
        // The flag is stored per device under the key derived from label and defaults to true.
        SharedPreferences preferences = BaseApplication.appContext.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE);
        return preferences.getBoolean(DeviceIdUtil.toKey(this.label), true);
    }

    public void togglePspPanel() {
        // The first call for each device only writes false and shows the PSP guide dialog; the
        // panel opens from the second call on.
        if (this.isFirstPspTip()) {
            BaseApplication.appContext.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE).edit()
                    .putBoolean(DeviceIdUtil.toKey(this.label), false).apply();
            ActionDialog.create(this.getContext()).setCancelable(false).setIcon(R.drawable.psp_guide_tip).setPositiveText(R.string.know).setMessage(R.string.psp_guide_detail).setTitle(R.string.psp_guide).setListener(new PspToggleDialogListener(this)).show();
            return;
        }
        View pspView = this.binding.pspControlLayout.getRoot();
        // Closing brings back the record list, and the service row only on owner devices; opening
        // hides both, shows the close tip once and sizes the panel with aspectRatio.
        if (pspView.getVisibility() == View.VISIBLE) {
            this.binding.functionControllerView.setPspSelected(false);
            // Both branches leave the bar's enabled state false; togglePane sets it to true when
            // the pane opens.
            this.binding.functionControllerView.setEnabledState(false);
            this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            if (ProductFeature.get().isOwnerDevice()) {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.VISIBLE);
            }
            this.hideContainer(pspView);
        } else {
            this.binding.functionControllerView.setEnabledState(false);
            this.binding.functionControllerView.setPspSelected(true);
            this.binding.rlCloudSdFragment.setVisibility(View.GONE);
            this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
            this.showPspCloseTip();
            this.showContainer(pspView, this.aspectRatio, null);
        }
    }

    public void togglePane() {
        View paneView = this.binding.padContainerLayout.getRoot();
        // Mirrors togglePspPanel for the pane, except that opening sets the bar's enabled state to
        // true and the PSP item is deselected in both branches.
        if (paneView.getVisibility() == View.VISIBLE) {
            this.binding.functionControllerView.setPspSelected(false);
            this.binding.functionControllerView.setEnabledState(false);
            this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            if (ProductFeature.get().isOwnerDevice()) {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.VISIBLE);
            }
            this.hideContainer(paneView);
        } else {
            this.binding.functionControllerView.setPspSelected(false);
            this.binding.functionControllerView.setEnabledState(true);
            this.binding.rlCloudSdFragment.setVisibility(View.GONE);
            this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
            this.showPaneCloseTip();
            this.showContainer(paneView, this.aspectRatio, null);
        }

    }

    public void showCapture(String path) {
        // Needs playerFragment; the path comes from the capture thumbnail's tag through onClick.
        this.playerFragment.openCaptureThumb(path);
    }

    @Override
    public void onProgress(int progress) {
        this.binding.functionControllerView.setDownProgress(progress);
    }

    @Override
    public void onSpeedChanged(int position) {
        Log.w(TAG, "onPageChange position=" + position);
    }

    @Override
    public void onSeek(long timeStamp) {
        if (!isNetAllowed()) {
            return;
        }
        // Seeking uses CloudAllDayPlayTask behind the same network gate as push messages and time
        // changes.
        playerFragment.viewHelper.confirmExit(new CloudAllDayPlayTask(this, timeStamp));
    }

    @Override
    public void onFullScreenClicked() {
        this.showOrHideDownContainView();
    }

    public void showOrHideDownContainView() {
        // GONE counts as closed here, while onPause and the landscape switch test for VISIBLE.
        if (this.binding.downloadView.getVisibility() == View.GONE) {
            Log.d(TAG, "showOrHideDownContainView()");
            // Before the download page is shown, it is set up from the record list's current tab,
            // visible index, records and selected date; autoplay stays off while it is open.
            this.guidePresenter.setupPage(this.playbackFragment.getCurrentTabIndex(), this.playbackFragment.getVisibleRecordIndex(), this.playbackFragment.getVisibleRecordList(), this.playbackFragment.getYear(), this.playbackFragment.getMonth(), this.playbackFragment.getDay());
            this.guidePresenter.scrollEnabled = true;
            this.binding.functionControllerView.setDownSelected(true);
            this.binding.rlCloudSdFragment.setVisibility(View.GONE);
            this.showContainer(this.binding.downloadView, this.aspectRatio, this.guidePresenter);
            this.guidePresenter.setAutoPlay(false);
            this.binding.returnToLiveFab.setVisibility(View.GONE);
        } else {
            // Closing turns autoplay back on, shows the return-to-live button and clears the
            // download selection.
            this.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            this.binding.functionControllerView.setDownSelected(false);
            this.hideContainer(this.binding.downloadView);
            this.guidePresenter.setAutoPlay(true);
            this.binding.returnToLiveFab.setVisibility(View.VISIBLE);
            this.guidePresenter.clearSelection();
        }

    }

    @Override
    public void onPlayModeChanged(PlayType playType) {
        Log.w(TAG, "playType=" + playType);
        // Live play shows bar page 1 and the service row for owners only; any other mode resets
        // the bar, shows page 0, hides the service row and shows the return button only in
        // portrait.
        if (playType == PlayType.LIVE_PLAY) {
            this.binding.returnToLiveFab.setVisibility(View.GONE);
            this.binding.functionControllerView.setPageIndex(1);
            if (ProductFeature.get().isOwnerDevice()) {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
            }
        } else {
            this.binding.functionControllerView.reset();
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.binding.returnToLiveFab.setVisibility(View.VISIBLE);
            }
            this.binding.functionControllerView.setPageIndex(0);
            this.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
        }

    }

    @Override
    public void onPlayStateChanged(PlaybackStatus.PlayState state) {
        Log.w(TAG, "videoStatus=" + state);
        // Posted to the function bar so the update runs on the main thread, whatever thread
        // reports the state.
        this.binding.functionControllerView.post(new PlayStateRunnable(this, state));
    }

    @Override
    public void onPermissionsLoaded(boolean hasCloud, boolean hasMessage, boolean hasTalkPermission, boolean hideHistoryRecord, boolean hasLocal) {
        Log.w(TAG, "onGetSharePermissionSuccess hasCloud=" + hasCloud + ",hasMessage=" + hasMessage + ",hasTalkPermission=" + hasTalkPermission + ",hasLoacl=" + hasLocal);
        this.applySharePermissions(hasCloud, hasMessage, hasTalkPermission, hideHistoryRecord, hasLocal);
    }

    @Override
    public void showSn(String snString) {
        Device device = ProductFeature.get().getDevice();
        // The NPS check runs only for a device with a bind time above 0; for example, the locale
        // en_US gives the tag "en-us" and the country "US".
        if (device != null && device.getDeviceBindTime() > 0L) {
            device.setSn(snString);
            Locale locale = this.getResources().getConfiguration().locale;
            String country = locale.getCountry();
            String language = locale.getLanguage();
            Log.w(TAG, "nps device.getDeviceId() " + device.getDeviceId());
            Log.w(TAG, "nps device.getSn() " + device.getSn());
            if (this.npsPresenter == null) {
                // Created on first use and reused after that.
                this.npsPresenter = new NpsCheckPresenter(this);
            }

            this.npsPresenter.onResult(device.getDeviceBindTime(), device.getSn(), (language + "-" + country).toLowerCase(), country, "");
        } else if (device == null) {
            Log.w(TAG, "nps device null ");
        } else {
            Log.w(TAG, "nps device.getDeviceBindTime() " + device.getDeviceBindTime());
        }

    }

    @Override
    public void onStatusChanged(boolean status) {
        // Needs playerFragment; the NPS icon is always shown, and the status is passed along with
        // it.
        this.playerFragment.showNpsIcon(true, status);
    }

    @Override
    public void onResult(DownLoadResult downResult) {
        Log.d(TAG, "downResult:" + downResult);
        // A null result is only logged.
        if (downResult == null) {
            Log.e(TAG, "downResult == null");
        } else {
            if (this.guidePresenter != null) {
                this.guidePresenter.handleDownResult(downResult);
            }

        }
    }

    @Override
    public void onRecordListLoaded(int year, ArrayList<CloudRecordInfo> cloudRecordInfoArrayList, long timeStamp, long startTimestamp, int count) {
        if (this.playerFragment != null) {
            Log.w(TAG, "onLandScreenTimeLineInfo ijkPlayerFragment != null)");
            // The records go to the player first, then to the download helper, which updates its
            // empty state for that year.
            this.playerFragment.onCloudRecordsLoaded(year, cloudRecordInfoArrayList, timeStamp, startTimestamp, count);
            this.guidePresenter.updateEmptyState(year, cloudRecordInfoArrayList);
        } else {
            Log.w(TAG, "onPageSelectedChange ijkPlayerFragment == null)");
        }

    }

    @Override
    public boolean shouldInterceptBack() {
        if (this.playerFragment != null) {
            // Whenever the player exists, it handles back and the event is consumed; only without
            // it does the base class decide.
            this.playerFragment.handleBack();
            return true;
        } else {
            return super.shouldInterceptBack();
        }
    }

    @Override
    public void onPanoramaFailed(String errorText) {
        this.panoPresenter.showToast(errorText);
    }

    @Override
    public void onProgressChanged(int year, int month, int day) {
        Log.w(TAG, "onDateSelectChange year =" + year + ",month=" + month + ",day=" + day);
        if (this.playbackFragment != null) {
            this.playbackFragment.onProgressChanged(year, month, day);
        }

    }

    @Override
    public void onPanoramaProgress(String path, int progress) {
        LogUtil.s("IpcVideoFragment2", "onPanoramaProgress(), path = " + path + ",progress" + progress);
    }

    @Override
    public void onDirection(int angleX, int angleY) {
        Log.w(TAG, "onDirection angle_x=" + angleX);
        // Only angleX is passed to the panorama controller.
        this.panoPresenter.updateAngle(angleX);
    }

    @RequiresApi(api = 23)
    public void onCvrLoaded(List<DeviceCVRInfo> cvrInfoList) {
        // The last entry of the list decides the free-trial flag; the list must not be empty, or
        // get(size - 1) throws.
        this.binding.functionControllerView.haveFreeCloud = cvrInfoList.get(cvrInfoList.size() - 1).isProbationService();
        Log.d(TAG, "isHaveFreeCloud = " + this.binding.functionControllerView.haveFreeCloud);
        DownloadIconStatus.getInstance().setHaveFreeCloud(cvrInfoList.get(cvrInfoList.size() - 1).isProbationService());
        // Shared devices get no cloud expiry tip.
        if (this.playerFragment != null && !ProductFeature.get().isShareDevice()) {
            this.playerFragment.viewHelper.showYunExpireTip(cvrInfoList, this.isShowGuide);
        }

    }

    private void showCaptureTips() {
        // The dialog's buttons are hidden, and it cannot be dismissed by touching outside;
        // CaptureTipDialogListener handles its result.
        CommonDialog2 tipDialog = CommonDialog2.create(this.activity).setOkText(R.string.know).setButtonsVisible(false)
                .setListener(new CaptureTipDialogListener(this));
        tipDialog.setTitleText(R.string.capture_tips);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    private void showTalkTip() {
        View tipView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_talk_tip, null);
        // 240 dp wide, WRAP_CONTENT high (-2) and focusable.
        PopupWindow popupWindow = new PopupWindow(tipView, DisplayUtil.dip2px(this.getContext(), 240.0F), -2, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside can close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        this.binding.functionControllerView.talkItem.getLocationOnScreen(location);
        View talkView = this.binding.functionControllerView.talkItem;
        // Centers the popup above the talk item: x = item left + half its width - half the popup
        // width, and y = item top - item height; for example, left 300, width 120 and popup 720 px
        // give x = 0.
        popupWindow.showAtLocation(talkView, 0, location[0] + talkView.getWidth() / 2 - popupWindow.getWidth() / 2, location[1] - this.binding.functionControllerView.talkItem.getHeight());
    }

    // the panorama drawer's reports (app.panorama.view.PanoramaCallback), passed to the live view's own;
    // its onStop is the fragment's own
    @Override
    public void onPathReady(String path) {
        // Sends the drawer's path to onPanoramaPath.
        this.onPanoramaPath(path);
    }

    @Override
    public void onDrawFailed(String message) {
        // Drawing failures become a toast through onPanoramaFailed.
        this.onPanoramaFailed(message);
    }

    @Override
    public void onAllPicturesReceived() {
        // Posted to the message view's queue, so the text change runs on the main thread.
        this.binding.padContainerLayout.messageView.post(new PanoramaCompoundTextSetter(this));
    }

    @Override
    public void onSaved(String path, int stage) {
        // Saved stages are only logged, through onPanoramaProgress.
        this.onPanoramaProgress(path, stage);
    }

    @Override
    public void onFinished(String path) {
        // the drawing's end: the pad leaves its loading state and shows the drawn picture
        this.panoPresenter.showToast(path);
    }

    @Override
    public void onPanoramaPath(String path) {
        Log.w(TAG, " get pano onPanoramaPath path=" + path);
        this.panoramaPath = path;
        // The path is also kept in panoramaPath.
        this.panoPresenter.showHint(path);
    }

    private boolean isNetAllowed() {
        // Needs playerFragment. Only 4G is gated: without the app-wide autoplay agreement, the
        // per-device "autoplay" preference decides and defaults to false; any other network type
        // returns true.
        if (this.playerFragment.getNetworkType() == NetType2.NET_4G) {
            Log.d(TAG, "judgeNetType()，is 4g");
            if (!VelravikApplication.get().getAutoPlayAgreed()) {
                Log.d(TAG, "judgeNetType()，getAutoPlayAgreed = " + VelravikApplication.get().getAutoPlayAgreed());
                boolean isAutoPlay = LocalFileUtil.getSpBoolean("autoplay", DeviceIdUtil.toKey(this.label), false);
                Log.d(TAG, "judgeNetType()，isAutoPlay = " + isAutoPlay);
                return isAutoPlay;
            }
        }

        return true;
    }

    /**
     * ControlStateSource's entry: SpecialVideoActivity.loadDeviceInfo calls it once the device
     * data is there, and it sets up everything that needs the device.
     */
    @Override
    public void stopPlayback() {
        Log.w(TAG, "syncAppendData");
        // The drawer is made once and kept; later calls reuse it.
        if (this.cloudPlayer == null) {
            this.cloudPlayer = new PanoramaDrawer(this);
            this.cloudPlayer.setDeviceId(this.deviceId);
        }

        // Must run after onViewCreated, which creates guidePresenter and panoPresenter, both used
        // here.
        this.downloadPresenter.setNetworkType(this.guidePresenter.getPlayerListener());
        // Makes this device the current one in DeviceHolder and in the pane presenter.
        DeviceHolder.INSTANCE.setCurrentDevice(DeviceCache.getInstance().getDevice(this.deviceId));
        this.panoPresenter.panePresenter.setDevice(DeviceCache.getInstance().getDevice(this.deviceId));
        // The flag is the pane's calibrating state: the rocker moves the camera.
        this.panoPresenter.panePresenter.setDeviceOnline(false);
        // The download capability is copied to the DownloadIconStatus singleton and to the
        // function bar.
        DownloadIconStatus.getInstance().setSupportDown(ProductFeature.get().isSupportedDownload());
        this.binding.functionControllerView.setSupportDown(ProductFeature.get().isSupportedDownload());
        this.isShowGuide = LocalFileUtil.getSpBoolean("lunch", DeviceIdUtil.toKey(this.deviceId), true);
        // NPS data is loaded only after the guide flag has become false, for devices that are not
        // shared, and only when an NPS offering is set.
        if (!this.isShowGuide && !ProductFeature.get().isShareDevice() && !TextUtils.isEmpty(ProductFeature.get().getHwNpsOffering())) {
            (new SnPresenterImpl(new DeviceInfoModel(), this)).loadProduct(this.label);
        } else {
            Log.e(TAG, " this device type no nps or first to lunch");
        }

        // requestToken runs a second terms check, and shared devices also load their share
        // permissions here.
        this.requestToken();
        if (ProductFeature.get().isShareDevice()) {
            this.initSharePresenter();
        }

        if (ProductFeature.get().isWdrSensorModeSupported()) {
            // The WDR sensor mode is requested only when the product supports it.
            DeviceCommands.requestWdrSensorMode(this.deviceId);
        }

    }

    private void handleInvokeIntent() {
        String invokeIntent = VelravikApplication.get().getInvokeIntent();
        // A null or empty intent leaves nothing to do.
        if (TextUtils.isEmpty(invokeIntent)) {
            return;
        }
        Device device = DeviceCache.getInstance().getDevice(this.deviceId);
        // For a cached device that is not online, the method returns before clearing, so the
        // intent stays pending and the next onResume tries again; a device missing from the cache
        // goes on.
        if (device != null && device.getOnlineType() != OnlineType.ONLINE) {
            return;
        }

        if (!invokeIntent.equals("add_remote_control")) {
            // "add_psp" switches the bar to page 1 and opens the PSP panel if it is not open; on
            // the first PSP use for a device, this shows the guide dialog instead.
            if (invokeIntent.equals("add_psp")) {
                Log.d(TAG, "initInvokeIntent invokeIntent == ADD_PSP");
                this.binding.functionControllerView.setCurrentPage(1);
                if (this.binding.pspControlLayout.getRoot().getVisibility() != View.VISIBLE) {
                    this.clickPsp();
                }
            } else {
                invokeIntent.equals("invoke_remote_control");
            }
        }

        // A handled intent is cleared so it runs only once.
        VelravikApplication.get().setInvokeIntent(null);

    }

    public boolean isFirstLaunch() {
        // Rereads the flag under label's key and returns true once the stored value is false.
        this.isShowGuide = LocalFileUtil.getSpBoolean("lunch", DeviceIdUtil.toKey(this.label), true);
        return !this.isShowGuide;
    }

    // Sizes the given container for the current orientation, using the measured root size when the
    // recorded orientation differs from the real one.
    void setSize(boolean isLandscape, float ratio, View view) {
        Log.i(TAG, " setSize mOrientation: " + this.orientation + "  \u5b9e\u9645\u65b9\u5411\uff1a : "
                + VelravikApplication.get().getResources().getConfiguration().orientation);
        Log.i(TAG, " setSize screenWidth: " + DensityUtil.getScreenWidth(VelravikApplication.get()) + "  screenHeight: "
                + DensityUtil.getScreenHeight(VelravikApplication.get()) + "  isLandscape: " + isLandscape);
        Log.i(TAG, " setSize getActivityWidth: " + this.binding.getRoot().getMeasuredWidth() + "  getActivityHeight: "
                + this.binding.getRoot().getMeasuredHeight());
        int width = DensityUtil.getScreenWidth(VelravikApplication.get());
        int height = DensityUtil.getScreenHeight(VelravikApplication.get());
        // When the stored orientation differs from the one the resources report, the root's
        // measured size is used instead of the screen size, with the height capped at the screen
        // height.
        if (this.orientation != VelravikApplication.get().getResources().getConfiguration().orientation) {
            width = this.binding.getRoot().getMeasuredWidth();
            height = this.binding.getRoot().getMeasuredHeight();
            if (height > DensityUtil.getScreenHeight(VelravikApplication.get())) {
                height = DensityUtil.getScreenHeight(VelravikApplication.get());
            }
        }
        Log.i(TAG, " setSize screenWidth: " + width + "  screenHeight: " + height + "  isLandscape: " + isLandscape);
        // In landscape the longer side is made the width.
        if (isLandscape && width < height) {
            Log.save(TAG, "setSize corrected (land) screenWidth: " + height + "  screenHeight: " + width + "  isLandscape: " + isLandscape);
            int temp = height;
            height = width;
            width = temp;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (isLandscape) {
            // Integer division: for 2340 x 1080 with ratio 0.75, the quotient is 2, so the width
            // becomes 1080 * 0.75 = 810 and the height stays 1080.
            if (width / height < 1) {
                layoutParams.width = width;
            } else {
                layoutParams.width = (int) (height * ratio);
            }
            layoutParams.height = height;
        } else if (width < height) {
            layoutParams.width = width;
            float widthF = width;
            float heightRatio = height / widthF;
            Log.i(TAG, " setSize screenHeight / screenWidth : " + heightRatio);
            // Screens up to 16:9 get a 16:9 box: 1080 x 1920 gives 1.7778, so height = 1080 / 16 *
            // 9 = 67 * 9 = 603 (integer division drops the half), the player scale returns to 1
            // and aspectRatio becomes 0.5625.
            if (heightRatio <= 1.7777778F) {
                layoutParams.height = width / 16 * 9;
                if (this.playerFragment != null) {
                    this.playerFragment.setDefaultScale(1.0F);
                }
                this.aspectRatio = 0.5625F;
            } else {
                // Taller screens use the ratio instead: 1080 x 2340 gives about 2.17, so height =
                // 1080 / 0.75 = 1440.
                layoutParams.height = (int) (widthF / ratio);
            }
        } else {
            Log.i(TAG, " setSize screenHeight: " + width / 1);
            // When the width is not smaller than the height outside landscape, the box is a 16:9
            // band across the full width.
            layoutParams.width = width;
            layoutParams.height = width / 16 * 9;
        }
        Log.i(TAG, "setSize layoutParams  width: " + layoutParams.width + "  height: " + layoutParams.height
                + "  isLandscape: " + isLandscape);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Callback for the fragment's host; newInstance stores it, and onGoFloat is its only method.
     */
    public interface Listener {
        void onGoFloat();
    }
}
