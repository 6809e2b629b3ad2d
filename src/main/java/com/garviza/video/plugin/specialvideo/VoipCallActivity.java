/*
 * Full-screen incoming-call screen for one device. It reads the launching intent's extras into
 * text views and application-wide state, starts AudioService, and waits for the user to accept or
 * hang up. Accepting stops the presenter's call and AudioService and obtains RECORD_AUDIO. If
 * DeviceCache knows the device, it then reports ACCEPT and, after a cellular check, swaps the
 * answer controls for a CallingVideoFragment. Hanging up reports REFUSE, stops talkback on the
 * cached device and clears the app cache. Presenters report back through the view-interface
 * methods, and a Handler holds two delayed runnables from onCreate until onDestroy removes them.
 */
package com.garviza.video.plugin.specialvideo;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.utils.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.CallingVideoFragment;
import com.garviza.video.plugin.c314.call.presenter.CallPresenter;
import com.garviza.video.plugin.c314.call.presenter.CallPresenterImpl;
import com.garviza.video.plugin.c314.call.service.AudioService;
import com.garviza.video.plugin.c314.call.view.CallViewCallback;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.video.account.activity.BindAccActivity;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.plugdevice.CallSessionManager;
import com.zendanor.video.agreement.view.DeviceTermsView;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CellularDialogBuilder;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来电页面
 */
public class VoipCallActivity extends BaseActivity implements DeviceTermsView, CallViewCallback, NetSwitchListener {

    static final String TAG = "VoipCallActivity";
    /**
     * UUID of the calling device, set only by obtainHostData and null when the intent carries no
     * usable uuid; the status reports, DeviceCache lookups and the video fragment all use it.
     */
    String deviceUuid;

    /**
     * Intent extra keys read by obtainHostData; start() writes only msgId, uuid, accountType and
     * token.
     */
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_NAME = "deviceName";
    public static final String KEY_DEVICE_ROOM_NAME = "deviceRoomName";
    public static final String KEY_ROOM_LIST = "roomList";
    public static final String KEY_MAC = "mac";
    public static final String KEY_ACCESS_ID = "access_id";
    public static final String KEY_IS_FORCE_JUMP = "isForceJump";
    public static final String KEY_INVOKE_INTENT = "invoke_intent";


    public static final String KEY_EXTRAS = "extras";
    /**
     * KEY_HOST_FROM through KEY_DDP are read only in the branch where isHuaweiFlavor() is false.
     */
    public static final String KEY_HOST_FROM = "hostFrom";
    public static final String KEY_USER_CONTROL = "userControl";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_GET_TYPE = "getType";
    public static final String KEY_AK = "ak";
    public static final String KEY_SK = "sk";
    public static final String KEY_DDP = "ddp";

    /**
     * The diagnostic text views from here to tvMac are filled only in the flavor branch of
     * obtainHostData.
     */
    @BindView(R.id.msgid)
    TextView tvMsg;
    @BindView(R.id.velravikDevId)
    TextView tvVelravikId;
    @BindView(R.id.huaweiDevUid)
    TextView tvHuaweId;
    @BindView(R.id.devName)
    TextView tvDev;
    @BindView(R.id.roomName)
    TextView tvRoom;
    @BindView(R.id.roomNameList)
    TextView tvRoomList;
    /**
     * Collects room names as "name ;" pieces; it starts empty, so a missing list shows an empty
     * line.
     */
    String roomListText = "";
    @BindView(R.id.mac)
    TextView tvMac;

    @BindView(R.id.call_status)
    TextView tvCallStatus;
    @BindView(R.id.before_call_layout)
    RelativeLayout beforeCallRl;
    /**
     * firstControlRl holds the answer controls and videoMainRl the fragment container;
     * showCallingVideo flips their visibility, and onDevMsgStatus reads videoMainRl to tell
     * whether the call is already on screen.
     */
    @BindView(R.id.first_control)
    RelativeLayout firstControlRl;
    @BindView(R.id.video_main)
    RelativeLayout videoMainRl;

    /**
     * Epoch milliseconds; callStartTime is stamped by checkJump and doVoiceCall, hangUpTime by
     * onClickHangUp.
     */
    long callStartTime;
    long hangUpTime;

    private String accessId;
    int accountType;


    private int callState = 0;
    @BindView(R.id.img_accept)
    ImageView imgAccept;
    @BindView(R.id.tv_voip_dev_name)
    TextView tvVoipDevName;
    /**
     * Last known call outcome; starts at NO_ANSWER and changes on accept, on hang-up or when
     * onDevMsgStatus receives a pushed status.
     */
    MsgStatus msgStatus = MsgStatus.NO_ANSWER;

    private String msgId;

    private String deviceToken;

    CallPresenterImpl callPresenter;
    protected PromotionDBManager promotionDbManager;
    private CallingVideoFragment callingVideoFragment;
    CallSessionManager callManager;

    private String accessToken;
    /**
     * Static, so the value from the last obtainHostData call outlives the instance; it is set only
     * in the flavor branch and read by the 50 ms runnable posted in onCreate.
     */
    public static boolean isForceJump = false;
    private String extraTag;

    private MobilePlayPresenter mobilePlayPresenter;

    /**
     * Device list handed to startSession; initCallSession appends one entry on each call.
     */
    private List<PlugDevInfo> devInfoList = new ArrayList<>();
    private String pendingHostName;
    private String userAccount;
    /**
     * Created in onCreate on the main thread for the two delayed runnables, and emptied in
     * onDestroy.
     */
    private Handler handler;
    /**
     * True between onPause and onResume; showTos shows nothing while it is set.
     */
    boolean paused = false;
    private Device device;

    /**
     * Continues the accept flow once the device check passes. On a mobile network it shows the
     * cellular warning dialog, whose confirm listener gets this activity. On any other network the
     * video starts at once.
     */
    private void checkCellularThenInit() {
        boolean showMsg = mobilePlayPresenter.isMobileNetwork();
        Log.save(TAG, "initVideoView, check cellular status, notify=" + showMsg + ", dev=" + LogRedactor.redact(VelravikApplication.getInstance().getPluginKey()));
        if (showMsg) {
            CellularDialogBuilder.create(this).setConfirmListener(new VoipConfirmListener(this)).show();
        } else {
            showCallingVideo();
        }
    }

    /**
     * Stamps callStartTime, then calls getHmsCode_Voip with the plugin app ID; the result arrives
     * later in VoipHmsCodeCallback.
     */
    final void checkJump() {
        Log.d(TAG, " checkJump() --> getHmsCode_Voip() ");
        // 发送请求至手机连接的智能家居APP授权
        callStartTime = System.currentTimeMillis();
        SmarthomeManager2.getInstance(accessId).getHmsCode_Voip(new VoipHmsCodeCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }

    /**
     * Acts only in the flavor build. It wraps deviceUuid as a main device (main_device 1, empty
     * name and third-party fields) and appends it to devInfoList. It then starts a session with
     * the cached last message as account, the product name, app ID, user ID and accessToken. A
     * second call would pass two entries.
     */
    final void initCallSession() {
        if (VelravikApplication.isHuaweiFlavor()) {
            userAccount = VelravikApplication.getInstance().getLastMessage();
            PlugDevInfo plugDevInfo = new PlugDevInfo();
            plugDevInfo.setDevice_id(deviceUuid);
            plugDevInfo.setLike_name("");
            plugDevInfo.setTrd_cloud_devid("");
            plugDevInfo.setTrd_cloud_role("");
            plugDevInfo.setMain_device(1);
            devInfoList.add(plugDevInfo);

            callManager.startSession(1, deviceUuid, VelravikApplication.getInstance().getProductName(), 2,
                    userAccount, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(), VelravikApplication.getInstance().getUserId2(), "",
                    accessToken, devInfoList);
            Log.d(TAG, "Voipcallactivity oncreate 3");

        }
    }

    /**
     * Hides the answer controls, shows the container and replaces its content with a new
     * CallingVideoFragment for deviceUuid as ONLINE_IPC; it needs the views bound first.
     */
    final void showCallingVideo() {
        firstControlRl.setVisibility(View.GONE);
        videoMainRl.setVisibility(View.VISIBLE);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        callingVideoFragment = CallingVideoFragment.newInstance(deviceUuid, DeviceCategory.ONLINE_IPC);
        transaction.replace(R.id.video_main, callingVideoFragment);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, where commit() would;
        // the transaction can then be lost on state restore.
        transaction.commitAllowingStateLoss();
        // The fragment object exists once newInstance returns, so the status view can be attached
        // even though the commit runs later.
        callingVideoFragment.setStatusView(tvCallStatus);
    }

    /**
     * Asks for the call state of deviceUuid under code 1006; retry(2L) resubscribes up to twice on
     * error, so VoipErrorCallback sees a failure only after three attempts.
     */
    final void queryVoipState() {
        MessageService.getService().getVoipState(1006, deviceUuid)
                .retry(2L)
                .subscribe(new VoipStateCallback(this), new VoipErrorCallback(this));
    }

    /**
     * Stamps callStartTime and requests an access token for the current account name with the app
     * ID, plugin key and fixed version strings; retry(2) allows three attempts before
     * VoipTokenErrorHandler, and success goes to AccessTokenCallback.
     */
    final void doVoiceCall() {
        Log.d(TAG, "  doVoiceCall Now.");
        callStartTime = System.currentTimeMillis();
        AccountService.getService().produceAccessToken(1006, AccountType.HUAWEI, VelravikApplication.getInstance().getAccountName(),
                0, 0, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                "", "", VelravikApplication.getInstance().getPluginKey(), "1.0.9.8", "100098", ThirdMode.CODE.getType())
                .retry(2)
                .subscribe(new AccessTokenCallback(this), new VoipTokenErrorHandler(this));
        Log.d(TAG, "  doVoiceCall --> produceAccessToken()");

    }

    /**
     * Marks the call accepted and stops both the presenter's call and AudioService before any
     * permission check, so a denied permission still leaves them stopped.
     */
    @OnClick(R.id.img_accept)
    void onClickAccept() {
        Log.save(TAG, "onClickAccept, msgStatus=" + msgStatus);
        msgStatus = MsgStatus.ACCEPT;
        callPresenter.stopCall();
        stopService(new Intent(this, AudioService.class));
        // Runtime permission requests exist only from API 23 (M); older releases go straight to
        // the device check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 321 must match the check in onRequestPermissionsResult, which
                // carries the accept flow on after the user answers.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
            } else {
                // Without a cached device the accept is not reported; the user gets an error toast
                // and the app cache is cleared.
                if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                    callPresenter.sendStatus(1, deviceUuid, MsgStatus.ACCEPT);
                    checkCellularThenInit();
                } else {
                    Log.w(TAG, "onClickAccept no device ");
                    ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                    AppCacheUtil.clear();
                }
            }
        } else {
            if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                callPresenter.sendStatus(1, deviceUuid, MsgStatus.ACCEPT);
                checkCellularThenInit();
            } else {
                Log.w(TAG, "onClickAccept no device ");
                ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                AppCacheUtil.clear();
            }
        }
    }

    /**
     * Reports REFUSE under code 102 and stops the call even when the device is not cached; only
     * the talkback stop on channel 1 needs the cached Device. The toast and cache clear do not
     * wait for the talkback result.
     */
    @OnClick(R.id.img_hangup)
    void onClickHangUp() {
        hangUpTime = System.currentTimeMillis();
        msgStatus = MsgStatus.REFUSE;
        Device device = DeviceCache.getInstance().getDevice(deviceUuid);

        callPresenter.sendStatus(102, deviceUuid, MsgStatus.REFUSE);
        callPresenter.stopCall();
        if (device != null) {
            StopTalkBackRequest request = new StopTalkBackRequest();
            request.setCh_no(1);
            SdkManager.get()
                    .command()
                    .stopTalkBack(device.getCmdDeviceInfo(), request)
                    .subscribe(new VoipCallSuccessCallback(this), new VoipCallErrorCallback(this));

        }
        ToastUtil.show(this, R.string.already_hangup);
        AppCacheUtil.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.save(TAG, "voip activity, onCreate()");
        setContentView(R.layout.activity_voip_call);
        // Binding must come before obtainHostData, which writes into the bound text views.
        ButterKnife.bind(this);
        // Stopped again in onClickAccept or onDestroy.
        startService(new Intent(this, AudioService.class));

        // Shows the window over the lock screen, dismisses a non-secure keyguard, turns the
        // display on and keeps it on, so the call appears on a sleeping device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Presenters and the session manager are built before obtainHostData and the timers, so
        // later clicks and callbacks find them set.
        callPresenter = new CallPresenterImpl(this);

        promotionDbManager = new PromotionDBManager(this);
        callManager = new CallSessionManager(this, promotionDbManager);
        mobilePlayPresenter = new MobilePlayPresenter(this);
        // 华为专有的
        if (VelravikApplication.isHuaweiFlavor()) {
            // Runs before onResume while paused is still false, so the CallDialog is shown.
            showTos();
        }
        setStatusBar(getResources().getColor(R.color.black10));
        obtainHostData();

        handler = new Handler();
        // NoAnswerTimeoutRunnable runs after 30 * 1000 = 30000 ms unless onDestroy removes it
        // first.
        handler.postDelayed(new NoAnswerTimeoutRunnable(this), 30 * 1000);

        Log.d(TAG, " onCreate() ：isForceJump = " + isForceJump);
        // Posted 50 ms later, so it runs after onCreate has returned and obtainHostData has set
        // isForceJump.
        handler.postDelayed(new ForceJumpRunnable(this), 50);

    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, TAG + "--> onDestroy() ");
        stopService(new Intent(this, AudioService.class));
        // A null token removes every pending runnable and message, so neither delayed runnable
        // reaches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, TAG + "--> onPause() ");
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult permissions: " + Arrays.toString(permissions));
        // Only request 321 with non-empty result arrays goes on; only the first pair is checked,
        // matching the single RECORD_AUDIO request.
        if (requestCode != 321 || permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        if (Manifest.permission.RECORD_AUDIO.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//获得权限
            if (DeviceCache.getInstance().getDevice(deviceUuid) != null) {
                callPresenter.sendStatus(1, deviceUuid, MsgStatus.ACCEPT);
                checkCellularThenInit();
            } else {
                Log.w(TAG, "onRequestPermissionsResult no device ");
                ToastUtil.show(BaseApplication.appContext, R.string.error_plug_device_o);
                AppCacheUtil.clear();
            }
        } else {//用户拒绝了权限
            // Denial ends the flow locally with a toast and cache clear; nothing is reported to
            // the device.
            Log.d(TAG, "onRequestPermissionsResult permission rejected");
            ToastUtil.show(this, R.string.permission_deny);
            AppCacheUtil.clear();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showDevice(Device device) {
        // The device is kept only in the flavor build; elsewhere the field stays null.
        // onClickHangUp looks the device up in DeviceCache instead.
        Log.d(TAG, "onGetPlugDeviceIsMy");
        if (VelravikApplication.isHuaweiFlavor()) {
            this.device = device;
        }
    }

    @Override
    public void showDeviceDetail(Device device) {
        if (VelravikApplication.isHuaweiFlavor()) {
            this.device = device;
        }
    }

    @Override
    public void showContent() {
        ToastUtil.show(VoipCallActivity.this, R.string.no_net2);
    }

    @Override
    public void showEmptyView() {
        // Shows a no-permission dialog with its buttons hidden that ignores outside touches; its
        // listener gets this activity.
        String noPermissionText = getString(R.string.no_permission);

        CommonDialog2 dialog = CommonDialog2.create(this)
                .setButtonsVisible(false)
                .setListener(new VoipDialogListener(this));
        dialog.setTitleText(noPermissionText);
        dialog.setOkText(R.string.know);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showRetry() {
        ToastUtil.show(this, R.string.dev_offline);
    }

    @Override
    public void showNps() {
        ToastUtil.show(this, R.string.no_permission);
    }

    @Override
    public void showOwnerName(String ownerName) {
        // Treats the string as an error text: it is logged, shown as a toast as is, and the cache
        // is cleared.
        Log.w(TAG, "onErrorGetPlugDevice msg = " + ownerName);
        ToastUtil.show(this, ownerName);
        AppCacheUtil.clear();
    }

    @Override
    public void showAlias(final String alias) {
    }

    @Override
    public void dismiss2() {
        CallDialog tos = CallDialog.getInstance();
        // getInstance() can return null when no dialog exists, and a destroyed activity's window
        // must not be touched.
        if (tos == null || isDestroyed()) return;
        tos.dismiss();
    }

    @Override
    public void setShareState(String uuid, boolean isShareDevice) {
        // Both arguments are ignored: any call ends the flow with a timeout toast and a cache
        // clear.
        Log.save(TAG, "ERR: attempt to start VOIP call activity as shared user / non-user, exit now");
        ToastUtil.show(this, R.string.timeout);
        AppCacheUtil.clear();
    }

    @Override
    public void loading() {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void onSwitchToMobile() {
        Log.d(TAG, "onSwitchToMobile");
    }

    @Override
    public void onSwitchToWifi() {
    }

    public void hideLoading() {

    }

    public void showNoData() {

    }

    @Override
    public void showActivityService(GetActivityServiceListResult.ActivityService activityService) {

    }


    @Override
    public void onCallBusy() {

    }

    /**
     * Empty so the back key cannot leave the call screen; only accept or hang-up moves on.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDevMsgStatus(MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
        // NO_ANSWER, or a status arriving once the video container is visible, only dismisses the
        // CallDialog. Otherwise the call was settled elsewhere. For example, ACCEPT arriving while
        // the answer controls still show posts the already-accepted notification and toast, then
        // clears the cache. Any other status is treated as refused.
        if (msgStatus == MsgStatus.NO_ANSWER || videoMainRl.getVisibility() != View.GONE) {
            dismiss2();
        } else {
            if (msgStatus == MsgStatus.ACCEPT) {
                showCallNotification(this, MsgStatus.ACCEPT);
                ToastUtil.show(BaseApplication.appContext, R.string.already_accept);
            } else {
                showCallNotification(this, MsgStatus.REFUSE);
                ToastUtil.show(BaseApplication.appContext, R.string.already_hangup);
            }
            Log.d(TAG, "onGetDevMsgStatus  : " + msgStatus);
            AppCacheUtil.clear();
        }
    }

    /**
     * Posts a notification that vibrates, plays sound and auto-cancels; the fixed ID 10 makes a
     * later one replace the earlier. Tapping it starts HostRemoteControlService by class name with
     * a JSON payload naming voipNotification and the plugin key.
     */
    void showCallNotification(Context context, MsgStatus status) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(context.getString(R.string.huawei_smarthome))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo))
                .setSmallIcon(R.drawable.huawei_app_logo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        if (status == MsgStatus.ACCEPT) {
            builder.setContentText(context.getString(R.string.notify_talk_already_accept));
        } else {
            builder.setContentText(context.getString(R.string.notify_talk_already_ignore));
        }

        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.smarthome.plugin.communicate.HostRemoteControlService");
        JSONObject intentObj = new JSONObject();
        try {
            intentObj.put("functionName", "voipNotification");
            intentObj.put("args1", "voip msg");
            intentObj.put("uuid", VelravikApplication.getInstance().getPluginKey());

        } catch (JSONException e) {
            // The object built so far is still sent as the extra.
            e.printStackTrace();
        }
        intent.putExtra("paramsJsonString", intentObj.toString());
        // Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getService(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        manager.notify(10, builder.build());
    }

    /**
     * Reads one of two sets of extras depending on isHuaweiFlavor(). The flavor branch fills the
     * diagnostic views. The other branch copies account data into VelravikApplication and the SDK
     * user session. Both branches take deviceUuid and the plugin key from KEY_UUID.
     */
    public void obtainHostData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (VelravikApplication.isHuaweiFlavor()) {

            // A null bundle here leaves deviceUuid null and the views empty.
            if (bundle != null) {
                isForceJump = bundle.getBoolean(KEY_IS_FORCE_JUMP, false);
                String uuid = bundle.getString(KEY_UUID);
                String deviceId = bundle.getString(KEY_DEVICE_ID);
                String name = bundle.getString(KEY_DEVICE_NAME);
                String roomName = bundle.getString(KEY_DEVICE_ROOM_NAME);
                accessId = bundle.getString(KEY_ACCESS_ID);
                // getInt returns 0 when the extra is missing.
                accountType = bundle.getInt(KEY_ACCOUNT_TYPE);
                String token = bundle.getString(KEY_TOKEN);
                String[] roomNameList = bundle.getStringArray(KEY_ROOM_LIST);
                String mac = bundle.getString(KEY_MAC);

                msgId = bundle.getString(KEY_MSG_ID);

                deviceUuid = uuid;
                tvMsg.setText(msgId);
                tvVelravikId.setText(uuid);
                tvHuaweId.setText(deviceId);
                tvDev.setText(name);
                tvRoom.setText(roomName);
                tvMac.setText(mac);
                // Example: {"Hall","Kitchen"} gives "Hall ;Kitchen ;"; roomListText is appended
                // to, never reset here.
                if (roomNameList != null) {
                    for (int i = 0; i < roomNameList.length; i++) {
                        String roomNameStr = roomNameList[i];
                        roomListText = roomListText + roomNameStr + " ;";
                    }
                }
                tvRoomList.setText(roomListText);
                tvVoipDevName.setText(name);
                VelravikApplication.getInstance().setPluginKey(uuid);
            }
        } else {
            if (bundle == null) {
                Log.save(TAG, "obtainHostData no data, bundle == null");
                return;
            }
            String uuid = bundle.getString(KEY_UUID);
            // Both early returns leave deviceUuid null.
            if (TextUtils.isEmpty(uuid)) {
                Log.e(TAG, "obtainHostData logic error: deviceId is null");
                return;
            }
            String devName = bundle.getString(KEY_DEVICE_NAME);
            int getType = bundle.getInt(KEY_GET_TYPE);
            String hostFrom = bundle.getString(KEY_HOST_FROM);
            String userControl = bundle.getString(KEY_USER_CONTROL);
            String userId = bundle.getString(KEY_USER_ID);
            String userName = bundle.getString(KEY_USER_NAME);
            String ak = bundle.getString(KEY_AK);
            String sk = bundle.getString(KEY_SK);
            int ddp = bundle.getInt(KEY_DDP);

            VelravikApplication.getInstance().setPluginKey(uuid);
            VelravikApplication.getInstance().setProductName(devName);
            VelravikApplication.getInstance().setFamilyName(hostFrom);
            VelravikApplication.getInstance().setRoomId(userControl);
            VelravikApplication.getInstance().setSessionToken(userId);
            VelravikApplication.getInstance().setSerialNumber(userName);
            VelravikApplication.getInstance().setRoleType(getType);
            // getType 1 maps to owner; any other value, including 0 when the extra is missing,
            // maps to family.
            VelravikApplication.getInstance().setRole(getType == 1 ? "owner" : "family");
            VelravikApplication.getInstance().setUid(ak);
            VelravikApplication.getInstance().setCloudToken(sk);
            VelravikApplication.getInstance().setCloudVersion(ddp);

            // Argument order maps userControl to uid, userName to loginName and userId to token,
            // with an empty password; ak, sk and ddp become the SDK app name, session and version.
            saveUserSession(userControl, userName, "", userId, true, true, ak, sk, ddp);

            deviceUuid = uuid;
        }
    }

    public static void start(Context context, String msgId, String uuid, int accountType, String token) {
        Intent intent = new Intent(context, VoipCallActivity.class);
        intent.putExtra(KEY_MSG_ID, msgId);
        intent.putExtra(KEY_UUID, uuid);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_TOKEN, token);

        // NEW_TASK allows a non-activity context. NO_HISTORY drops the activity once the user
        // leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void showTos() {
        // Shows a fresh CallDialog only while not paused, then makes it ignore outside touches and
        // routes its key events to VoipBackKeyListener.
        if (!paused) {
            CallDialog.create(this).show();
            CallDialog.getInstance().setCanceledOnTouchOutside(false);
            CallDialog.getInstance().setOnKeyListener(new VoipBackKeyListener(this));
        }
    }

    @Override
    public void showDeviceName(String hostName) {
        // 该帐号尚未和您的华为帐号绑定，请先完成绑定
        BindAccActivity.start(this, BindAccActivity.bindRequestCode);
    }

    public static void saveUserSession(final String uid, final String loginName, final String password, final String token, boolean remember1, boolean remember2, String appName, String appSession, int appVersion) {
        // Stores the user with both remember flags, then sets the device SDK user with TOKEN auth.
        UserCache.getCache().saveUser(uid, loginName, password, token, remember1, remember2);
        Velravik.get().getDeviceSdk().setUser(token, loginName, uid, com.velravik.sdk.device.constant.AuthType.TOKEN,
                appName, appSession, appVersion);

    }

}
