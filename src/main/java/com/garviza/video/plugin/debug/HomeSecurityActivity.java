/*
 * Debug screen that drives a media-control service over Binder: each button builds a JSON request,
 * mostly by serializing a param object with Gson, and passes it with an optional Surface to
 * mediaInterface.mediaControl, along with a callback that reports the reply. The service is bound
 * in onStart and unbound in onStop. MediaServiceConnection stores the proxy in mediaInterface, and
 * most requests also need authInfo, so they return early until both are present. The static
 * surfaces and rects maps, keyed by surface index, supply the Surface and bounds for the prepare
 * and surface-available requests, which only use index 0. Annotated handlers are reached through
 * HomeSecurityActivity_ViewBinding, while four buttons and the player surface get listeners in
 * bindListeners.
 */
package com.garviza.video.plugin.debug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.huawei.remote.mediacontrol.MediaCallDeviceControlParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallPluginPrivacyParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceAvailableParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceDestroyedParam;
import com.garviza.huawei.remote.mediacontrol.MediaControlNotifyMessageParam;
import com.garviza.huawei.remote.mediacontrol.MediaControlParam;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.garviza.video.plugin.R;
import com.zendanor.video.remote.MediaControlService;
import com.zendanor.video.util.ToastUtil;
import com.google.gson.Gson;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class HomeSecurityActivity extends Activity {
    private static final String TAG = "HomeSecurityActivity";

    /**
     * Surfaces keyed by surface index. The map is static, so it outlives any one activity
     * instance, and onCreate and onDestroy both clear it. This class only reads index 0 and puts
     * no entries itself, so an absent entry yields a null Surface in the request.
     */
    static final Map<Integer, Surface> surfaces = new HashMap<>();
    /**
     * Bounds per surface index, read by sendSurfaceAvailable for index 0 and handed to the param
     * factory. It is static too, but only onCreate clears it, so entries survive onDestroy until
     * the next onCreate.
     */
    static final Map<Integer, Rect> rects = new HashMap<>();
    SurfaceView player1View;
    private SurfaceView surfaceView2;
    private SurfaceView surfaceView3;
    private SurfaceView surfaceView4;
    private Button startVideoButton;
    private Button stopVideoButton;
    private Button getInfoButton;
    private Button signPrivacyButton;
    /**
     * Binder proxy to the bound service. MediaServiceConnection sets it on connect and resets it
     * to null on disconnect, so it is still null between onStart and the asynchronous
     * onServiceConnected call.
     */
    IPluginMediaInterface mediaInterface;

    // 获取到的鉴权信息。
    PluginAuthInfo authInfo;

    /**
     * Created once per activity and reused for every bind in onStart and unbind in onStop; it
     * holds the activity so it can write mediaInterface.
     */
    ServiceConnection serviceConnection = new MediaServiceConnection(this);

    /**
     * 设置各种监听。
     */
    private void bindListeners() {
        // Must run after player1View has been looked up in onCreate, since getHolder on a null
        // view throws NullPointerException.
        player1View.getHolder().addCallback(new HomeSecuritySurfaceCallback(this));
        stopVideoButton.setOnClickListener(new HomeSecurityRefreshClickListener(this));
        startVideoButton.setOnClickListener(new HomeSecurityToggleClickListener(this));
        getInfoButton.setOnClickListener(new HomeSecurityActionClickListener(this));

        // Sends the sign variant of showPluginPrivacy. Without authInfo it tells the user with a
        // toast, but without a service connection it only logs false and does nothing; a
        // RemoteException from the call is dropped.
        signPrivacyButton.setOnClickListener(v -> {
            if (authInfo == null) {
                ToastUtil.showToast(this, "d_未获取到鉴权信息");
                return;
            }
            Log.d(TAG, "onClick signPrivacyBtn = " + (mediaInterface != null));
            if (mediaInterface != null) {
                try {
                    // The JSON is assembled by hand, so authInfo values go in exactly as returned.
                    // Example: accessId a1, deviceId d1, uuid u1 and role r1 give
                    // {"functionName":"showPluginPrivacy","accessId":"a1","deviceId":"d1","pluginPrivacy":"sign","thirdPartyDeviceId":"u1","role":"r1","cloudSettingType":"debug"}.
                    String param = "{\"functionName\":\"showPluginPrivacy\",\"accessId\":\"" + authInfo.getAccessId() + "\",\"deviceId\":\"" + authInfo.getHuaweiDeviceId() + "\",\"pluginPrivacy\":\"sign\",\"thirdPartyDeviceId\":\"" + authInfo.getUuid() + "\",\"role\":\"" + authInfo.getRole() + "\",\"cloudSettingType\":\"debug\"}";
                    mediaInterface.mediaControl(null, param, new DefaultCallback("signPluginPrivacy"));
                } catch (RemoteException ignore) {
                }
            }
        });
    }

    /**
     * 打印应用的内存等级。
     */
    private void logMemoryClass() {
        // getMemoryClass returns the approximate per-application memory class in megabytes; the
        // value is only logged and nothing else reads it.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        Log.i(TAG, "memory class=" + memoryClass + "MB");
    }

    /**
     * Package-private entry point so other classes in this package can request a pause; it sends
     * the same request as onPause.
     */
    final void pausePlay() {
        sendPausePlay();
    }

    /**
     * 发送暂停播放请求。
     */
    private void sendPausePlay() {
        // Nothing is sent until device info has been stored in authInfo and the service is connected.
        if (authInfo == null || mediaInterface == null) {
            return;
        }

        // Every MediaControlParam request here sets functionName, the four authInfo values and
        // cloudSettingType "debug"; only startPlay and prepareCall add a resolution id.
        MediaControlParam param = new MediaControlParam();
        param.setFunctionName("pausePlay");
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        param.setRole(authInfo.getRole());
        param.setCloudSettingType("debug");

        String json = new Gson().toJson(param, MediaControlParam.class);
        try {
            // The reply goes to a DefaultCallback tagged pausePlay, which only logs and toasts; on
            // RemoteException the trace is printed and nothing is retried.
            mediaInterface.mediaControl(null, json, new HomeSecurityActivity.DefaultCallback("pausePlay"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the listener that HomeSecurityActivity_ViewBinding attaches to
     * callPrepareBtn. The four prepare buttons differ only in the resolution id they pass: 0, 1,
     * 15 or 26.
     */
    @OnClick(R.id.callPrepareBtn)
    void onClickCallPrepared() {
        prepareCall(0);
    }

    @OnClick(R.id.callPrepare1Btn)
    void onClickCallPrepared1() {
        prepareCall(1);
    }

    @OnClick(R.id.callPrepare15Btn)
    void onClickCallPrepared15() {
        prepareCall(15);
    }

    @OnClick(R.id.callPrepare26Btn)
    void onClickCallPrepared26() {
        prepareCall(26);
    }

    @OnClick(R.id.getStatusBtn)
    void onClickGetStatusBtn() {
        // Does nothing when either the service or authInfo is missing; a RemoteException is only
        // logged.
        if (mediaInterface != null && authInfo != null) {
            MediaControlParam param;
            try {
                param = new MediaControlParam();
                param.setFunctionName("getDeviceStatus");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickGetStatusBtn"));
            } catch (RemoteException e) {
                Log.e(TAG, "mediaControlCall ", e);
            }
        }
    }

    @OnClick(R.id.sendStartPlayBtn)
    void onClickCallStartPlay() {
        startPlay(true);
    }

    @OnClick(R.id.callPlayBackPage)
    void onClickPlayBack() {
        if (authInfo == null || mediaInterface == null) {
            return;
        }
        // This request uses its own param type, and only the uuid, the device id and the alarm id
        // are set on it.
        MediaControlNotifyMessageParam param = new MediaControlNotifyMessageParam();
        param.setGarvizaDeviceId(authInfo.getUuid());
        param.setHiLinkDeviceId(authInfo.getHuaweiDeviceId());
        // Takes authInfo.getDeviceId(), not the getter used for deviceId elsewhere, and appends a
        // fixed suffix: a device id of cam7 gives cam7::1658743025273.
        String alarmId = authInfo.getDeviceId() + "::1658743025273";
        param.setAlarmId(alarmId);
        // 序列化为Json格式
        String json = new Gson().toJson(param);
        try {
            mediaInterface.mediaControl(null, json, new DefaultCallback("notifyPluginAlarmMessageEx"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four PTZ buttons share controlType ptzControl and differ only in two numbers: this one
     * sends ptzControl 2 with orientation 3, hold-left sends 1 and 3, hold-right 1 and 1, and
     * release-left 0 and 3.
     */
    @OnClick(R.id.ptzClickLeftBtn)
    void onClickPtzClickLeftBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "ptzControl";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.ptzControl = 2;
                controlValue.orientation = 3;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickPtzClickLeftBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    @OnClick(R.id.ptzHoldLeftBtn)
    void onClickPtzHoldLeftBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "ptzControl";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.ptzControl = 1;
                controlValue.orientation = 3;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickPtzHoldLeftBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    @OnClick(R.id.ptzHoldRightBtn)
    void onClickPtzHoldRightBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "ptzControl";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.ptzControl = 1;
                controlValue.orientation = 1;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickPtzHoldRightBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    @OnClick(R.id.ptzReleaseLeftBtn)
    void onClickPtzReleaseLeftBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "ptzControl";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.ptzControl = 0;
                controlValue.orientation = 3;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickPtzReleaseLeftBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    @OnClick(R.id.stopPlayBtn)
    void onClickStopPlayBtn() {
        if (authInfo == null || mediaInterface == null) {
            return;
        }
        MediaControlParam param = new MediaControlParam();
        param.setFunctionName("stopPlay");
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        param.setRole(authInfo.getRole());
        param.setCloudSettingType("debug");
        // 序列化为Json格式
        String json = new Gson().toJson(param, MediaControlParam.class);
        try {
            mediaInterface.mediaControl(null, json, new HomeSecurityActivity.DefaultCallback("stopPlay"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same showPluginPrivacy function as the sign button, but with pluginPrivacy show and the JSON
     * produced by Gson from MediaCallPluginPrivacyParam.
     */
    @OnClick(R.id.showPrivacyBtn)
    void onClickShowPrivacyBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallPluginPrivacyParam param = new MediaCallPluginPrivacyParam();
                param.setFunctionName("showPluginPrivacy");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.pluginPrivacy = "show";
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("showPluginPrivacy"));
            } catch (RemoteException ignore) {
            }
        }
    }

    /**
     * Talk start and stop both use controlType intercom; only controlValue.intercom differs, 1
     * here and 0 in onClickStopTalkBtn.
     */
    @OnClick(R.id.startTalkBtn)
    void onClickStartTalkBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "intercom";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.intercom = 1;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickStartTalkBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    @OnClick(R.id.stopTalkBtn)
    void onClickStopTalkBtn() {
        if (mediaInterface != null && authInfo != null) {
            try {
                MediaCallDeviceControlParam param = new MediaCallDeviceControlParam();
                param.setFunctionName("deviceControl");
                param.setAccessId(authInfo.getAccessId());
                param.setDeviceId(authInfo.getHuaweiDeviceId());
                param.setThirdPartyDeviceId(authInfo.getUuid());
                param.setRole(authInfo.getRole());
                param.setCloudSettingType("debug");
                param.controlType = "intercom";
                MediaCallDeviceControlParam.ControlValue controlValue = new MediaCallDeviceControlParam.ControlValue();
                controlValue.intercom = 0;
                param.controlValue = controlValue;
                mediaInterface.mediaControl(null, new Gson().toJson(param), new HomeSecurityActivity.DefaultCallback("onClickStopTalkBtn"));
            } catch (RemoteException ignore) {
            }
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind and findViewById can find
     * views, and bindListeners runs last because it dereferences the looked-up buttons and player
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_security);
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        startVideoButton = findViewById(R.id.startVideoBtn);
        stopVideoButton = findViewById(R.id.stopVideoBtn);
        getInfoButton = findViewById(R.id.getInfoBtn);
        signPrivacyButton = findViewById(R.id.signPrivacyBtn);
        player1View = findViewById(R.id.player1);

        // Both maps are static, so entries left by an earlier instance are dropped before this one
        // uses them.
        surfaces.clear();
        rects.clear();
        logMemoryClass();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Surface references when the activity is destroyed; the service binding has
        // already been released in onStop.
        surfaces.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each time the activity leaves the foreground a pausePlay request goes out, but only if
        // authInfo and the service are both set; otherwise it is skipped silently.
        sendPausePlay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, MediaControlService.class);
        // BIND_AUTO_CREATE creates the service if needed. mediaInterface is set only later, in
        // onServiceConnected, so checked requests made right after onStart still find it null and
        // return early.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceConnection != null) {
            // Pairs with the bind in onStart. An explicit unbind does not trigger
            // onServiceDisconnected, so MediaServiceConnection does not reset mediaInterface here.
            unbindService(serviceConnection);
        }
    }

    /**
     * Always reports surface index 0; reconnect is carried through to the
     * HomeSecurityConnectCallback that handles the reply.
     */
    final void onSurfaceAvailable(boolean reconnect) {
        notifySurfaceAvailable(reconnect);
    }

    /**
     * 向框架查询设备信息。
     */
    final void queryDeviceInfo() {
        try {
            // The fixed JSON carries only functionName and no authInfo values, so it can be sent
            // before authInfo is set. mediaInterface is dereferenced directly, so callers invoke
            // this only once the service has connected.
            mediaInterface.mediaControl(null, "{\"functionName\":\"debugInterProcessGetDeviceInfo\"}", new HomeSecurityAuthCallback(this));
        } catch (RemoteException e) {
            Log.e(TAG, "mediaControlCall ", e);
        }
    }

    /**
     * 订阅设备状态。
     */
    final void subscribeStatus() {
        if (authInfo == null) {
            return;
        }
        MediaControlParam param = new MediaControlParam();
        param.setFunctionName("subscribeDeviceStatus");
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        param.setRole(authInfo.getRole());
        param.setCloudSettingType("debug");
        // 序列化为Json格式
        String json = new Gson().toJson(param, MediaControlParam.class);
        try {
            mediaInterface.mediaControl(null, json, new HomeSecurityActivity.DefaultCallback("subscribeDeviceStatus"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    final void startPlay(boolean reconnect) {
        if (authInfo == null || mediaInterface == null) {
            return;
        }
        MediaControlParam param = new MediaControlParam();
        param.setFunctionName("startPlay");
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        param.setRole(authInfo.getRole());
        param.setCloudSettingType("debug");
        // The resolution id is fixed at 1 here, unlike prepareCall, which takes it from the
        // button. The reply goes to HomeSecurityStartPlayCallback rather than DefaultCallback.
        param.setResolutionId(1);
        // 序列化为Json格式
        String json = new Gson().toJson(param, MediaControlParam.class);
        try {
            mediaInterface.mediaControl(null, json, new HomeSecurityStartPlayCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    void prepareCall(int resolutionId) {
        if (authInfo == null || mediaInterface == null) {
            return;
        }
        // Index 0 is the only surface sent; if nothing is stored there yet, get returns null and
        // the request goes out without a Surface.
        Surface surface = surfaces.get(0);
        MediaControlParam param = new MediaControlParam();
        param.setFunctionName("prepare");
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        param.setRole(authInfo.getRole());
        param.setCloudSettingType("debug");
        param.setResolutionId(resolutionId);
        //序列化为Json格式
        String json = new Gson().toJson(param, MediaControlParam.class);
        Log.d(TAG, "playLiveVideo() prepare param=" + param);
        try {
            mediaInterface.mediaControl(surface, json, new HomeSecurityActivity.DefaultCallback("onClickCallPrepared"));
        } catch (RemoteException e) {
            Log.e(TAG, "mediaControlCall ", e);
        }
    }

    /**
     * Sends the destroyed notice for index 0, with the Surface read before the authInfo check. The
     * caller supplies the callback, and any exception from the call, not only RemoteException, is
     * swallowed.
     */
    private void sendSurfaceDestroyed(IPluginMediaCallback callback) {
        int surfaceIndex = 0;
        Surface surface = surfaces.get(surfaceIndex);
        if (authInfo == null) {
            return;
        }

        MediaCallSurfaceDestroyedParam param = MediaCallSurfaceDestroyedParam.createDemoParam(surfaceIndex);
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        String json = param.toJsonString();
        try {
            mediaInterface.mediaControl(surface, json, callback);
        } catch (Exception ignored) {
        }
    }

    private void notifySurfaceAvailable(boolean reconnect) {
        int surfaceIndex = 0;
        sendSurfaceAvailable(reconnect, surfaceIndex);
    }

    /**
     * Reads both the Surface and the Rect for the index before the authInfo check, so absent
     * entries become null values in the request. reconnect is not part of the JSON; only
     * HomeSecurityConnectCallback receives it.
     */
    private void sendSurfaceAvailable(boolean reconnect, int surfaceIndex) {
        Surface surface = surfaces.get(surfaceIndex);
        Rect rect = rects.get(surfaceIndex);
        if (authInfo == null) {
            return;
        }

        MediaCallSurfaceAvailableParam param = MediaCallSurfaceAvailableParam.createDemoParam(surfaceIndex, rect);
        param.setAccessId(authInfo.getAccessId());
        param.setDeviceId(authInfo.getHuaweiDeviceId());
        param.setThirdPartyDeviceId(authInfo.getUuid());
        String json = param.toJsonString();
        try {
            mediaInterface.mediaControl(surface, json, new HomeSecurityConnectCallback(this, reconnect));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder callback used by most requests. Replies may arrive on a binder thread, so each toast
     * is posted with runOnUiThread. The tag names the request in logs and toasts: for example,
     * onSuccess with tag stopPlay and status ok shows OK:stopPlay_ok.
     */
    private class DefaultCallback extends IPluginMediaCallback.Stub {
        private final String tag;

        public DefaultCallback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onFailure(int code, String status, String message) {
            Log.e(TAG, "DefaultCallbackStub: onFailure, tag=" + tag + ", code=" + code + ", msg=" + status + ", resp=" + message);
            runOnUiThread(() -> Toast.makeText(HomeSecurityActivity.this, "ERROR:" + tag + "_" + status, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onStatus(int statusCode, String message) {
            Log.i(TAG, "DefaultCallbackStub: onStatus, tag=" + tag + ", status=" + statusCode + ", resp=" + message);
            runOnUiThread(() -> Toast.makeText(HomeSecurityActivity.this, "STAT:" + tag + "_" + statusCode, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onSuccess(int code, String status, String message) {
            Log.i(TAG, "DefaultCallbackStub: onSuccess, tag=" + tag + ", code=" + code + ", msg=" + status + ", resp=" + message);
            runOnUiThread(() -> Toast.makeText(HomeSecurityActivity.this, "OK:" + tag + "_" + status, Toast.LENGTH_SHORT).show());
        }
    }
}
