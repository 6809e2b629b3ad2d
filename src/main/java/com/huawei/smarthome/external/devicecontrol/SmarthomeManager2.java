/*
 * Sends device, account, analytics and survey requests from this plugin to a host app through a
 * bound remote service, and also opens host screens and a host detail activity for a URL. Each
 * request method builds a JSON object with a functionName and the shared access token, serializes
 * it, and passes it to HostRemoteControlManager.call. The caller's ICallback is wrapped in
 * PeckerInterceptCallback in all but one of these calls, so the outcome is also reported through
 * PeckerReporter. getInstance must run first, because it sets the static token and the remote
 * manager, and a bindService overload then binds the service and stores the context that
 * openVmall, the event methods and initPluginBIData need. Analytics events need a successful
 * initPluginBIData first; a shared static flag then lets later events go straight out.
 */
package com.huawei.smarthome.external.devicecontrol;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.VelravikApplication;
import app.net.api.ApiException;

import com.garviza.config.PluginConfigInfo;
import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Completable;
import rx.Single;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, created under lockObject. Most of the state it depends on (token, remote
 * manager, analytics flag, scope) is static, so every instance and every caller sees the same
 * values.
 */
public class SmarthomeManager2 {
    private static final String TAG = "SmarthomeManager2";
    /**
     * targetView codes sent by openHostView; the host decides which screen each code opens. The
     * openHost* methods pass the FIRMWARE_UPDATE, OFFLINE_HELP and ONLINE_SERVICE codes.
     */
    private static final int AIDL_CONSTANT_TARGET_VIEW_MALL = 10000;
    private static final int AIDL_CONSTANT_TARGET_VIEW_FIRMWARE_UPDATE = 10002;
    private static final int AIDL_CONSTANT_TARGET_VIEW_DEV_INFO = 10003;
    private static final int AIDL_CONSTANT_TARGET_VIEW_DEV_NET_INFO = 10004;
    private static final int AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP = 10005;
    private static final int AIDL_CONSTANT_TARGET_VIEW_ONLINE_SERVICE = 10008;
    /**
     * Activity class names used by openVmall. The VMALL_ pair is tried first, and the MALL_ pair
     * is used after an ActivityNotFoundException; within each pair, isMultipleProcessOpened picks
     * the class.
     */
    private static final String MALL_DETAIL_SINGLE_PROCESS = "com.huawei.smarthome.activity.VmallDetailActivitySingleProcess";
    private static final String MALL_DETAIL_MULTIP_PROCESS = "com.huawei.smarthome.activity.VmallDetailActivityMultipleProcess";
    private static final String VMALL_DETAIL_SINGLE_PROCESS = "com.huawei.smarthome.vmall.activity.VmallDetailActivitySingleProcess";
    private static final String VMALL_DETAIL_MULTIP_PROCESS = "com.huawei.smarthome.vmall.activity" + ".VmallDetailActivityMultipleProcess";

    /**
     * Keys of the analytics requests built by the pluginEvent overloads, pluginVoipEvent and
     * initPluginBIData; key_device_prodid is used by voiceConrol.
     */
    private static final String AIDL_PLUGIN_EVENT = "pluginEvent";
    private static final String DEV_ID = "devId";
    private static final String SUB_EVENT_ID = "subeventid";
    private static final String ERROR_CODE = "errorcode";
    private static final String TIME_COST = "timecost";
    private static final String EVENT_STRING = "eventString";
    private static final String PLUGIN_NAME = "pluginName";
    private static final String PROD_ID = "prodId";
    private static final String key_device_prodid = "key_device_prodid";

    /**
     * functionName selects the remote operation and accessId carries mAidlToken; each request this
     * class builds contains both keys.
     */
    private static final String AIDL_FUNC_OPEN_HOST_VIEW = "openHostView";
    private static final String AIDL_KEY_TARGET_VIEW = "targetView";
    private static final String AIDL_KEY_FUNC_NAME = "functionName";
    private static final String AIDL_KEY_ACCESS_ID = "accessId";
    private static final String AIDL_KEY_DATA = "data";

    /**
     * AIDL_KEY_IR_DEV_ID and DEV_ID both serialize as devId, while AIDL_KEY_DEV_ID serializes as
     * deviceId; each method uses the key its remote function expects, so they are not
     * interchangeable.
     */
    private static final String AIDL_KEY_IR_DEV_ID = "devId";
    private static final String AIDL_KEY_ID = "id";
    private static final String AIDL_KEY_NAME = "name";
    private static final String AIDL_KEY_URL = "url";
    private static final String AIDL_KEY_ROOM_NAME = "roomName";
    private static final String AIDL_KEY_CONTEXT = "context";

    /**
     * Static access token sent as accessId. Every getInstance call overwrites it, so all later
     * requests carry the token from the latest call, whoever made them.
     */
    private static String mAidlToken;

    private static final String AIDL_PACKAGE_NAME = "com.huawei.smarthome";
    private static final String AIDL_SERVICE_ACTION = "com.huawei.smarthome.external.control";


    /**
     * Concurrent map of callbacks kept by the instance alongside the bound context.
     */
    private Map<String, ICallback> callbacks = new ConcurrentHashMap<>();
    private Context context;
    private static SmarthomeManager2 smarthomeManager;


    private static final String AIDL_FUNC_MODIFY_VISIT_POINT_NAME = "modifyVisitPointName";
    private static final String AIDL_FUNC_DEL_VISIT_POINT = "delVisitPoint";
    private static final String AIDL_FUNC_MODIFY_FACE_NAME = "modifyFaceName";
    private static final String AIDL_FUNC_DEL_FACE = "delFace";
    private static final String AIDL_FUNC_DEL_DEVICE = "deleteDevice";
    private static final String AIDL_FUNC_DEL_IR_CONTROLLER = "delIRController";
    private static final String AIDL_FUNC_MODIFY_IR_CONTROLLER_INFO = "modifyIRControllerInfo";
    private static final String AIDL_FUNC_SYNC_IR_CONTROLLER = "syncIRController";
    private static final String AIDL_FUNC_ADD_IR_CONTROLLER = "addIRController";
    private static final String AIDL_FUNC_GET_CAMERA_LIST = "getCameraList";
    private static final String AIDL_FUNC_GET_DEVICE_FIRMWARE_UPDATE_INFO = "getDeviceFirmwareUpdateInfo";
    private static final String AIDL_FUNC_SET_DEV_NAME = "setDeviceName";
    private static final String AIDL_FUNC_GET_DEVICE_NAME = "getDeviceName";
    private static final String AIDL_FUNC_GET_DEVICE_ROOM_NAME = "getDeviceRoomName";
    private static final String AIDL_FUNC_SET_DEVICE_ROOM_NAME = "setDeviceRoomName";
    private static final String AIDL_FUNC_AUTO = "changeAutoUpdateStatus";
    private static final String AIDL_SET_NOTIFICATION = "setNotification";
    private static final String ENABLE_PUSH = "enable";
    private static final String PUSH_ON = "1";
    private static final String PUSH_OFF = "0";
    private static final String AIDL_INIT_PLUGIN_BI_DATA = "initPluginBIData";
    private static final String AIDL_PLUGIN_VOIP_EVENT = "pluginVoipEvent";
    /**
     * Public static flag shared by all instances. The event methods set it to true in the success
     * callback of their initPluginBIData call and to false on failure; while it is false, each
     * event call runs initPluginBIData again before sending.
     */
    public static boolean mIsInitPluginBIData = false;
    /**
     * Reused when an event method must initialize analytics, and mDeviceId is also the data sent
     * by the openHost* methods. The three-argument bindService sets both, and initPluginBIData
     * overwrites them after its argument check passes.
     */
    private String mDeviceId = "";//后面会赋值
    private String mPluginName = "";
    private String mProdId = "";
    private String pluginName;

    /**
     * voice control
     */
    private static final String AIDL_FUNC_VOICE_CONTROL = "voiceControl";
    private static final String AIDL_KEY_IR_DEV_SN = "devSn";
    private static final String AIDL_KEY_IR_DEV_PROD_ID = "devProdId";
    private static final String AIDL_KEY_IR_DEV_NAME = "devName";
    private static final String AIDL_KEY_IR_DEV_LOCATION = "devLocation";
    private static final String AIDL_KEY_IR_DEV_PARENT = "devParent";

    private static final String AIDL_KEY_DEV_ID = "deviceId";
    private static final String AIDL_KEY_DEV_NAME = "deviceName";
    private static final String AIDL_FUNC_VOICE_isStartVoiceControl = "isStartVoiceControl";
    /**
     * Request start time, written only by getHmsCode(ICallback, String).
     */
    private long lastTime = 0L;
    private static final String AIDL_FUNC_GET_HMS_CODE = "getHmsCode";

    private static final String AIDL_FUNC_GET_NPS_INTERVAL_QUESTIONS = "getNpsIntervalQuestions";//获取NPS定时评价问题
    private static final String AIDL_FUNC_GET_NPS_QUESTIONNAIRE_QUESTIONS = "getNpsQuestionnaireQuestions";//获取用户反馈问卷
    private static final String AIDL_FUNC_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS = "submitNpsQuestionnaireQuestions";//提交用户反馈问卷
    private static final String AIDL_FUNC_OPEN_VMALL = "openVMall";
    /**
     * Remote connection shared statically. The first getInstance sets it, and either bindService
     * overload fetches it again if it is null. Request methods check it for null before calling.
     */
    private static HostRemoteControlManager mRemoteManager;
    /**
     * Scope sent with each getHmsCode request. The constructor replaces this default with the
     * plugin config value when that value is non-empty; because the field is static, the
     * replacement applies to all later requests.
     */
    @NonNull
    public static String PLUGIN_HMS_CODE_SCOPE = "https://www.huawei.com/auth/smarthome/opencloud";

    /**
     * 单例模式
     */
    private static final Object lockObject = new Object();


    public SmarthomeManager2() {
        // A null config or an empty configured scope keeps the current value; only the redacted
        // scope is logged.
        PluginConfigInfo pluginConfigInfo = VelravikApplication.getInstance().getPluginConfigInfo();
        if (pluginConfigInfo != null && !TextUtils.isEmpty(pluginConfigInfo.getPluginHmsScope())) {
            PLUGIN_HMS_CODE_SCOPE = pluginConfigInfo.getPluginHmsScope();
            com.garviza.foundation.logger.Log.d(TAG, "SmarthomeManager2, pluginHmsScope is configured, var=" + LogRedactor.redact(PLUGIN_HMS_CODE_SCOPE));
        }
    }


    /**
     * 获取单例对象
     */
    public static SmarthomeManager2 getInstance(String aidlToken) {
        // The lock makes sure creation happens once, even if the first calls run concurrently. The
        // token is assigned on every call before the null check, so a later call with a different
        // token also changes it for the existing instance. mRemoteManager is fetched only when the
        // instance is created.
        synchronized (lockObject) {
            mAidlToken = aidlToken;
            if (smarthomeManager == null) {
                smarthomeManager = new SmarthomeManager2();
                mRemoteManager = HostRemoteControlManager.getInstance();
            }
            return smarthomeManager;
        }
    }

    /**
     * Reads the shared static flag, so the result is the same whichever instance asks.
     */
    private boolean isInitPluginBIData() {
        return mIsInitPluginBIData;
    }


    //获取单例对象
    public static SmarthomeManager2 getInstance() {
        // Uses the application's app secret as the token, so calling this after getInstance(token)
        // replaces that token for all requests.
        return getInstance(VelravikApplication.getInstance().getAppSecret());
    }

    /**
     * @param context
     */
    public Completable bindService(Context context) {
        // Binds for a fixed plugin name and stores the context used later by openVmall,
        // isMultipleProcessOpened, initPluginBIData and the event context checks. Unlike the
        // three-argument overload, it leaves mDeviceId unchanged, so analytics initialization can
        // still find it empty.
        this.pluginName = "com.garviza.video.plugin";
        this.context = context;
        mPluginName = pluginName;
        com.garviza.foundation.logger.Log.d(TAG, "bindService() called with: context = [" + context + "], pluginName = [" + pluginName + "]");
        // Nothing runs until subscription, and each subscriber checks the binding again. An
        // already bound manager completes at once without calling bindRemoteService. Otherwise the
        // result comes from the bind callback, and a failure becomes an ApiException carrying the
        // error code, message and response.
        return Completable.create(subscriber -> {
            if (mRemoteManager == null) {
                mRemoteManager = HostRemoteControlManager.getInstance();
            }
            ICallback callback = new ICallback() {
                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    com.garviza.foundation.logger.Log.d(TAG, "bindService onFailure() called with: errcode = [" + errcode + "], errMsg = [" + errMsg + "], response = [" + response + "]");
                    subscriber.onError(new ApiException(errcode, errMsg, response));
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    com.garviza.foundation.logger.Log.d(TAG, "bindService onSuccess() called with: code = [" + code + "], msg = [" + msg + "], response = [" + response + "]");
                    subscriber.onCompleted();
                }
            };
            if (mRemoteManager.isBind()) {
                com.garviza.foundation.logger.Log.d(TAG, "bindService isBind");
                subscriber.onCompleted();
            } else {
                com.garviza.foundation.logger.Log.d(TAG, "bindService call bindRemoteService");
                mRemoteManager.bindRemoteService(context, callback);
            }
        });

    }

    /**
     * 支持返回是否绑定成功
     *
     * @param context
     * @param pluginName
     */
    public void bindService(Context context, String pluginName, ICallback iCallback) {
        // Takes mDeviceId from the application's getUserId2; later analytics initialization and
        // the openHost* methods send this value.
        this.context = context;
        mDeviceId = VelravikApplication.getInstance().getUserId2();
        this.mPluginName = pluginName;
        this.pluginName = pluginName;
        com.garviza.foundation.logger.Log.d(TAG, "login bindService");

        if (mRemoteManager == null) {
            mRemoteManager = HostRemoteControlManager.getInstance();
        }
        // When the manager is already bound, iCallback gets onSuccess at once on the calling
        // thread, with code 0 and message "2". Otherwise it gets the result of bindRemoteService.
        // The callback is passed unwrapped here, so PeckerReporter reports nothing for binding.
        if (mRemoteManager.isBind()) {
            com.garviza.foundation.logger.Log.d(TAG, "login isBind");
            iCallback.onSuccess(0, "2", "");
        } else {
            com.garviza.foundation.logger.Log.d(TAG, "login bindRemoteService");
            mRemoteManager.bindRemoteService(context, iCallback);
        }


    }

    /**
     * Uses the application object as the context and the same fixed plugin name as the Completable
     * overload.
     */
    public void bindService(ICallback callback) {
        bindService(VelravikApplication.getInstance(), "com.garviza.video.plugin", callback);
    }


    /**
     * 设置设备是否自动升级
     *
     * @param devId
     * @param status
     * @param context
     * @param callback
     */
    public void changeAutoUpdateStatus(String devId, int status, Context context, ICallback callback) {
        Log.w(TAG, "changeAutoUpdateStatus deviceId =" + devId);
        Log.w(TAG, "changeAutoUpdateStatus autoUpdateStatus =" + status);
        Log.w(TAG, "changeAutoUpdateStatus mAidlToken isEmpty =" + TextUtils.isEmpty(mAidlToken));
        // status is sent as given under autoUpdateStatus, with no range check. The Context object
        // is put under the context key as it stands.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_AUTO);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("deviceId", devId);
            json.put("autoUpdateStatus", status);
            json.put(AIDL_KEY_CONTEXT, context);
            // With no remote manager, the request is skipped and callback is not invoked; a
            // JSONException is only printed.
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_AUTO, callback));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Single<String> getHmsCode(String appid) {
        Log.d(TAG, "getHmsCode() called with: appid = [" + appid + "]");
        // Deferred: the request is built and sent once per subscription, so each subscriber
        // triggers its own remote call.
        return Single.create(subscriber -> {
            JSONObject json = new JSONObject();
            try {
                json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_HMS_CODE);
                json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                json.put("subAppId", appid);
                json.put("pluginHmsScope", PLUGIN_HMS_CODE_SCOPE);
                Log.d(TAG, "getHmsCode() called with: json=" + LogRedactor.redact(json.toString()));
                ICallback callback = new ICallback() {
                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        com.garviza.foundation.logger.Log.e(TAG, "getHmsCode onFailure() called with: errcode = [" + errcode + "], errMsg = [" + errMsg + "], response = [" + response + "]");
                        subscriber.onError(new ApiException(errcode, errMsg, response));
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        com.garviza.foundation.logger.Log.d(TAG, "getHmsCode onSuccess() called with: code = [" + code + "], msg = [" + msg + "], response = [" + response + "]");
                        // On code 0 the emitted value is msg, and response is ignored. Any other
                        // code fails the Single even though it arrived through onSuccess; for
                        // example, onSuccess(3, "m", "r") ends in ApiException(3, "m", "r").
                        if (code == 0) {
                            subscriber.onSuccess(msg);
                        } else {
                            subscriber.onError(new ApiException(code, msg, response));
                        }
                    }
                };
                // A missing remote manager fails the Single with code -1 instead of leaving it
                // pending.
                if (mRemoteManager != null) {
                    mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_HMS_CODE, callback));
                } else {
                    subscriber.onError(new ApiException(-1, "remote manager == null"));
                }
            } catch (Exception ex) {
                subscriber.onError(new ApiException(-1, "remote exception", ex.getMessage()));
                Log.e(TAG, "getHmsCode, remote exception ex=", ex);
            }
        });
    }


    public void getHmsCode(ICallback callback, String appid) {
        // Same request as the Single variant, but the result goes straight to the wrapped callback
        // instead of being mapped by code.
        lastTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_HMS_CODE);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("subAppId", appid);
            json.put("pluginHmsScope", PLUGIN_HMS_CODE_SCOPE);
            com.garviza.foundation.logger.Log.d(TAG, "getHmsCode, pluginHmsScope 111 =" + LogRedactor.redact(PLUGIN_HMS_CODE_SCOPE));
            Log.e(TAG, "getHmsCode jsonObject =" + LogRedactor.redact(json.toString()));
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_HMS_CODE, callback));
            } else {
                com.garviza.foundation.logger.Log.e(TAG, "getHmsCode, remote manager == null");
            }
        } catch (Exception ex) {
            callback.onFailure(-1, "remote exception", ex.getMessage());
            Log.e(TAG, "getHmsCode, remote exception ex=", ex);
        }
    }

    /**
     * 只用于 Voip
     */
    public void getHmsCode_Voip(ICallback callback, String appid) {
        // Same request as getHmsCode(ICallback, String) plus a targetValue field fixed at 2;
        // lastTime is not updated here.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_HMS_CODE);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("subAppId", appid);
            json.put("targetValue", 2);
            json.put("pluginHmsScope", PLUGIN_HMS_CODE_SCOPE);
            com.garviza.foundation.logger.Log.d(TAG, "getHmsCode, pluginHmsScope=" + LogRedactor.redact(PLUGIN_HMS_CODE_SCOPE));
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_HMS_CODE, callback));
            } else {
                com.garviza.foundation.logger.Log.e(TAG, "getHmsCode, remote manager == null");
            }
        } catch (Exception ex) {
            callback.onFailure(-1, "remote exception", ex.getMessage());
            Log.e(TAG, "getHmsCode, remote exception", ex);
        }
    }

    /**
     * @param devId
     * @param id
     * @param callback
     */
    public void delFace(String devId, String id, ICallback callback) {
        // The device id goes under devId and the face id under id. delVisitPoint builds the same
        // shape under its own functionName.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_FACE);
            json.put(AIDL_KEY_IR_DEV_ID, devId);
            json.put(AIDL_KEY_ID, id);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_DEL_FACE, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除设备
     *
     * @param deviceId
     * @param callback
     */
    public void deleteDevice(String deviceId, ICallback callback) {
        // Unlike delFace, the device id is sent under the deviceId key.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_DEVICE);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, deviceId);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_DEL_DEVICE, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param url
     * @param callback
     */
    public void openVmall(String url, ICallback callback) {
        // context must already be set by a bindService overload; otherwise isMultipleProcessOpened
        // throws a NullPointerException before any activity starts.
        Intent intent = new Intent();
        try {
            // A true isMultipleProcessOpened selects the single-process class and false the
            // multiple-process one. For example, with webview_multiprocess unset, the result is
            // false and VMALL_DETAIL_MULTIP_PROCESS is started. FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work from a context that is not an Activity.
            if (isMultipleProcessOpened()) {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME, VMALL_DETAIL_SINGLE_PROCESS));
            } else {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME, VMALL_DETAIL_MULTIP_PROCESS));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_vmall_url", url);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (isMultipleProcessOpened()) {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME, MALL_DETAIL_SINGLE_PROCESS));
            } else {
                intent.setComponent(new ComponentName(AIDL_PACKAGE_NAME, MALL_DETAIL_MULTIP_PROCESS));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_vmall_url", url);
            context.startActivity(intent);
        }

    }

    public boolean isMultipleProcessOpened() {
        boolean isMultipleProcessOpened = false;
        String webview_multiprocess = "webview_multiprocess";
        // Reads the global setting webview_multiprocess with a default of 0, so a missing setting
        // means false. Any nonzero value, such as 1 or -1, means true.
        int anInt = Settings.Global.getInt(context.getContentResolver(), webview_multiprocess, 0);
        if (anInt != 0) {
            isMultipleProcessOpened = true;
        }
        return isMultipleProcessOpened;
    }

    /**
     * @param devId
     * @param id
     * @param name
     * @param callback
     */
    public void modifyFaceName(String devId, String id, String name, ICallback callback) {
        // Sends devId, id and the new name; modifyVisitPointName builds the same shape under its
        // own functionName.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_FACE_NAME);
            json.put(AIDL_KEY_IR_DEV_ID, devId);
            json.put(AIDL_KEY_ID, id);
            json.put(AIDL_KEY_NAME, name);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_MODIFY_FACE_NAME, callback));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     *
     * @param accessId 授权ID
     * @param subeventid 事件ID
     * @param errorcode 错误码
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode) {
        Log.i(TAG, "plugin-event pluginEvent()");
        Log.i(TAG, "plugin-event accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode);
        // When the shared flag is true, the event is sent directly. Otherwise initPluginBIData
        // runs first with mDeviceId and mPluginName; its success sets the flag and calls this
        // method again with the same arguments, and that call then takes this branch.
        if (isInitPluginBIData()) {
            // Events with an empty accessId or subeventid, or with no context yet, are dropped
            // with only a log line.
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid)
                    || TextUtils.isEmpty("" + errorcode)
                    || context == null) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or context isEmpty");
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                json.put(SUB_EVENT_ID, subeventid);
                json.put(ERROR_CODE, errorcode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The outcome is only logged here; the wrapper still reports it through
            // PeckerReporter.
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_PLUGIN_EVENT, new ICallback() {
                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        Log.i(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        Log.i(TAG, "plugin-event onSuccess");
                    }
                }));
            }
        } else {
            LogUtil.d("plugin-event", "isInitPluginBIData = false");
            // If initPluginBIData rejects its arguments, for example because mDeviceId is still
            // empty, neither callback runs. The flag then stays false and this event is not sent.
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    // A failed initialization leaves the flag false, so the next event call tries
                    // initialization again.
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    mIsInitPluginBIData = true;
                    pluginEvent(accessId, subeventid, errorcode);
                }
            });
        }
    }

    /**
     *
     * @param accessId 授权ID
     * @param subeventid 事件ID
     * @param errorcode 错误码
     * @param eventString 事件信息内容
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode, String eventString) {
        // Adds eventString under its key; the init-then-send flow matches the three-argument
        // overload.
        Log.i(TAG, "plugin-event pluginEvent() eventString");
        Log.i(TAG, "plugin-event accessId : " + accessId + "subeventid : " + subeventid + "errorcode : " + errorcode + "eventString : " + eventString);
        if (isInitPluginBIData()) {
            // This overload's check does not include context, so it can send before bindService
            // has stored one.
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid)
                    || TextUtils.isEmpty("" + errorcode)) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or context isEmpty");
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                json.put(SUB_EVENT_ID, subeventid);
                json.put(ERROR_CODE, errorcode);
                json.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_PLUGIN_EVENT, new ICallback() {
                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        Log.i(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        Log.i(TAG, "plugin-event onSuccess");
                    }
                }));
            }
        } else {
            LogUtil.d("plugin-event", "isInitPluginBIData = false");
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    mIsInitPluginBIData = true;
                    pluginEvent(accessId, subeventid, errorcode, eventString);
                }
            });
        }
    }

    /**
     *
     * @param accessId 授权ID
     * @param subeventid 事件ID
     * @param errorcode 错误码
     * @param timecost 耗时
     * @param eventString 事件信息内容
     */
    public void pluginEvent(String accessId, String subeventid, int errorcode, long timecost, String eventString) {
        Log.w(TAG, "plugin-event accessId : " + accessId + ",subeventid : " + subeventid
                + ",errorcode : " + errorcode + ",timecost : " + timecost + ",eventString : " + eventString);
        // Adds timecost and eventString to the same request. The retry after initialization passes
        // all five arguments unchanged, so the timecost sent is the value the caller supplied.
        if (isInitPluginBIData()) {
            JSONObject json = new JSONObject();
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid)
                    || TextUtils.isEmpty("" + errorcode) || TextUtils.isEmpty("" + timecost)
                    || context == null) {
                LogUtil.d("plugin-event", "pluginEvent() accessId or subeventid or errorcode or timecost or context isEmpty");
                return;
            }
            try {
                json.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_EVENT);
                json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                json.put(SUB_EVENT_ID, subeventid);
                json.put(ERROR_CODE, errorcode);
                json.put(TIME_COST, timecost);
                json.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_PLUGIN_EVENT, new ICallback() {
                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        Log.i(TAG, "plugin-event onFailure");
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        Log.i(TAG, "plugin-event onSuccess");
                    }
                }));
            }
        } else {
            // As in the other overloads, the recursive call after a successful init reaches the
            // send branch only because the flag is set first.
            Log.i(TAG, "plugin-event isInitPluginBIData = false");
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {
                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    mIsInitPluginBIData = true;
                    pluginEvent(accessId, subeventid, errorcode, timecost, eventString);
                }
            });
        }
    }

    /**
     * pluginVoipEvent
     *
     * @param accessId
     * @param subeventid
     * @param errorcode
     * @param timecost
     * @param eventString
     */
    public void pluginVoipEvent(String accessId, String subeventid, int errorcode, long timecost, String eventString) {
        Log.e(TAG, "plugin-voip-event pluginVoipEvent() timeCost accessId : " + accessId + "subeventid : " + subeventid
                + "errorcode : " + errorcode + "timecost : " + timecost + "eventString : " + eventString);
        // Same init-then-send flow as the five-argument pluginEvent, but with the pluginVoipEvent
        // functionName; a failed send logs its code, message and response.
        if (isInitPluginBIData()) {
            JSONObject json = new JSONObject();
            if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(subeventid)
                    || TextUtils.isEmpty("" + errorcode)
                    || TextUtils.isEmpty("" + timecost)
                    || context == null) {
                Log.d(TAG, "plugin-voip-event pluginVoipEvent() accessId or subeventid or errorcode or timecost or context isEmpty");
                return;
            }
            try {
                json.put(AIDL_KEY_FUNC_NAME, AIDL_PLUGIN_VOIP_EVENT);
                json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
                json.put(SUB_EVENT_ID, subeventid);
                json.put(ERROR_CODE, errorcode);
                json.put(TIME_COST, timecost);
                json.put(EVENT_STRING, eventString);
            } catch (JSONException e) {
                Log.d(TAG, "plugin-voip-event JSONException", e);
            }
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_PLUGIN_VOIP_EVENT, new ICallback() {
                    @Override
                    public void onFailure(int errcode, String errMsg, String response) {
                        Log.e(TAG, "plugin-voip-event onFailure " + errcode + ",s=" + errMsg + ",s1=" + response);
                    }

                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        Log.i(TAG, "plugin-voip-event onSuccess");
                    }
                }));
            }
        } else {
            Log.e(TAG, "plugin-voip-event isInitPluginBIData = false");
            initPluginBIData(accessId, mDeviceId, mPluginName, new ICallback() {//初始化BI数据
                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    mIsInitPluginBIData = false;
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    mIsInitPluginBIData = true;
                    pluginVoipEvent(accessId, subeventid, errorcode, timecost, eventString);
                }
            });
        }
    }


    /**
     * @param accessId
     * @param deviceId
     * @param pluginName
     * @param callback
     */
    public void initPluginBIData(String accessId, String deviceId, String pluginName, ICallback callback) {
        // Returns without sending a request and without calling callback when accessId, deviceId
        // or pluginName is empty, or context is null.
        Log.d(TAG, "plugin-event initPluginBIData() deviceId :" + deviceId + "pluginName : " + pluginName);
        if (TextUtils.isEmpty(accessId)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(pluginName)
                || context == null) {
            Log.d(TAG, "plugin-event initPluginBIData() accessId or deviceId or pluginName or prodId or context isEmpty");
            return;
        }
        JSONObject json = new JSONObject();
        // Stored before the request is sent, so later event retries and openHost* calls use these
        // values whether or not the host accepts the request.
        mDeviceId = deviceId;
        mPluginName = pluginName;
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_INIT_PLUGIN_BI_DATA);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(DEV_ID, deviceId);
            json.put(PLUGIN_NAME, pluginName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method does not change mIsInitPluginBIData itself; the event methods' callbacks do.
        if (mRemoteManager != null) {
            mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_INIT_PLUGIN_BI_DATA, callback));
        }
    }

    /**
     * 获取摄像机列表
     *
     * @param callback
     * @param deviceId
     */
    public void getCameraList(ICallback callback, String deviceId) {
        // The id is sent under the deviceId key. Without a remote manager, only an error is
        // logged.
        Log.i(TAG, "getCameraList deviceId: " + deviceId);
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_CAMERA_LIST);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("deviceId", deviceId);
            Log.i(TAG, "getCameraList jsonObject: " + json);
            if (mRemoteManager != null) {
                Log.i(TAG, "getCameraList   mRemoteManager != null    mRemoteManager.call  jsonObject: " + json);
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_CAMERA_LIST, callback));
            } else {
                Log.e(TAG, "getCameraList   mRemoteManager = null    !!!!!");
            }
        } catch (JSONException e) {
            Log.i(TAG, "getCameraList error ", e);
        }
    }


    /**
     * @param deviceId
     * @param callback
     */
    public void getWhitelistLatestVersion(String deviceId, ICallback callback) {
        // The function name is written inline here instead of coming from a constant, and the
        // device id goes under deviceId.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, "getWhitelistLatestVersion");
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, deviceId);

            if (mRemoteManager != null) {
                com.garviza.foundation.logger.Log.i(TAG, "getWhitelistLatestVersion   jsonObject.toString():" + json.toString());
                // callback is passed unwrapped, so unlike the other call requests this one
                // produces no PeckerReporter report.
                mRemoteManager.call(json.toString(), callback);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取固件升级信息
     * @param callback
     */
    public void getDeviceFirmwareUpdateInfo(ICallback callback, String hiLinkDeviceId) {
        // The callback comes first in the parameter list, and hiLinkDeviceId is sent under
        // deviceId. A missing remote manager or a JSONException produces only a log line.
        LogUtil.d(TAG, "getDeviceFirmwareUpdateInfo hiLinkDeviceId = " + hiLinkDeviceId);
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_FIRMWARE_UPDATE_INFO);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, hiLinkDeviceId);

            LogUtil.d(TAG, "getDeviceFirmwareUpdateInfo jsonObject = " + json);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_DEVICE_FIRMWARE_UPDATE_INFO, callback));
            } else {
                LogUtil.s(TAG, "getDeviceFirmwareUpdateInfo (mRemoteManager == null)");
            }

        } catch (JSONException e) {
            LogUtil.s(TAG, "getDeviceFirmwareUpdateInfo JSONException");
        }
    }

    /**
     * @param deviceId
     * @param callback
     */
    public void setDeviceName(String deviceId, String deviceName, ICallback callback) {
        // Sends the new name under deviceName with the device id under deviceId; the host applies
        // the change and answers through the wrapped callback.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SET_DEV_NAME);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, deviceId);
            json.put(AIDL_KEY_DEV_NAME, deviceName);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_SET_DEV_NAME, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param deviceId
     * @param callback
     */
    public void getDeviceName(String deviceId, ICallback callback) {
        // Reads the name by deviceId; the value comes back through the callback's msg or response,
        // depending on the host.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_NAME);
            json.put(AIDL_KEY_DEV_ID, deviceId);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_DEVICE_NAME, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param deviceId
     * @param callback
     */
    public void getDeviceRoomName(String deviceId, ICallback callback) {
        // Reads the room name by deviceId; setDeviceRoomName writes the same field under the
        // roomName key.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_DEVICE_ROOM_NAME);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, deviceId);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_DEVICE_ROOM_NAME, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置设备所属房间名
     *
     * @param deviceId
     * @param roomName
     * @param callback
     */
    public void setDeviceRoomName(String deviceId, String roomName, ICallback callback) {
        // The room name goes under roomName, alongside deviceId and the token.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SET_DEVICE_ROOM_NAME);
            json.put(AIDL_KEY_DEV_ID, deviceId);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_ROOM_NAME, roomName);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_SET_DEVICE_ROOM_NAME, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开或关闭提醒推送。 0 表示停用， 1 表示启用
     *
     * @param deviceId 设备ID
     * @param callback
     */
    public void setNotification(String deviceId, boolean enable, ICallback callback) {
        com.garviza.foundation.logger.Log.d(TAG, "plugin-push setNotification");
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_SET_NOTIFICATION);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_DEV_ID, deviceId);
            // The boolean is sent as the string "1" or "0", not as a JSON boolean.
            if (enable) {
                json.put(ENABLE_PUSH, PUSH_ON);
            } else {
                json.put(ENABLE_PUSH, PUSH_OFF);
            }
        } catch (JSONException e) {
            com.garviza.foundation.logger.Log.d(TAG, "plugin-push setPushState()", e);
        }
        // The call sits outside the try, so it is made even after a JSONException, with whatever
        // fields had been put.
        if (mRemoteManager != null) {
            mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_SET_NOTIFICATION, callback));
        }
    }

    /**
     * 添加IR控制器
     *
     * @param devSn       devSn
     * @param devProdId   devProdId
     * @param devName     devName
     * @param devLocation devLocation
     * @param devParent   devParent
     */
    public void addIRController(String devSn, String devProdId, String devName, String devLocation, String devParent, ICallback callback) {
        // All five controller fields are sent as given. Android's JSONObject.put removes a key
        // whose value is null, so a null argument leaves its key out of the request.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_ADD_IR_CONTROLLER);
            json.put(AIDL_KEY_IR_DEV_SN, devSn);
            json.put(AIDL_KEY_IR_DEV_PROD_ID, devProdId);
            json.put(AIDL_KEY_IR_DEV_NAME, devName);
            json.put(AIDL_KEY_IR_DEV_LOCATION, devLocation);
            json.put(AIDL_KEY_IR_DEV_PARENT, devParent);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_ADD_IR_CONTROLLER, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 修改IR控制器信息
     *
     * @param devSn
     */
    public void modifyIRControllerInfo(String devSn, String devName, String devLocation, ICallback callback) {
        // Identifies the controller by devSn and sends the new name and location; other controller
        // fields are not part of this request.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_IR_CONTROLLER_INFO);
            json.put(AIDL_KEY_IR_DEV_SN, devSn);
            json.put(AIDL_KEY_IR_DEV_NAME, devName);
            json.put(AIDL_KEY_IR_DEV_LOCATION, devLocation);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_MODIFY_IR_CONTROLLER_INFO, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除IR控制器
     * @param devSn
     */
    public void delIRController(String devSn, ICallback callback) {
        // Identifies the controller only by devSn, the same key addIRController used to register
        // it.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_IR_CONTROLLER);
            json.put(AIDL_KEY_IR_DEV_SN, devSn);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_DEL_IR_CONTROLLER, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 同步设备遥控器配置
     * @param devId
     */
    public void syncIRController(String devId, ICallback callback) {
        // Unlike the other controller requests, this one is keyed by the device id under devId,
        // not by a serial number.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SYNC_IR_CONTROLLER);
            json.put(AIDL_KEY_IR_DEV_ID, devId);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_SYNC_IR_CONTROLLER, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于跳转固件升级页面
     *
     * @param callback
     */
    public void openHostFirmwareUpdate(ICallback callback) {
        // A null callback sends nothing. Otherwise mDeviceId is the data, so it should have been
        // set by the three-argument bindService or initPluginBIData; if not, an empty string is
        // sent.
        if (callback != null) {
            openHostView(AIDL_CONSTANT_TARGET_VIEW_FIRMWARE_UPDATE, mDeviceId, callback);
        }
    }


    /**
     * 用于跳转离线帮助页面
     *
     * @param callback
     */
    public void openHostOfflineHelp(ICallback callback) {
        // Same guard and data as openHostFirmwareUpdate, with the offline-help targetView code.
        if (callback != null) {
            openHostView(AIDL_CONSTANT_TARGET_VIEW_OFFLINE_HELP, mDeviceId, callback);
        }
    }

    /**
     * 用于跳转在线服务页面
     *
     * @param callback
     */
    public void openHostOnLineService(ICallback callback) {
        // Same guard and data as openHostFirmwareUpdate, with the online-service targetView code.
        if (callback != null) {
            openHostView(AIDL_CONSTANT_TARGET_VIEW_ONLINE_SERVICE, mDeviceId, callback);
        }
    }

    /**
     * 获取 NPS定时评价问题
     */
    public void getNpsIntervalQuestions(String sn, String countryCode, String productKey, ICallback callback) {
        // The countryCode argument fills both langCode and siteCode, and productKey goes under
        // npsId. channelCode and cVer are fixed, and model comes from ProductFeature.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_NPS_INTERVAL_QUESTIONS);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("sn", sn);
            json.put("channelCode", "APP");
            json.put("langCode", countryCode);
            json.put("siteCode", countryCode);
            json.put("npsId", productKey);
            json.put("model", ProductFeature.get().getHwNpsOffering());
            json.put("cVer", "100210");
            LogUtil.d(TAG, "getNpsIntervalQuestions jsonObject = " + json);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_NPS_INTERVAL_QUESTIONS, callback));
            } else {
                LogUtil.s(TAG, "getNpsIntervalQuestions (mRemoteManager == null)");
            }

        } catch (JSONException e) {
            LogUtil.s(TAG, "getNpsIntervalQuestions JSONException");
        }
    }


    /**
     * 获取用户反馈问卷
     */
    public void getNpsQuestionnaireQuestions(String sn, String countryCode, String productKey, String language, String times, ICallback callback) {
        // Builds the interval request fields plus times and a countryCode key; that key takes the
        // language argument, not the countryCode argument.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_GET_NPS_QUESTIONNAIRE_QUESTIONS);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("sn", sn);
            json.put("channelCode", "APP");
            json.put("langCode", countryCode);
            json.put("siteCode", countryCode);
            json.put("npsId", productKey);
            json.put("cVer", "100210");
            json.put("countryCode", language);
            json.put("model", ProductFeature.get().getHwNpsOffering());
            json.put("times", times);
            LogUtil.d(TAG, "getNpsQuestionnaireQuestions jsonObject = " + json);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_GET_NPS_QUESTIONNAIRE_QUESTIONS, callback));
            } else {
                LogUtil.s(TAG, "getNpsQuestionnaireQuestions (mRemoteManager == null)");
            }

        } catch (JSONException e) {
            LogUtil.s(TAG, "getNpsQuestionnaireQuestions JSONException");
            // A JSONException goes straight to callback as onFailure(0, "", ""), bypassing the
            // wrapper, so PeckerReporter records nothing for it.
            callback.onFailure(0, "", "");
        }
    }


    /**
     * 提交问卷调查结果
     */
    public void submitNpsQuestionnaireQuestions(String sn, String countryCode, String productKey, String times, String language, String questionnaireId, String answersJson, ICallback callback) {
        // The parameter order differs from getNpsQuestionnaireQuestions: times comes before
        // language here. answersJson is put as a string, so the answers travel as an escaped
        // string inside the request, not as a nested object.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put("sn", sn);
            json.put("channelCode", "APP");
            json.put("langCode", countryCode);
            json.put("siteCode", countryCode);
            json.put("npsId", productKey);
            json.put("cVer", "100210");
            json.put("countryCode", language);
            json.put("times", times);
            json.put("id", questionnaireId);
            json.put("model", ProductFeature.get().getHwNpsOffering());
            json.put("answers", answersJson);
            LogUtil.d(TAG, "submitNpsQuestionnaireQuestions jsonObject = " + json);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS, callback));
            } else {
                LogUtil.s(TAG, "submitNpsQuestionnaireQuestions (mRemoteManager == null)");
            }

        } catch (JSONException e) {
            LogUtil.s(TAG, "submitNpsQuestionnaireQuestions JSONException");
            // As in getNpsQuestionnaireQuestions, a JSONException is reported directly with code 0
            // and empty strings.
            callback.onFailure(0, "", "");
        }
    }



    /**
     * 语音控制开关
     * @param callback
     * @param isStartVoiceControl
     */
    public void voiceConrol(ICallback callback, boolean isStartVoiceControl) {
        // Sends the switch as a JSON boolean under isStartVoiceControl, with a fixed product id
        // under key_device_prodid.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_VOICE_CONTROL);
            json.put(key_device_prodid, "113J");
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_FUNC_VOICE_isStartVoiceControl, isStartVoiceControl);
            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_VOICE_CONTROL, callback));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除videoPoint
     *
     * @param devId   devId
     * @param pointId pointId
     */
    public void delVisitPoint(String devId, String pointId, ICallback callback) {
        // pointId is sent under the generic id key, the same key delFace uses for a face id.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_DEL_VISIT_POINT);
            json.put(AIDL_KEY_IR_DEV_ID, devId);
            json.put(AIDL_KEY_ID, pointId);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_DEL_VISIT_POINT, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改VideoPoint的name
     *
     * @param devId   devId
     * @param pointId pointId
     * @param name    name
     */

    public void modifyVisitPointName(String devId, String pointId, String name, ICallback callback) {
        // Same devId and id keys as delVisitPoint, plus the new name.
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_MODIFY_VISIT_POINT_NAME);
            json.put(AIDL_KEY_IR_DEV_ID, devId);
            json.put(AIDL_KEY_ID, pointId);
            json.put(AIDL_KEY_NAME, name);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);


            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_MODIFY_VISIT_POINT_NAME, callback));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开宿主view
     *
     * @param targetView
     * @param data
     * @param callback
     */
    private void openHostView(int targetView, String data, ICallback callback) {
        // Private route behind the openHost* methods: targetView is sent as a number and data as a
        // string. Any exception is caught and logged, and the callback is not told.
        LogUtil.d(TAG, "qzw||openHostView targetView = " + targetView);
        JSONObject json = new JSONObject();
        try {
            json.put(AIDL_KEY_FUNC_NAME, AIDL_FUNC_OPEN_HOST_VIEW);
            json.put(AIDL_KEY_ACCESS_ID, mAidlToken);
            json.put(AIDL_KEY_TARGET_VIEW, targetView);
            json.put(AIDL_KEY_DATA, data);

            LogUtil.d("SmarthomeManager", "qzw||openHostView jsonObject = " + json);

            if (mRemoteManager != null) {
                mRemoteManager.call(json.toString(), new PeckerInterceptCallback(AIDL_FUNC_OPEN_HOST_VIEW, callback));
            } else {
                com.garviza.foundation.logger.Log.i("SmarthomeManager", "qzw||openHostView (mRemoteManager == null)");
            }
        } catch (Exception e) {
            LogUtil.s("SmarthomeManager", "qzw||openHostView JSONException");
        }
    }

    /**
     * Decorator used for almost every remote call. It forwards each result to the caller's
     * callback and then reports the command name and outcome through PeckerReporter.
     */
    private static class PeckerInterceptCallback implements ICallback {
        private final ICallback originalCallback;
        private final String cmd;
        /**
         * Set in the constructor. Each wrapper is created right where its call is made, so a
         * failure report carries the time from sending to the failure callback.
         */
        private final long createTime;

        public PeckerInterceptCallback(@NonNull String cmd,
                                       @NonNull ICallback originalCallback) {
            this.originalCallback = originalCallback;
            this.cmd = cmd;
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void onFailure(int errcode, String errMsg, String response) {
            // The caller's callback runs before the report, so an exception thrown by it skips the
            // report. Duration example: a wrapper created at 1000 ms that fails at 1350 ms reports
            // 350.
            originalCallback.onFailure(errcode, errMsg, response);
            PeckerReporter.reportPluginAidl(errcode, cmd, errMsg, System.currentTimeMillis() - createTime);
        }

        @Override
        public void onSuccess(int code, String msg, String response) {
            originalCallback.onSuccess(code, msg, response);
            // Success reports carry no duration. Example: cmd "getDeviceName", code 0 and msg "ok" give
            // "getDeviceName_success_0_ok".
            PeckerReporter.reportFormatted("%s_success_%d_%s", cmd, code, msg);
        }
    }

}
