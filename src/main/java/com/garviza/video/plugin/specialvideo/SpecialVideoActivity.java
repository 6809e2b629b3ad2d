/*
 * Hosts the camera plugin's video screen. It reads the device id from the launching intent, picks
 * a sign-in path, places a player fragment, and on success loads the device and starts a
 * connection. The standalone flavor asks the presenter for device info and the AI protocol state
 * at once. Other flavors either reuse valid pre-auth data and run the terms check, or bind the
 * smart home service under a loading timer. Presenter callbacks (showDevice, showDeviceDetail,
 * setShareState, showOwnerName, showStatus) send each lookup result to device loading, a hand-off
 * screen or an error. Two broadcast receivers forward player errors to the host and open alarm
 * media.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDActivity;
import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.util.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocol;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocolCallback;
import com.garviza.video.plugin.c314.cache.CacheManager;
import com.garviza.video.plugin.message.widget.TextDescDialog;
import com.garviza.video.plugin.c314.player.mode.PlayerMode.PlayerModeType;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.device.setting.activity.BindDeviceOfflineActivity;
import com.garviza.video.plugin.c314.zip.NotchUtil;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.velravik.cloud.cache.PayConfigCache;
import com.velravik.libanalytics.crash.XCrashHandlerUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.service.request.CreateConnRequest;
import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.account.activity.BindAccActivity;
import com.zendanor.video.account.activity.DevAddByOtherActivity;
import com.zendanor.video.plugdevice.CallSessionManager;
import com.zendanor.video.tos.DeviceTermsRecord;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.agreement.terms.TermsDialog;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.agreement.terms.TermsUpdatedDialog;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.tos.TosStatusHelper;
import com.zendanor.video.agreement.view.DeviceTermsView;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.player.DeviceType2;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.activity.AlarmRecordVideoActivity;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CloudTipsDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.FloatWindowDialog;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class SpecialVideoActivity extends BaseActivity implements DeviceTermsView, AiProtocolCallback, TermsCallback {

    private static final String TAG = "SpecialVideoActivity";
    /**
     * Shared confirm dialog. showOpenFailDialog, onBackPressed and showNps each replace this
     * reference, so it holds only the dialog shown last.
     */
    CommonDialog2 tipDialog;
    AiProtocol aiProtocolPresenter;
    TermsPresenter termsPresenter;
    /**
     * Taken from getLastMessage in onCreate. The pre-auth branch of initAccountOnStart also sets
     * it, right after storing the pre-auth token through setLastMessage.
     */
    String pluginToken;
    /**
     * True between onPause and onResume. showTos and showFeatureError show nothing while it is
     * set.
     */
    boolean isPaused;
    public AlarmMessage pendingPushMessage;
    FloatWindowDialog floatDialog;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    String termVersion;
    long startTime;
    @BindView(R.id.ai_tip_rl)
    RelativeLayout aiTipRl;
    @BindView(R.id.voice_rl)
    RelativeLayout voiceRl;
    @BindView(R.id.no_net_tip_rl)
    RelativeLayout noNetRl;
    /**
     * Device this screen works on. obtainHostData and onNewIntent fill it from the "uuid" extra,
     * and onInitView reloads it from the plugin key. Most presenter and service calls pass it.
     */
    String deviceUuid;
    CallSessionManager accountPresenter;
    @BindView(R.id.special_video_layout)
    LinearLayout specialVideoLayout;
    @BindView(R.id.tv_no_net_tip)
    TextView tvRetry;
    @BindView(R.id.video_main)
    RelativeLayout videoMainRl;
    String ownerAccount;
    protected PromotionDBManager promotionDbManager;
    /**
     * Assigned only in initVideoView. Other methods test its concrete type with instanceof before
     * casting, because several fragment classes can stand here.
     */
    BaseFragment currentFragment;
    private int pendingOrientation = 0;
    /**
     * Last orientation stored by updateOrientation. onBackPressed and onResume branch on it, with
     * Configuration's portrait value 1 and landscape value 2.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set once a sign-in path has begun, both in the pre-auth branch of initAccountOnStart and in
     * initAccount.
     */
    boolean accountInitialized = false;
    /**
     * These instances are created together with the activity, so onDestroy can unregister the same
     * objects that were registered in onCreate.
     */
    private SpecialVideoActivity.OtherActivityReceiver toOtherReceiver = new SpecialVideoActivity.OtherActivityReceiver();
    private SpecialVideoActivity.PluginEventReceiver pluginEventReceiver = new SpecialVideoActivity.PluginEventReceiver();
    List<PlugDevInfo> plugDevInfos = new ArrayList();
    /**
     * Both bounds start at the activity's creation time until the setters replace them. The
     * getters return them truncated to local midnight.
     */
    long loadStartMillis = System.currentTimeMillis();
    long loadEndMillis = System.currentTimeMillis();
    boolean isFromFloatView = false;
    /**
     * Guards initVideoView so the fragment is built only once. onNewIntent clears it to force a
     * fresh fragment. It is volatile so a write on one thread is seen by the synchronized check on
     * another.
     */
    private volatile boolean videoViewInited = false;
    private boolean isDeviceLoaded = false;
    /**
     * startLoadingTimer passes the literal 30000L, which equals this value.
     */
    private static final int LOADING_TIMEOUT_MILLIS = 30000;
    private CountDownTimer loadingTimer;
    boolean termsShown = false;
    boolean tosAgreed;
    CloudTipsDialog cloudTipsDialog;
    /**
     * Time of the last sign-in step. Each step logs the time elapsed since this value and then
     * resets it, so the logs show per-step durations.
     */
    public long stepStartTime = 0L;
    private String pendingTag;
    boolean standaloneMode = false;
    /**
     * Incremented each time onHmsCodeFailed runs.
     */
    int hmsFailCount = 0;
    /**
     * Set to 1 when back returns the screen to portrait, and to 0 by resetRequestedOrientation.
     */
    int requestedOrientation = 1;
    private String pendingUserName;
    private String pendingPassword;
    /**
     * Drives the periodic device refresh. onDestroy removes its pending message with what 0.
     */
    public SpecialVideoActivity.RefreshHandler refreshHandler = new SpecialVideoActivity.RefreshHandler(this);
    /**
     * Set by RefreshHandler just before fetchCameraList. The next showDeviceDetail then only
     * reschedules the refresh instead of reloading the device, and clears the flag.
     */
    public boolean onlyGetPluginInfo = false;
    OrientationEventListener orientationListener;

    /**
     * handlePluginEvent compares errorType with the literals 0 and 3, which equal ERROR_TYPE_NONE
     * and ERROR_TYPE_CONNECT. onHmsCodeFailed builds its error string from the same "-22001"
     * literal.
     */
    public static final String ERROR_CODE_HMS_CODE = "-22001";
    public static final String ERROR_CODE_TOKEN = "-33002";
    public static final int ERROR_TYPE_TOKEN = 5;
    public static final int ERROR_TYPE_AUTH = 4;
    public static final int ERROR_TYPE_NONE = 0;
    public static final int ERROR_TYPE_PLAY = 1;
    public static final int ERROR_TYPE_CONNECT = 3;
    /**
     * launch writes extras under literal keys with these same values. "invoke_intent" and "extras"
     * have no constant here.
     */
    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_DEVICE_NAME = "deviceName";
    public static final String EXTRA_DEVICE_ROOM_NAME = "deviceRoomName";
    public static final String EXTRA_ROOM_LIST = "roomList";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_SDK_VERSION = "sdkVersion";
    public static final String EXTRA_HAS_DEVICE_NEW_VERSION = "hasDeviceNewVersion";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // obtainHostData must run before the terms lookup and initAccountOnStart, because it sets
        // deviceUuid and creates the presenters they use.
        super.onCreate(savedInstanceState);
        Log.d("SpecialVideoActivity", "onCreate LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        this.setTranslucentStatus();
        this.setContentView(R.layout.activity_special_video);
        Log.d("PLUGINTEST", "SpecialVideoActivity_origin  onCreate: " + VelravikApplication.getInstance().getVersionName2());
        ButterKnife.bind(this);
        Log.i("SpecialVideoActivity", "onCreate pecker session created:" + PeckerReporter.getSessionId("main").toString());
        this.obtainHostData();
        // A stored, agreed terms record for this device sets the global agreement flag and clears
        // BaseRequest.appDid. A missing or unagreed record leaves the flag false.
        DeviceTermsRecord tosStatus = TosStatusHelper.getDeviceTermsObj(this.deviceUuid);
        if (tosStatus != null && tosStatus.agreed) {
            PhoneUtil.isAgreeUserAgreement = true;
            BaseRequest.appDid = null;
        } else {
            PhoneUtil.isAgreeUserAgreement = false;
        }

        SdkManager.get().cbDispatcher().audioDispatcher().clearCache();
        this.initNoNetTip();
        // The sign-in flow starts before the receivers are registered and before the screen is
        // locked to portrait.
        this.initAccountOnStart();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.registerOtherActivityReceiver();
        this.registerPluginEventReceiver();
        Log.d("SpecialVideoActivity", "start setNotification ");
        Log.d("SpecialVideoActivity", "start status: " + PreferenceStore.getInstance(this).getPackageInt("HUAWEI_PUSH_MSG_STATUS", 0));
        // Runs after initAccountOnStart, so in the pre-auth branch it reads back the token that
        // branch just stored.
        this.pluginToken = VelravikApplication.getInstance().getLastMessage();
    }

    /**
     * Opened from the open-AI tip. Touches outside are ignored, and ActivityDialogClickListener
     * handles the user's choice.
     */
    private void showAiPrivacyDialog() {
        TermsDialog dialogHelper = TermsDialog.create(this);
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setContent(R.string.ai_privacy)
                .setListener(new ActivityDialogClickListener(this))
                .show();
    }

    /**
     * The action name ends with the product series, so only senders that use the same suffix reach
     * handlePluginEvent.
     */
    private void registerPluginEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("plugin_event_play-" + PluginConfig.productSeries);
        // This receiver is registered on the SDK's context, not on the activity, so onDestroy must
        // unregister it from that same context. From Tiramisu on, RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from within the app; older systems have no such flag. The action
        // carries the product series suffix, so senders must use the same suffix.
        SpecialCloudAndSDActivity.registerLocalReceiver(Velravik.get().getBuilder().getContext(), this.pluginEventReceiver, filter);
    }

    /**
     * Registered on the activity itself, which matches the this.unregisterReceiver call in
     * onDestroy. Delivery leads to openAlarmOrPicture.
     */
    private void registerOtherActivityReceiver() {
        Log.d("plugin-push", "registerReceiverOtherAc ");
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_other_activity-" + PluginConfig.productSeries);
        SpecialCloudAndSDActivity.registerLocalReceiver(this, this.toOtherReceiver, filter);
    }

    /**
     * Compares the app's own versionCode with a fixed threshold. If the package lookup fails, it
     * returns true and treats the version as new enough.
     */
    public boolean isVersionAtLeast() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionCode >= 2000132800;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    public void onInitView() {
        this.deviceUuid = VelravikApplication.getInstance().getPluginKey();
        // new Handler() binds to the calling thread's looper, so InitViewRunnable runs on that
        // thread 300 ms later. The flag reset below is the one onNewIntent and onResume test for
        // value 1.
        Log.d("SpecialVideoActivity", "onInitView");
        (new Handler()).postDelayed(new InitViewRunnable(this), 300L);
        PreferenceStore.getInstance(this).putPackageInt("need_to_messageActivity", 0);
    }

    public void loadDeviceInfo() {
        this.isDeviceLoaded = true;
        // Starts a device connection early. It does nothing if the device is not in DeviceCache.
        this.preConnect(this.deviceUuid);
        // With the device data loaded, the fragment sets up what needs the device (stopPlayback is
        // that entry of ControlStateSource). The fragment is cast without a type check.
        if (this.currentFragment != null) {
            ((ControlStateSource) this.currentFragment).stopPlayback();
        } else {
            Log.i("SpecialVideoActivity", "mLiveVideoFragment == null    ");
        }

        // Three fetches run in parallel: pay servers only when they are not cached yet, CVR info,
        // and cloud info with the server-only policy. The last two run on the io scheduler and
        // deliver to their callback classes on the main thread.
        this.checkPayServers();
        CloudService.getService().getCVRsInfo(1003, this.deviceUuid, true).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CvrInfoCallback(this), new CvrInfoErrorHandler(this));
        CloudInfoProvider.getCloudInfo(DeviceCache.getInstance().getDevice(this.deviceUuid), this.deviceUuid, DataSourcePolicy.SERVER_ONLY).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeviceCloudInfoHandler(this), new CloudInfoErrorHandler(this));
    }

    public void showOpenFailDialog() {
        String showText = this.getString(R.string.open_fail);
        // Buttons are hidden, and taps outside do not close it, so RoleErrorDialogListener handles
        // the only way out.
        this.tipDialog = CommonDialog2.create(this).setButtonsVisible(false).setListener(new RoleErrorDialogListener(this));
        this.tipDialog.setTitleText(showText);
        this.tipDialog.setOkText(R.string.know);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
    }

    public void onBindDeviceOffline() {
        BindDeviceOfflineActivity.start(this);
    }

    public void onReGetVelravikToken() {
        Log.i("SpecialVideoActivity", "onReGetVelravikToken");
        // Only the smart home flavor re-runs sign-in. Other flavors just log.
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.reinitAccount();
        }

    }

    private void reinitAccount() {
        // initVideoView returns at once if the fragment already exists. Cancelling before starting
        // makes startLoadingTimer build a new timer, because cancelLoadingTimer nulls the field.
        // The countdown then restarts from 30000 ms before the service bind.
        this.initVideoView();
        Log.d("SpecialVideoActivity", "forceInitAccount");
        PeckerReporter.reportFormatted("%s_forceInitAccount", new Object[]{"SpecialVideoActivity"});
        this.cancelLoadingTimer();
        this.startLoadingTimer();
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new HmsCodeCallback3(this));
    }

    public void onNetError() {
        Log.i("SpecialVideoActivity", "onNetError");
        // Swaps the player area for the no-network panel. onClickRetry reverses this swap.
        this.noNetRl.setVisibility(View.VISIBLE);
        this.videoMainRl.setVisibility(View.GONE);
    }

    @Override
    public void onOpenAIprotocolFail() {
        Log.d("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onOpenAIprotocolFail ");
        // Failure and success take the same route, terms dialog and then the device lookup.
        // Success also turns silent mode on first. The smart home flavor looks up the device
        // through the service bind in fetchCameraList, and other flavors ask the presenter
        // directly.
        this.showTos();
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.fetchCameraList();
        } else {
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
        }
    }

    @Override
    public void onOpenAIprotocolSuccess() {
        Log.d("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onOpenAIprotocolSuccess ");
        VelravikApplication.getInstance().setSilentMode(true);
        this.showTos();
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.fetchCameraList();
        } else {
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A SpecialVideoFragment gets each touch first. When its handleTouchEvent returns true,
        // the event counts as consumed and normal view dispatch is skipped.
        return this.currentFragment != null && this.currentFragment instanceof SpecialVideoFragment && ((SpecialVideoFragment) this.currentFragment).handleTouchEvent(event) ? true : super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A successful return from BindAccActivity repeats the device
        // lookup. A successful result for request 1066 only records the client code
        // "invoke_remote_control".
        if (resultCode == -1 && requestCode == BindAccActivity.bindRequestCode) {
            if (VelravikApplication.isSmartHomeFlavor()) {
                this.fetchCameraList();
            } else {
                this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
            }
        }

        if (requestCode == 1066 && resultCode == -1) {
            VelravikApplication.getInstance().setClientCode("invoke_remote_control");
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Notch info is read only after the window is attached, when the window's decor is
        // available.
        NotchUtil.initNotchInfo(this, this.getWindow());
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait. In portrait with a ControlStateSource
        // fragment, an active talk, recording or playback first asks for confirmation, with the
        // title picked in that order. With no activity, it exits if remote and cloud are both off,
        // or lets SpecialVideoFragment1 check recording first. In any other case back does
        // nothing.
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this.currentFragment != null && this.currentFragment instanceof ControlStateSource) {
                if (((ControlStateSource) this.currentFragment).isTalking() || ((ControlStateSource) this.currentFragment).isRecording() || ((ControlStateSource) this.currentFragment).isPlaying()) {
                    this.tipDialog = CommonDialog2.create(this).setCancelText(R.string.no).setOkText(R.string.yes).setListener(new BackPressedListener(this));
                    if (((ControlStateSource) this.currentFragment).isTalking()) {
                        this.tipDialog.setTitleText(R.string.talk_break_tip);
                    } else if (((ControlStateSource) this.currentFragment).isRecording()) {
                        this.tipDialog.setTitleText(R.string.record_break_tip);
                    } else if (((ControlStateSource) this.currentFragment).isPlaying()) {
                        this.tipDialog.setTitleText(R.string.download_break_tip);
                    }

                    this.tipDialog.show();
                } else if (!VelravikApplication.getInstance().getRemoteEnabled() && !VelravikApplication.getInstance().getCloudEnabled()) {
                    this.logoutAndExit();
                } else if (this.currentFragment instanceof SpecialVideoFragment1) {
                    ((SpecialVideoFragment1) this.currentFragment).checkRecordingThen(new ActivityRefreshCallback(this));
                }
            } else {
                Log.d("SpecialVideoActivity", "onBackPressed2 erro !");
                // Without a suitable fragment, the user is marked logged out and the app exits
                // right away.
                UserCache.getCache().getUser().setLogin(false);
                AppCacheUtil.exitApp();
            }
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.requestedOrientation = 1;
        }

    }

    @OnClick({R.id.tv_skip_ai})
    void onClickSkipAi() {
        // Storing AGREE_AI_SERVICE as 1 makes later runs of initAccountOnStart and
        // onGetAiProtocolState skip the AI tip.
        this.aiTipRl.setVisibility(View.GONE);
        PreferenceStore.getInstance(this).putPackageInt("AGREE_AI_SERVICE", 1);
        this.showTos();
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.fetchCameraList();
        } else {
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
        }

    }

    @OnClick({R.id.tv_open_ai})
    void onClickOpenAi() {
        this.aiTipRl.setVisibility(View.GONE);
        this.showAiPrivacyDialog();
    }

    @OnClick({R.id.tv_no_net_tip})
    void onClickRetry() {
        Log.d("SpecialVideoActivity", "onClickRetry");
        // Retry acts only when some network type is present. It restores the player area and runs
        // the whole start-up sign-in again. With no network, it only shows a toast.
        if (NetTypeUtil.getNetType(this) != NetType2.NOME) {
            this.videoMainRl.setVisibility(View.VISIBLE);
            this.noNetRl.setVisibility(View.GONE);
            this.initAccountOnStart();
        } else {
            ToastUtil.showToast(this, R.string.net_error_msg);
        }

    }

    private void initNoNetTip() {
        Log.d("SpecialVideoActivity", "showVideoState initNoNetTip");
        String noNetText = this.getString(R.string.no_net);
        // The retry word is wrapped in a font tag so Html.fromHtml shows it in its own colour
        // after the no-network text.
        String color = "<font color=\"#007dff\">" + this.getString(R.string.retry) + "</font>";
        String html = noNetText + color;
        this.tvRetry.setText(Html.fromHtml(html));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without "uuid" keeps the stored plugin key. A new id replaces the plugin key,
        // so later getPluginKey calls follow the new device.
        this.deviceUuid = intent.getStringExtra("uuid");
        if (TextUtils.isEmpty(this.deviceUuid)) {
            this.deviceUuid = VelravikApplication.getInstance().getPluginKey();
        } else {
            VelravikApplication.getInstance().setPluginKey(this.deviceUuid);
        }
        Device device = DeviceCache.getInstance().getDevice(this.deviceUuid);
        ProductFeature.get().initDevice(device, this.deviceUuid);
        Log.i("SpecialVideoActivity", "onNewIntent  devId  " + this.deviceUuid);
        // When need_to_messageActivity is 1, this stops the SD repair and, in the smart home
        // flavor, re-fetches the device, keeping the fragment. Otherwise a return from the float
        // view only clears that flag. Any other intent closes the float dialog, removes the
        // fragment and clears videoViewInited so initVideoView builds a new one.
        if (PreferenceStore.getInstance(this).getPackageInt("need_to_messageActivity", 0) == 1) {
            Log.d("SpecialVideoActivity", "SpecialVideoActivity onNewIntent need to message activity reload");
            SdRepairHelper.getInstance().forceStop();
            if (VelravikApplication.isSmartHomeFlavor()) {
                this.fetchCameraList();
            }
        } else {
            Log.i("SpecialVideoActivity", "onNewIntent isFormFloatView:" + this.isFromFloatView);
            if (this.isFromFloatView) {
                this.isFromFloatView = false;
            } else {
                if (this.floatDialog != null && this.floatDialog.isShowing()) {
                    this.floatDialog.dismiss();
                }

                this.getSupportFragmentManager().beginTransaction().remove(this.currentFragment).commitAllowingStateLoss();
                this.videoViewInited = false;
                this.initVideoView();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("SpecialVideoActivity", "onConfigurationChanged newConfig.orientation=" + newConfig.orientation + ",mOrientation: " + this.orientation);
        // The new orientation goes through updateOrientation, which switches the system bars only
        // on a real change.
        this.updateOrientation(newConfig.orientation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("SpecialVideoActivity", "onPause");
        this.isPaused = true;
        if (CallDialog.getInstance() != null) {
            CallDialog.getInstance().dismiss();
        }

        // Pausing cancels the loading timer, and onResume does not restart it.
        this.cancelLoadingTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        Log.d("SpecialVideoActivity", "onResume LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        // Landscape hides the system bars again, since they can reappear while the activity is in
        // the background.
        if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setFullScreenUi();
        }

        // In the standalone flavor, returning with need_to_messageActivity set to 1 repeats the
        // device lookup.
        if (VelravikApplication.isStandaloneFlavor() && PreferenceStore.getInstance(this).getPackageInt("need_to_messageActivity", 0) == 1) {
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second listener from being created. onStop disables it and nulls
        // it, so the next onStart builds a fresh one.
        if (this.orientationListener == null) {
            this.orientationListener = new OrientationListener(this, this);
            this.orientationListener.enable();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }

    }

    @Override
    protected void onDestroy() {
        Log.i("SpecialVideoActivity", "onDestroy");
        if (CallDialog.getInstance() != null) {
            CallDialog.getInstance().dismiss();
        }

        // Each receiver is unregistered from the same context it was registered on: the activity
        // for toOtherReceiver and the SDK context for pluginEventReceiver.
        this.unregisterReceiver(this.toOtherReceiver);
        Velravik.get().getBuilder().getContext().unregisterReceiver(this.pluginEventReceiver);
        this.cancelLoadingTimer();
        // Removing message 0 stops RefreshHandler from firing again after the activity is gone.
        if (this.refreshHandler != null) {
            this.refreshHandler.removeMessages(0);
        }

        ProductFeature.get().releaseDevice();
        if (this.floatDialog != null && this.floatDialog.isShowing()) {
            this.floatDialog.dismiss();
        }

        VelravikApplication.getInstance().cancelPendingLogin();
        super.onDestroy();
    }

    void logoutAndExit() {
        // The app exits only when the fragment does not claim the back press itself.
        if (!this.currentFragment.shouldInterceptBack()) {
            Log.d("SpecialVideoActivity", "onBackPressed1 erro !");
            Log.d("SpecialVideoActivity", "onBackPressed1 erro !");
            UserCache.getCache().getUser().setLogin(false);
            AppCacheUtil.exitApp();
        }
    }

    public void resetRequestedOrientation() {
        this.requestedOrientation = 0;
    }

    public void showLoading3() {
        this.loading();
    }

    public void dismiss2() {
        Log.d("SpecialVideoActivity", "hideLoading thread=" + Thread.currentThread().getId());
        // Can be called from any thread, because TipDismissTask is posted to the UI thread.
        this.runOnUiThread(new TipDismissTask(this));
    }

    public long getLoadStartDay() {
        // The stored time truncated to local midnight through getDayStartMillis.
        return this.getDayStartMillis(this.loadStartMillis);
    }

    public long getLoadEndDay() {
        return this.getDayStartMillis(this.loadEndMillis);
    }

    public static void launch(Context context, String androidId, String deviceId, String deviceName, String deviceCate, String[] deviceOwner, String mac, DeviceType2 type, String invokeIntent, String extras, String sdkVersion, boolean hasNewVersion) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The device type is cached in the application before the activity starts. The androidId
        // argument goes under "uuid", which obtainHostData and onNewIntent read as the device id,
        // while deviceId goes under "deviceId".
        VelravikApplication.getInstance().setDeviceCache(type);
        intent.setClass(context, SpecialVideoActivity.class);
        bundle.putString("uuid", androidId);
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceRoomName", deviceCate);
        bundle.putStringArray("roomList", deviceOwner);
        bundle.putString("deviceId", deviceId);
        bundle.putString("mac", mac);
        bundle.putString("invoke_intent", invokeIntent);
        bundle.putString("extras", extras);
        bundle.putString("sdkVersion", sdkVersion);
        bundle.putBoolean("hasDeviceNewVersion", hasNewVersion);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setFullScreenUi() {
        // Below Jelly Bean the bars stay as they are. From Lollipop on, one combined flag value is
        // applied. In between, only the fullscreen flag is set.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().getDecorView().setSystemUiVisibility(5894);
            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

    }

    protected void showBottomUiMenu() {
        // Clears every hide flag and then reapplies the translucent status bar that onCreate sets.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Log.d("SpecialVideoActivity", "showBottomUIMenu, is timeAxis");
        this.setTranslucentStatus();
    }

    private void updateOrientation(int newOrientation) {
        // This only acts on a real change. Values other than landscape and portrait are stored
        // without changing the system UI.
        if (newOrientation != this.orientation) {
            // For example, going from portrait (1) to landscape (2) hides the bars and stores 2. A
            // second call with 2 changes nothing.
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setFullScreenUi();
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                this.showBottomUiMenu();
            }

            this.orientation = newOrientation;
        }

    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onGetAiProtocolState(boolean agreed) {
        // A locally stored agreement takes precedence. Without it, server agreement turns on
        // silent mode, stores the flag, and in the smart home flavor looks up the device. Refusal
        // hides the loading and shows the AI tip, whose buttons lead to onClickSkipAi or
        // onClickOpenAi. With the flag already stored, silent mode just follows the server value.
        if (PreferenceStore.getInstance(this).getPackageInt("AGREE_AI_SERVICE", 0) == 0) {
            if (agreed) {
                VelravikApplication.getInstance().setSilentMode(true);
                Log.d("SpecialVideoActivity", "MainLiveVideoActivity:  initAccount end getAIprotocolState time = " + System.currentTimeMillis());
                PreferenceStore.getInstance(this).putPackageInt("AGREE_AI_SERVICE", 1);
                Log.d("SpecialVideoActivity", "MainLiveVideoActivity:  initAccount before getPlugDeviceInfo time = " + System.currentTimeMillis());
                if (VelravikApplication.isSmartHomeFlavor()) {
                    this.fetchCameraList();
                }
            } else {
                Log.d("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin onGetAIprotocolState ");
                this.dismiss2();
                this.aiTipRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (VelravikApplication.isSmartHomeFlavor()) {
                this.fetchCameraList();
            }

            VelravikApplication.getInstance().setSilentMode(agreed);
        }

    }

    @Override
    public void showOwnerName(String s) {
        // Serves as the owner-check failure path. The text is logged, the failure is reported, and
        // it is shown in the feature error dialog.
        Log.e("SpecialVideoActivity", "onErrorGetPlugDevice error:" + s);
        PeckerReporter.reportFormatted("%s_owner_auth_failed", new Object[]{"SpecialVideoActivity"});
        this.showFeatureError(s);
    }

    @Override
    public void showDevice(Device device) {
        Log.e("SpecialVideoActivity", "获取onGetPlugDeviceIsMy成功：" + (System.currentTimeMillis() - this.stepStartTime));
        this.stepStartTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - VelravikApplication.loadTime;
        Log.i("SpecialVideoActivity", "initAccount onGetPlugDeviceIsMy LoadTimeTag:       " + cost);
        // Owned-device path. The device is registered with ProductFeature before anything reads
        // device features.
        ProductFeature.get().initDevice(device, device.getDeviceId());
        Log.w("SpecialVideoActivity", "MainLiveVideoActivity:  initAccount end getPlugDeviceInfo device getOnlineType= " + device.getOnlineType());
        // When the client code is "invoke_ai_control", the house guard settings open and exitApp
        // is called, and then the rest of this method still runs.
        if (!TextUtils.isEmpty(VelravikApplication.getInstance().getClientCode()) && VelravikApplication.getInstance().getClientCode().equals("invoke_ai_control")) {
            HouseGuardSettingActivity.start(this, device.getDeviceId());
            Log.d("SpecialVideoActivity", "onGetPlugDeviceIsMy erro !");
            PeckerReporter.reportFormatted("%s_owner_auth_success_ai", new Object[]{"SpecialVideoActivity"});
            AppCacheUtil.exitApp();
        }

        PeckerReporter.reportAuth("owner", cost);
        Log.d("SpecialVideoActivity", "onGetPlugDeviceIsMy ");
        // The suffix is applied before setAlias, so the alias gets the suffixed product name.
        this.applyModelSuffix(device);
        device.setAlias(VelravikApplication.getInstance().getProductName());
        this.videoMainRl.setVisibility(View.VISIBLE);
        this.noNetRl.setVisibility(View.GONE);
        this.loadDeviceInfo();
    }

    public void onStatusChanged(int status) {
    }

    @Override
    public void showDeviceName(String s) {
        // Opens account binding with the request code that onActivityResult tests for.
        BindAccActivity.start(this, BindAccActivity.bindRequestCode);
    }

    @Override
    public void showAlias(String alias) {
        // The alias is handed to TokenSuccessRunnable on the UI thread, since this callback may
        // arrive on another thread.
        this.runOnUiThread(new TokenSuccessRunnable(this, alias));
    }

    @Override
    public void showStatus(String s) {
        // Token failure ends the session: a toast, in the smart home flavor a "1004" event for
        // this plugin key, and then the app exits.
        Log.d("SpecialVideoActivity", "onErrorGetVelravikToken erro !" + s);
        ToastUtil.showToast(BaseApplication.appContext, this.getString(R.string.get_hmscode_failed));
        if (VelravikApplication.isSmartHomeFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1);
        }

        AppCacheUtil.exitApp();
    }

    public void onOwnerStateChanged(boolean isOwn) {
    }

    public void onCloudStateChanged(boolean enabled) {
    }

    public void onLoginSuccess() {
    }

    public void onLoginFailed() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    private void checkTermsForMcss(String role, String effectiveVersion) {
        // Touches outside do not close the dialog. Cancelling goes to CancelDialogListener, and
        // agreeing goes to TermsDialogListener with the version and role.
        Log.w("SpecialVideoActivity", "checkTermsForMCSS role=" + role + ",effectiveVersion=" + effectiveVersion);
        TermsDialog dialogHelper = TermsDialog.create(this);
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setOnCancelListener(new CancelDialogListener(this));
        dialogHelper.setListener(new TermsDialogListener(this, effectiveVersion, role)).show();
    }

    final void onTermOfServiceResult(String reason, String version, String extra) {
        Log.d("SpecialVideoActivity", "onTermOfServiceResult d=" + LogRedactor.redact(reason));
        // The version and the shown flag are recorded before the dialog opens, so they are set
        // even if the user never answers.
        this.termVersion = version;
        this.termsShown = true;
        TermsDialog dialogHelper = TermsDialog.create(this);
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setOnCancelListener(new ExitCancelListener(this));
        dialogHelper.setListener(new TermsAgreeListener(this, reason, version, extra)).show();
    }

    @Override
    public void onTermsReady(String preVersion, String version, String desc) {
        Log.d("SpecialVideoActivity", "onTermOfServiceVersionChanged v=" + preVersion + ", nv=" + version + ", d=" + LogRedactor.redact(desc));
        // The updated-terms dialog appears only while the activity is not paused, and only when
        // both versions are non-empty, they differ, and the previous one is not "current". For
        // example, "1.0" to "2.0" shows it, while "current" to "2.0" or "2.0" to "2.0" does not.
        if (this.isActivityPaused()) {
            Log.i("SpecialVideoActivity", "onTermOfServiceVersionChanged, activity paused, skip dialog");
        } else if (!TextUtils.isEmpty(preVersion) && !TextUtils.isEmpty(version) && !TextUtils.equals(preVersion, version) && !TextUtils.equals(preVersion, "current")) {
            Log.i("SpecialVideoActivity", "onTermOfServiceVersionChanged, show updated dialog v=" + preVersion + ", nv=" + version + ", d=" + LogRedactor.redact(desc));
            TermsUpdatedDialog dialogHelper = TermsUpdatedDialog.create(this);
            dialogHelper.setCanceledOnTouchOutside(false);
            dialogHelper.setOnCancelListener(new SpecialVideoCancelListener(this));
            dialogHelper.setListener(new TermsOfServiceDialogListener(this, desc, version)).show();
        }
    }

    public void onTermsNeedUpdate() {
        // Repeats the device lookup on the path that fits the flavor, the same way the AI protocol
        // callbacks do.
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.fetchCameraList();
        } else {
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
        }
    }

    // Midnight of the given time's day in the device's time zone
    private long getDayStartMillis(long millis) {
        // For example, 15:42:10.250 local time becomes 00:00:00.000 of the same date.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Works on a Calendar in the default zone, so the result depends on the device's zone
        // setting.
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
        // A null input list gives an empty list. Null entries are skipped, and each device becomes
        // a channel numbered 1. For example, [A, null, B] gives two channels.
        List<DeviceChannel> deviceChannels = new ArrayList();
        if (devices != null) {
            Iterator<Device> iterator = devices.iterator();

            while(iterator.hasNext()) {
                Device device = iterator.next();
                if (device != null) {
                    deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }

            return deviceChannels;
        } else {
            return deviceChannels;
        }
    }

    // Appends the 3K suffix to the product name for 3K hardware variants
    private void applyModelSuffix(Device device) {
        // Each hardware check matches only one exact product name. Once the suffix is appended,
        // the name no longer matches, so a second call does not add it twice.
        if (device != null) {
            if (DeviceHelper.isDZ3KDevice(device)) {
                if (TextUtils.equals("华为智选 海雀智能摄像头 S", VelravikApplication.getInstance().getProductName())) {
                    VelravikApplication.getInstance().setProductName(VelravikApplication.getInstance().getProductName() + " 3K版");
                }
            } else if (DeviceHelper.isGD3KDevice(device) && TextUtils.equals("华为智选 海雀智能摄像头 Pro 64G", VelravikApplication.getInstance().getProductName())) {
                VelravikApplication.getInstance().setProductName(VelravikApplication.getInstance().getProductName() + " 3K版");
            }
        }

    }

    public void showFragment(BaseFragment fragment) {
        // replace drops whatever fragment video_main holds. commitAllowingStateLoss lets this run
        // after state is saved, but then the change can be lost if the activity is later restored.
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.video_main, fragment).commitAllowingStateLoss();
    }

    @Override
    public void showDeviceDetail(Device deviceDetail) {
        this.dismiss2();
        Log.e("SpecialVideoActivity", "获取onGetPlugDeviceIsShare成功：" + (System.currentTimeMillis() - this.stepStartTime));
        // A periodic refresh only reschedules itself: removing the pending message first keeps a
        // single refresh queued, 540000 ms (nine minutes) ahead. This branch does not reload the
        // device.
        if (this.onlyGetPluginInfo) {
            if (this.refreshHandler != null) {
                this.refreshHandler.removeMessages(0);
                this.refreshHandler.sendEmptyMessageDelayed(0, 540000L);
            }

            this.onlyGetPluginInfo = false;
            PeckerReporter.reportAuth("family isOnlyGetPluginDeviceInfo 2200", System.currentTimeMillis() - VelravikApplication.loadTime);
        } else {
            this.stepStartTime = System.currentTimeMillis();
            Log.w("SpecialVideoActivity", "onGetPlugDeviceIsShare");
            // Shared-device path. It mirrors showDevice: it registers the device, sets the
            // suffixed alias, shows the player and loads device info.
            ProductFeature.get().initDevice(deviceDetail, deviceDetail.getDeviceId());
            long cost = System.currentTimeMillis() - VelravikApplication.loadTime;
            this.applyModelSuffix(deviceDetail);
            deviceDetail.setAlias(VelravikApplication.getInstance().getProductName());
            this.videoMainRl.setVisibility(View.VISIBLE);
            this.noNetRl.setVisibility(View.GONE);
            PeckerReporter.reportAuth("family", cost);
            this.loadDeviceInfo();
        }
    }

    @Override
    public void showActivityService(GetActivityServiceListResult.ActivityService activityService) {
    }

    @Override
    public void setShareState(String owner, boolean isFamily) {
        this.dismiss2();
        Log.e("SpecialVideoActivity", "获取onGetPlugDeviceIsOthers成功：" + (System.currentTimeMillis() - this.stepStartTime));
        this.stepStartTime = System.currentTimeMillis();
        Log.w("SpecialVideoActivity", "onGetPlugDeviceIsOthers");
        // Device bound by another account. The pre-auth data is cleared and the hand-off screen
        // opens with the owner and family flag.
        PeckerReporter.reportAuth("bind_by_other", System.currentTimeMillis() - VelravikApplication.loadTime);
        PreAuthHelper.getInstance().clearData();
        DevAddByOtherActivity.start(this, owner, this.deviceUuid, isFamily);
    }

    private void checkPayServers() {
        // The request runs only while no pay servers are cached. Errors go to an action that
        // ignores them, so a failure does not block the screen.
        if (!PayConfigCache.getInstance().isPayServerCached()) {
            Velravik.get().getCloudService().getPayWebServers(1, 1, 2).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PayWebServersHandler(this), new SpecialVideoIgnoreErrorAction(this));
        }

    }

    final void showFeatureError(String errorMsg) {
        // The dialog is built in every case but shown only when not paused. It reuses the
        // no-network panel with its retry text and image hidden, so no retry is offered.
        TextDescDialog dialog = new TextDescDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleResId(R.string.feature_tip).setDescription(errorMsg).setOnDismissListener(new DialogDismissListener3(this));
        if (!this.isPaused) {
            this.videoMainRl.setVisibility(View.GONE);
            this.noNetRl.setVisibility(View.VISIBLE);
            this.tvRetry.setVisibility(View.GONE);
            this.findViewById(R.id.img_no_net_tip).setVisibility(View.GONE);
            dialog.show();
        }
    }

    public void setLoadStartMillis(long millis) {
        this.loadStartMillis = millis;
    }

    /**
     * The SD page's picked day (its midnight) becomes the load start, read back by getLoadStartDay.
     */
    public void updateSelectedDate(long dayMillis) {
        // Only forwards to setLoadStartMillis. The end bound is left unchanged.
        this.setLoadStartMillis(dayMillis);
    }

    public void setLoadEndMillis(long millis) {
        this.loadEndMillis = millis;
    }

    public synchronized void initVideoView() {
        // The synchronized method plus the flag let only the first call create the fragment. A
        // later call rebuilds it only after onNewIntent has cleared the flag.
        if (this.videoViewInited) {
            Log.i("SpecialVideoActivity", "initView hasVideoViewInited return.");
        } else {
            PeckerReporter.reportFormatted("%s_initView", new Object[]{"SpecialVideoActivity"});
            Log.d("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin FragmentManager  beginTransaction");
            this.currentFragment = IpcVideoFragment2.newInstance(VelravikApplication.getInstance().getPluginKey(), DeviceCategory.ONLINE_IPC, new GoFloatListener(this));
            this.showFragment(this.currentFragment);
            this.videoViewInited = true;
            Log.i("SpecialVideoActivity", "initView replaceFragment  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
            Log.d("RemoteControlService", "loading-dingwei SpecialVideoActivity_origin FragmentManager  commitAllowingStateLoss");
        }

    }

    @Override
    public void showNps() {
        this.tipDialog = CommonDialog2.create(this).setButtonsVisible(false).setListener(new ShareErrorDialogListener(this));
        this.tipDialog.setTitleText(R.string.no_permission);
        this.tipDialog.setOkText(R.string.know);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
    }

    public void obtainHostData() {
        PeckerReporter.reportFormatted("%s_obtainHostData", new Object[]{"SpecialVideoActivity"});
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, deviceUuid keeps its previous value, null on a first create. That value
        // is still stored as the plugin key below. The presenters are created here, so later steps
        // depend on this method.
        if (bundle != null) {
            this.deviceUuid = bundle.getString("uuid");
            Device deviceFromIntent = (Device) bundle.getSerializable("device_key");
            DeviceCache.getInstance().putDevice(deviceFromIntent);
        } else {
            ToastUtil.showToast(this, "未获取到设备ID");
            PeckerReporter.reportHostData(-1, "obtainHostData, bundle is null");
        }

        VelravikApplication.getInstance().setPluginKey(this.deviceUuid);
        this.promotionDbManager = new PromotionDBManager(this);
        this.accountPresenter = new CallSessionManager(this, this.promotionDbManager);
        this.aiProtocolPresenter = new AiProtocol(this);
        this.termsPresenter = new TosPresenterImpl(this);
    }

    private void initAccountOnStart() {
        this.stepStartTime = System.currentTimeMillis();
        Log.d("SpecialVideoActivity", "fromBrandOrHost");
        // Standalone mode needs no host sign-in: it places the player and asks for device info and
        // AI protocol state at once.
        if (VelravikApplication.isStandaloneFlavor()) {
            this.standaloneMode = true;
            this.initVideoView();
            this.accountPresenter.getPlugDeviceInfo(1, this.deviceUuid, VelravikApplication.getInstance().getProductName());
            this.aiProtocolPresenter.getAIprotocolState();
        } else {
            PeckerReporter.reportFormatted("%s_initAccount", new Object[]{"SpecialVideoActivity"});
            this.initVideoView();
            // Valid pre-auth data skips the service bind. Without it, the terms dialog shows only
            // when there is no user token, the cache is cleared, and the timer starts. The refresh
            // time is also recorded, and onHmsCodeFailed later measures the elapsed call time from
            // it.
            boolean verifyRes = PreAuthHelper.getInstance().verifyPreAuthInfo();
            Log.w("SpecialVideoActivity", "fromBrandOrHost, verify=" + verifyRes);
            if (!verifyRes) {
                if (TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken())) {
                    this.showTos();
                }

                Log.i("SpecialVideoActivity", "fromBrandOrHost clearCache");
                CacheManager.getInstance().clearCache();
                Log.d("SpecialVideoActivity", "fromBrandOrHost, isFlavorHost start timer");
                Log.i("SpecialVideoActivity", "fromBrandOrHost LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
                this.startLoadingTimer();
                long callTime = System.currentTimeMillis();
                VelravikApplication.getInstance().setRefreshTime(System.currentTimeMillis());
                Log.i("SpecialVideoActivity", "begin bindService getHmsCode getAidlToken");
                Log.e("SpecialVideoActivity", "开始绑定服务 : " + (System.currentTimeMillis() - this.stepStartTime));
                this.stepStartTime = System.currentTimeMillis();
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new HmsBindCallback(this, callTime));
            } else {
                this.accountInitialized = true;
                Log.e("SpecialVideoActivity", "begin getCameraList：" + (System.currentTimeMillis() - this.stepStartTime));
                this.stepStartTime = System.currentTimeMillis();
                Log.d("SpecialVideoActivity", "initAccount, isFlavorhost");
                // Runs the terms check with a null id and authSuccess false. The relogin flag is
                // stored under a key that includes the version name, so each app version has its
                // own entry.
                this.checkTermServiceAgreed(null, false);
                VelravikApplication.getInstance().setLastMessage(PreAuthHelper.getInstance().getToken());
                this.pluginToken = VelravikApplication.getInstance().getLastMessage();
                PeckerReporter.reportFormatted("%s_initAccount_preAuth", new Object[]{"SpecialVideoActivity"});
                PreferenceStore.getInstance(this).putInt2("UPDATE_RELOGIN" + VelravikApplication.getInstance().getVersionName2(), 1);
                Log.e("SpecialVideoActivity", "verifyPreAuthInfo success and preauth");
                if (VelravikApplication.isSmartHomeFlavor()) {
                    // In the smart home flavor a stored AI agreement goes straight to the terms
                    // dialog and the device lookup. Otherwise the server state is fetched first.
                    if (PreferenceStore.getInstance(this).getPackageInt("AGREE_AI_SERVICE", 0) == 1) {
                        this.showTos();
                        Log.w("SpecialVideoActivity", "getCameraList");
                        this.fetchCameraList();
                    } else {
                        Log.w("SpecialVideoActivity", "aiProtocalPresenter.getAIprotocolState()");
                        this.aiProtocolPresenter.getAIprotocolState();
                    }
                } else {
                    this.aiProtocolPresenter.getAIprotocolState();
                }
            }
        }

        // Saved crash stacks are reported on each start. A failure here is only logged so it
        // cannot stop start-up.
        try {
            XCrashHandlerUtils.getInstance().reportSavedCrashStack();
        } catch (Exception e) {
            Log.i("SpecialVideoActivity", "onResume, error report saved crash");
        }

    }

    final void fetchCameraList() {
        Log.d("SpecialVideoActivity", " start   getCameraList ");
        Log.i("SpecialVideoActivity", "AIDL.getCameraList  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        Log.e("SpecialVideoActivity", "开始bindService：" + (System.currentTimeMillis() - this.stepStartTime));
        this.stepStartTime = System.currentTimeMillis();
        // Binds the smart home service. BindServiceCallback carries the lookup on, and its result
        // arrives later in the presenter callbacks.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(this, "com.garviza.video.plugin", new BindServiceCallback(this));
    }

    private void preConnect(String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        if (device != null) {
            // A type 0 connection request goes to the command SDK. The response and the failure go
            // to their own handler classes.
            CreateConnRequest request = new CreateConnRequest();
            request.setType(0);
            LogUtil.s("SpecialVideoActivity", "preConnect, dev=" + LogUtil.fuzzy(devId));
            Velravik.get().getDeviceSdk().command().createConn(device.getCmdDeviceInfo(), request).subscribe(new CommandResponseAction(this), new ConnFailureHandler(this));
        }

    }

    final void proceedMcss() {
        Log.w("SpecialVideoActivity", "procceedMCSS");
        // In the smart home flavor both fetchCameraList and rebindSmarthome bind the service, each
        // with its own callback.
        if (VelravikApplication.isSmartHomeFlavor()) {
            this.fetchCameraList();
        }

        this.rebindSmarthome();
    }

    private void rebindSmarthome() {
        // The standalone flavor has no host service, so no rebind is done there.
        if (!VelravikApplication.isStandaloneFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(this, "com.garviza.video.plugin", new RoomNameBindCallback(this));
        }

    }

    final void onHmsCodeFailed(String whereFrom, int errCode, String extra, String extra1) {
        // The timer is cancelled first so a timeout cannot follow the failure. The elapsed time
        // counts from the refresh time set in initAccountOnStart. The error string is "-22001"
        // followed by errCode, so errCode 7 gives "-220017".
        this.cancelLoadingTimer();
        Log.i("SpecialVideoActivity", "procceedMCSS, getHmsCode failed, whereFrom=" + whereFrom + ", i=" + errCode + ", s=" + extra + ", s1=" + extra1);
        long callTime = System.currentTimeMillis() - VelravikApplication.getInstance().getRefreshTime();
        ++this.hmsFailCount;
        Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, report plugin event");
        PeckerReporter.reportHmsCode(errCode, extra, callTime);
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1, callTime, "-22001" + errCode);
        this.runOnUiThread(new HmsCodeErrorRunnable(this, errCode));
    }

    private void startLoadingTimer() {
        // An existing timer is reused. After cancelLoadingTimer nulls the field, a new timer is
        // created with 30000 ms total and 1000 ms ticks.
        if (this.loadingTimer == null) {
            this.loadingTimer = new HmsCodeTimer(this, 30000L, 1000L);
        }

        this.loadingTimer.start();
    }

    final void onProtocolRejected() {
        // Rejection also stores the flag as 1, so onGetAiProtocolState afterwards skips the AI
        // tip.
        PreferenceStore.getInstance(this).putPackageInt("AGREE_AI_SERVICE", 1);
        this.showTos();
    }

    final void showHmsCodeFailed() {
        ToastUtil.showToast(BaseApplication.appContext, this.getString(R.string.get_hmscode_failed));
    }

    final void cancelLoadingTimer() {
        if (this.loadingTimer != null) {
            // Nulling the field makes the next startLoadingTimer build a fresh timer.
            this.loadingTimer.cancel();
            this.loadingTimer = null;
        }

    }

    final void showUpdateDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.setTitleText(this.getResources().getString(R.string.update_tip));
        // Back cannot close this dialog. UpdateAppDialogListener receives the dialog so it can act
        // on the confirm button.
        permissionDialog.setCancelable(false);
        permissionDialog.setMessage(this.getResources().getString(R.string.plz_update_app));
        permissionDialog.setConfirmText(this.getResources().getString(R.string.go_update));
        permissionDialog.setCallback(new UpdateAppDialogListener(this, permissionDialog));
        permissionDialog.show();
    }

    final void openAlarmOrPicture() {
        // The device id for the message comes from getAppVersion(). Cloud-enabled messages for
        // video devices open the recorded video, and all others open the picture.
        AlarmMessage message = VelravikApplication.getInstance().getMessageCache();
        Device messageDevice = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getAppVersion());
        if (message != null && messageDevice != null) {
            if (message.isCloudOpened() && DeviceHelper.isVideoDevice(messageDevice)) {
                Log.d("SpecialVideoActivity", "open video activity");
                PeckerReporter.reportPushMessage(VelravikApplication.getInstance().getAppVersion(), "open video activity");
                AlarmRecordVideoActivity.start(this, VelravikApplication.getInstance().getAppVersion(), message.getPushMsg());
            } else {
                Log.d("SpecialVideoActivity", "open picture activity");
                PeckerReporter.reportPushMessage(VelravikApplication.getInstance().getAppVersion(), "open picture activity");
                MsgPicActivity.startWithEntity(this, message.getPushMsg());
            }
        } else {
            Log.i("SpecialVideoActivity", "toOtherActivity, null message or device");
            // With missing data nothing opens. A report is sent for each missing piece.
            if (message == null) {
                PeckerReporter.reportPushMessage("null", "message is null");
            }

            if (messageDevice == null) {
                PeckerReporter.reportPushMessage("null", "device is null");
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.w("IpcVideoFragment", "onRequestPermissionsResult requestCode=" + requestCode);
        // The result is forwarded only when the fragment is one of the two player fragment types.
        if (this.currentFragment instanceof IpcVideoFragment) {
            this.currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if (this.currentFragment instanceof IpcVideoFragment2) {
            this.currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    final void checkTermsStatus(String deviceUuid) {
        this.checkTermServiceAgreed(deviceUuid, true);
    }

    private void checkTermServiceAgreed(String deviceUuid, boolean authSuccess) {
        Log.d("SpecialVideoActivity", "checkTermServiceAgreed checkTermsStatus");
        // The presenter gets the deviceUuid field, while the parameter of the same name goes to
        // SpecialVideoTosCallback with authSuccess.
        this.termsPresenter.checkTermsStatus(this.deviceUuid, ProductFeature.get().isOwnerDevice(), new SpecialVideoTosCallback(this, authSuccess, deviceUuid));
    }

    final void initAccount(String appSecret, String third_token_or_code) {
        Log.i("SpecialVideoActivity", "initAccount : " + appSecret);
        // A non-empty third token or code logs in by code for the current plugin key. Otherwise
        // the service is bound again with BindServiceCallback2.
        this.accountInitialized = true;
        Log.e("SpecialVideoActivity", "开启获取DanaleToken: " + (System.currentTimeMillis() - this.stepStartTime) + ",has third_token_or_code=" + !TextUtils.isEmpty(third_token_or_code));
        this.stepStartTime = System.currentTimeMillis();
        if (third_token_or_code != null && !TextUtils.isEmpty(third_token_or_code)) {
            this.accountPresenter.loginByThird(1, AccountType.getAccoutType(7), third_token_or_code, 0, 0, "", "", VelravikApplication.getInstance().getPluginKey(), ThirdMode.CODE.getType());
        } else {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new BindServiceCallback2(this));
        }

    }

    @Override
    public void showTos() {
        Log.d("SpecialVideoActivity", "isPause: " + this.isPaused);
        // CallDialog is a shared instance, and onPause and onDestroy dismiss it. Nothing is shown
        // while paused. The key listener is set after show on the instance that create returned.
        if (!this.isPaused) {
            CallDialog.create(this).show();
            CallDialog.getInstance().setCanceledOnTouchOutside(false);
            CallDialog.getInstance().setOnKeyListener(new ActivityKeyDismissListener(this));
        }

    }

    // Reports playback errors from the player to the smart home host
    private void handlePluginEvent(String errCode, int errorType, long outTime) {
        Log.d("plugin-event", "onReceive bd");
        Log.d("plugin-event", "erroCode :" + errCode);
        // Time since login goes with each event. Type 0 sends nothing. Type 3 sends region "1001"
        // with level 2. Other types pick a region from a SpecialVideoFragment2's player mode:
        // cloud "1002", SD card "1003", and anything else "1001". Events are sent only in the
        // smart home flavor.
        long loginTime = System.currentTimeMillis() - VelravikApplication.getInstance().getLoginTime();
        if (errorType != 0) {
            if (errorType == 3) {
                if (VelravikApplication.isSmartHomeFlavor()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1001", 2, loginTime, errCode);
                }
            } else {
                String regionId = "1001";
                if (this.currentFragment instanceof SpecialVideoFragment2) {
                    PlayerModeType mPlayerModeType = ((SpecialVideoFragment2) this.currentFragment).getPlayerMode();
                    if (PlayerModeType.CLOUD_PLAYER_MODE.equals(mPlayerModeType)) {
                        regionId = "1002";
                    } else if (PlayerModeType.SD_CARD_PLAYER_MODE.equals(mPlayerModeType)) {
                        regionId = "1003";
                    } else {
                        regionId = "1001";
                    }
                }

                if (VelravikApplication.isSmartHomeFlavor()) {
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), regionId, 1, loginTime, errCode);
                }
            }
        }

    }

    private static MediaCodecInfo findEncoder(String mimeType) {
        // Returns the first encoder that lists the MIME type, compared without case, so
        // "VIDEO/AVC" matches "video/avc". It returns null when none matches.
        int numCodecs = MediaCodecList.getCodecCount();

        for(int i = 0; i < numCodecs; ++i) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();

                for(int j = 0; j < types.length; ++j) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }

        return null;
    }

    class PluginEventReceiver extends BroadcastReceiver {
        PluginEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String errCode = intent.getStringExtra("ErrCode");
            long outTime = intent.getLongExtra("OutTime", 0L);
            // A missing ErrorType defaults to 1, so such an intent is handled as a playback error.
            // A missing OutTime defaults to 0.
            int errorType = intent.getIntExtra("ErrorType", 1);
            SpecialVideoActivity.this.handlePluginEvent(errCode, errorType, outTime);
        }
    }

    class OtherActivityReceiver extends BroadcastReceiver {
        OtherActivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("SpecialVideoActivity", "onReceive");
            // Each broadcast opens the cached alarm message's video or picture for its device.
            SpecialVideoActivity.this.openAlarmOrPicture();
        }
    }

    // Periodically refreshes the plug device info for devices not owned by the user
    public static class RefreshHandler extends Handler {
        WeakReference<SpecialVideoActivity> activityRef;

        RefreshHandler(SpecialVideoActivity activity) {
            // The weak reference keeps queued messages from holding the activity in memory.
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Refreshes only for devices the user does not own in the smart home flavor, and then
            // schedules the next run 540000 ms later. When that condition fails, no further
            // message is queued, so the cycle stops.
            if (!ProductFeature.get().isOwnerDevice() && VelravikApplication.isSmartHomeFlavor()) {
                ((SpecialVideoActivity) this.activityRef.get()).onlyGetPluginInfo = true;
                ((SpecialVideoActivity) this.activityRef.get()).fetchCameraList();
                this.sendEmptyMessageDelayed(0, 540000L);
            }

        }
    }
}
