/*
 * A bound Android service that takes JSON commands from a host app through its binder's call
 * method and acts on the functionName field. The handled functions delete shared or home devices,
 * store an alarm push and rebroadcast it, register camera devices and start pre-auth, react to
 * device-data changes, and start VOIP calls. The first binder registers an alarm receiver and a
 * pre-auth receiver. Alarm broadcasts go to handleAlarmMessage, which either looks up the device
 * message through the platform service or posts BindServiceTask. Device details parsed by call are
 * held in instance fields and later copied into the VelravikApplication singleton by
 * startMessageActivity, so the alarm flow uses whatever the most recent call stored. A static
 * NotifyObservable lets other code subscribe to messages published through it.
 */
package com.zendanor.video.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;
import app.devicerepo.DeviceRepo;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDActivity;
import com.garviza.video.plugin.c314.cache.CacheManager;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.CreateConnRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.tos.TosStatusHelper;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.remote.task.HilinkDeviceIdQuery;
import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;
import com.zendanor.video.remote.task.StartVoipCallTask;
import com.zendanor.video.util.ActivityUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;

import rx.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TermsCallback so that the TosPresenterImpl in agreementChecker can be built over this
 * service; onTermsReady is empty, so term results are taken only from checkTermsAccepted's return
 * value.
 */
public class RemoteControlService extends Service implements TermsCallback {

        static final String TAG = RemoteControlService.class.getSimpleName();

        /**
         * Keys shared by the JSON that call parses and the Bundle that startMessageActivity hands
         * to SpecialVideoActivity; a sender must use these exact strings, since getString throws
         * on any key it does not find.
         */
        public final static String KEY_MSG_ID = "msgId";
        public final static String KEY_TOKEN = "token";
        public final static String KEY_ACCOUNT_TYPE = "accountType";
        public final static String KEY_UUID = "uuid";
        public final static String KEY_DEVICE_ID = "deviceId";
        public final static String KEY_DEVICE_NAME = "deviceName";
        public final static String KEY_DEVICE_ROOM_NAME = "deviceRoomName";

        public final static String KEY_ROOM_LIST = "roomList";
        public final static String KEY_MAC = "mac";
        public final static String KEY_INVOKE_INTENT = "invoke_intent";
        public final static String KEY_ACCESS_ID = "access_id";
        public final static String KEY_FORCE_JUMP = "isForceJump";
        public final static String API_HOST = "app-api-test.example";



        /**
         * Set by saveAlarmMessage and mirrored into the application's message cache at the same
         * time.
         */
        public AlarmMessage alarmMessage;
        public IRemoteControlCallback callback;

        /**
         * A one-element array kept behind a final reference, so helpers holding this service can
         * read and replace the alarm id; handleAlarmMessage writes slot 0 before starting either
         * lookup path.
         */
        public final String[] alarmIdHolder = {null};
        /**
         * Static, so it is shared by every instance of the service; addObserver and clearObservers
         * both act on it.
         */
        public static NotifyObservable mObservable = new NotifyObservable();
        public boolean isPending = false;
        /**
         * Read by startMessageActivity: while it is false, a live SpecialVideoActivity is sent a
         * broadcast instead of being started again.
         */
        boolean isOtherDevice = false;

        /**
         * Rebuilt on each deleteHomeDevice call and then passed to RemoteDeleteDeviceTask.
         */
        List<PlugDevInfo> deviceInfos = new ArrayList<PlugDevInfo>();

        /**
         * Per-device state parsed by call, mostly in notifyPluginAlarmMessage and
         * initCameraDevice; each new call overwrites it, so these fields describe the most recent
         * device the host reported until startMessageActivity copies them out.
         */
        String messageType = "";
        String deviceId = "";
        String deviceUuid = "";

        /**
         * Replaced by the accessId key in deleteHomeDevice, notifyPluginAlarmMessage and
         * initCameraDevice input; preAuth logs it, and startMessageActivity passes it on through
         * setAppSecret.
         */
        String accessId = "abcdefghijklmnopqrstuvwxyzabcdefghijklm";
        String sdkVersion = "";
        String mac = "";
        String deviceName = "";
        String deviceRoomName = "";
        String[] roomArray;
        String role = "";
        String invokeIntent = "";
        private String alarmId="";
        /**
         * Stamped at the start of every call together with the application's pendingTime.
         */
        long lastCallTime;
        /**
         * Built during field initialisation with this service as its TermsCallback; checkAgreement
         * uses it to reset a device's terms state, and the voipCall branch uses it to test
         * acceptance.
         */
        TermsPresenter agreementChecker = new TosPresenterImpl(this);
        @Override
        public IBinder onBind(Intent intent) {
                LogUtil.s(TAG, "Remote:  onBind ");
                Log.i(TAG, "Remote:  onBind ");
                LogUtil.e("plugin-push", "Remote:  onBind");
                // Each bind creates a new binder; the first one registers the alarm and pre-auth
                // receivers, and onDestroy unregisters them.
                return new RemoteControlBinder(this);
        }

        /**
         * Both stay null until the first RemoteControlBinder is built; a non-null
         * alarmMessageReceiver is what marks registration as done, both in the binder constructor
         * and in onDestroy.
         */
        AlarmMessageReceiver alarmMessageReceiver;
        PreAuthReceiver preAuthReceiver;

        /**
         * Forwards the messageType and alarmId extras to handleAlarmMessage, passing the
         * application context rather than the context given to onReceive.
         */
        class AlarmMessageReceiver extends BroadcastReceiver {

                @Override
                public void onReceive(Context context, Intent intent) {
                        Log.e("lll", "to_alarm_message");
                        String messageType = intent.getStringExtra("messageType");
                        String alarmId = intent.getStringExtra("alarmId");
                        LogUtil.e("plugin-push","Receive_messageType :" + messageType);
                        LogUtil.e("plugin-push","Receive_alarmId :" + alarmId);
                        handleAlarmMessage(BaseApplication.appContext, messageType, alarmId);
                }
        }

        /**
         * Each local broadcast it receives starts preAuth again with no remote callback.
         */
        class PreAuthReceiver extends BroadcastReceiver {

                @Override
                public void onReceive(Context context, Intent intent) {
                        LogUtil.e("plugin-push", "PreAuthCastReceiver :onReceive");
                        preAuth(BaseApplication.appContext, null);
                }
        }

        /**
         * Binder handed to the host on bind; call is its only entry point, and each branch below
         * is chosen by an exact match on functionName.
         */
        class RemoteControlBinder extends PluginRemoteControlBinder {
                long connectedAt;
                Context context;
                final RemoteControlService service = RemoteControlService.this;
                public RemoteControlBinder(Context cxt) {
                        context = cxt;
                        // Only the first binder registers the receivers, so later binds reuse them
                        // and each receiver is registered at most once per service instance.
                        if (alarmMessageReceiver == null) {
                                IntentFilter intentFilter = new IntentFilter();
                                // The action carries PluginConfig.productSeries as a suffix, so
                                // only senders that use the same series reach this receiver.
                                intentFilter.addAction("to_alarm_message" + "-" + PluginConfig.productSeries);
                                alarmMessageReceiver = new AlarmMessageReceiver();
                                // Not exported from Tiramisu on, so only broadcasts from this app reach the
                                // alarm receiver; older systems have no such flag.
                                SpecialCloudAndSDActivity.registerLocalReceiver(RemoteControlService.this, alarmMessageReceiver, intentFilter);
                                // The pre-auth receiver is registered through
                                // LocalBroadcastManager, so it only hears in-process local
                                // broadcasts; its action joins the series with an underscore, not
                                // a hyphen, and senders must match that exactly.
                                IntentFilter intentFilter1 = new IntentFilter();
                                intentFilter1.addAction("to_pre_auth_" + PluginConfig.productSeries);
                                preAuthReceiver = new PreAuthReceiver();
                                LocalBroadcastManager.getInstance(cxt).registerReceiver(preAuthReceiver,intentFilter1);
                        }
                        connectedAt = System.currentTimeMillis();
                }

                @Override
                public void call(String paramJsonString, final IRemoteControlCallback remoteCallback) throws RemoteException {
                        Log.e("tag","call dddddddddd");
                        Log.e("delete_time","call dddddddddd");

                        Log.d(TAG, "call, paramJsonString = " + paramJsonString);
                        initPluginStyle();
                        // Both timestamps are taken before any parsing, so even a malformed call
                        // updates them.
                        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
                        lastCallTime = System.currentTimeMillis();

                        JSONObject jsonObject = null;
                        try {
                                jsonObject = new JSONObject(paramJsonString);
                                // getString throws when functionName is absent, so the isEmpty
                                // checks below only guard against an empty value.
                                String functionName = jsonObject.getString("functionName");
                                LogUtil.s(TAG, "call, functionName = " + functionName);
                                // deviceIds is a JSON string holding an array whose elements are
                                // themselves JSON strings, each with a vendorDevId; every listed
                                // device has its terms and local files reset before all the ids
                                // are queried together.
                                if (!TextUtils.isEmpty(functionName) && functionName.equals("deleteShareDevice")){
                                        //from smarthome
                                        LogUtil.d("plugin-push","DELETE_SHARE_DEVICE");
                                        String deviceIds = jsonObject.getString("deviceIds");
                                        JSONArray jsonArray = new JSONArray(deviceIds);
                                        List<String> deleteDevs = new ArrayList<>();
                                        // This reset runs once per call, before the loop, even
                                        // when the array is empty.
                                        PreferenceStore.getInstance(context).putInt2("show_talk_tips",0);
                                        for (int i=0;i<jsonArray.length();i++){

                                                String deviceJson = jsonArray.getString(i);
                                                String devId = new JSONObject(deviceJson).getString("vendorDevId");

                                                PreAuthHelper.getInstance().clearData();
                                                // Sets the device's "current" terms state to false
                                                // through modifyTermsState.
                                                checkAgreement(context,devId);
                                                PreferenceStore.getInstance(context).putInt2("capture_record_tips", 0);
                                                TosStatusHelper.clearLocalFlag();
                                                PreAuthHelper.getInstance().clearData();
                                                //removeDeviceConfig
                                                LogUtil.s(TAG, "deleteDevice,  removeDeviceConfig deviceId: " + devId );
                                                // Files are removed under the id that DeviceIdUtil
                                                // derives from devId, not under devId itself.
                                                LocalFileUtil.removeDeviceFiles(DeviceIdUtil.getDeviceId(devId));
                                                deleteDevs.add(devId);
                                        }

                                        // The query is posted once with every collected id; for
                                        // example, an array of three devices gives one
                                        // HilinkDeviceIdQuery holding three ids.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(new HilinkDeviceIdQuery(deleteDevs));
                                }else if (!TextUtils.isEmpty(functionName) && functionName.equals("deleteHomeDevice")){
                                        //from smarthome
                                        accessId = jsonObject.getString("accessId");
                                        // The shared list is emptied first so entries from an
                                        // earlier call are not deleted again; accessId is saved to
                                        // the service field before any device is parsed.
                                        deviceInfos.clear();
                                        PreferenceStore.getInstance(context).putInt2("show_talk_tips",0);

                                        String deviceIds = jsonObject.getString("deviceIds");
                                        JSONArray jsonArray = new JSONArray(deviceIds);
                                        // An empty deviceIds array fails with -1001; a non-empty
                                        // array in which every vendorDeviceId is empty fails with
                                        // -1002.
                                        if (jsonArray.length()>0){
                                                for (int i=0;i<jsonArray.length();i++){

                                                        String deviceJson = jsonArray.getString(i);
                                                        JSONObject devInfo = new JSONObject(deviceJson);
                                                        String vendorDeviceId = devInfo.getString("vendorDeviceId");
                                                        // This local deviceId shadows the service field, so
                                                        // this branch leaves the stored device id unchanged;
                                                        // the value becomes the third-party cloud id.
                                                        String deviceId = devInfo.getString("deviceId");
                                                        String productId = devInfo.getString("productId");
                                                        String sn = devInfo.getString("sn");
                                                        // Entries with an empty vendorDeviceId are skipped,
                                                        // but the index i still counts them.
                                                        if (!vendorDeviceId.isEmpty()){
                                                                PlugDevInfo plugDevInfo = new PlugDevInfo();
                                                                plugDevInfo.setDevice_id(vendorDeviceId);
                                                                plugDevInfo.setLike_name("");
                                                                plugDevInfo.setTrd_cloud_devid(deviceId);
                                                                plugDevInfo.setTrd_cloud_role("owner");
                                                                // sn and productId are written straight to public
                                                                // fields; the role is fixed to owner, and the scope
                                                                // to the host's HMS code scope constant.
                                                                plugDevInfo.trd_cloud_sn = sn;
                                                                plugDevInfo.trd_cloud_prod_id = productId;
                                                                plugDevInfo.trd_cloud_scope = SmarthomeManager2.PLUGIN_HMS_CODE_SCOPE;
                                                                // The main-device flag follows the array index, not
                                                                // the list position: for [A, B, C], A gets 1 and B
                                                                // and C get 2, so if element 0 is skipped, no entry
                                                                // gets 1.
                                                                if (i==0){
                                                                        plugDevInfo.setMain_device(1);
                                                                }else {
                                                                        plugDevInfo.setMain_device(2);
                                                                }
                                                                deviceInfos.add(plugDevInfo);
                                                                LogUtil.d(TAG,"devInfos add deviceId :" + vendorDeviceId);
                                                        }
                                                }
                                                if (deviceInfos.size()>0){
                                                        // The task runs on the main thread, and its callback
                                                        // is given both this binder and the host's
                                                        // remoteCallback for reporting back.
                                                        RemoteDeleteDeviceTask remoteDeleteDeviceTask = new RemoteDeleteDeviceTask(accessId, deviceInfos, new RemoteDeleteDeviceCallback(this, remoteCallback));
                                                        Handler handler = new Handler(Looper.getMainLooper());
                                                        handler.post(remoteDeleteDeviceTask);
                                                }else {
                                                        remoteCallback.onFailure(-1002, "vendorDeviceId error", "vendorDeviceId is null ");

                                                }
                                        }else {
                                                remoteCallback.onFailure(-1001, "deviceIds error", "deviceIds is null");
                                        }



                                }
                                else if(!TextUtils.isEmpty(functionName) && functionName.equals("notifyPluginAlarmMessage")) {
                                        // Each value is copied into the service's per-device
                                        // state. Every key except deviceRoomName is required,
                                        // because getString throws on a missing key, which aborts
                                        // the branch before the broadcast.
                                        deviceUuid = jsonObject.getString(KEY_UUID);
                                        Log.d(TAG,"devId = " + deviceUuid);
                                        if (deviceUuid != null) {
                                                messageType = jsonObject.getString("messageType");
                                                alarmId = jsonObject.getString("alarmId");
                                                // The push is reported as soon as alarmId is read
                                                // and before the remaining required keys, so it is
                                                // still reported if a later key is missing.
                                                PeckerReporter.reportPushMessage(alarmId,"to message receive from huawei");
                                                PeckerReporter.reportAlarm(TAG+"_receive_to_push_from_huawei");
                                                LogUtil.d("plugin-push", "messageType :" + messageType + "alarmId :" + alarmId);
                                                deviceId = jsonObject.getString(KEY_DEVICE_ID);
                                                accessId = jsonObject.getString("accessId");
                                                sdkVersion = jsonObject.getString("sdkVersion");
                                                mac = jsonObject.getString(KEY_MAC);
                                                deviceName = jsonObject.getString(KEY_DEVICE_NAME);
                                                // deviceRoomName is the only optional key here;
                                                // without it, the localized default room string is
                                                // used.
                                                if (jsonObject.has(KEY_DEVICE_ROOM_NAME)) {
                                                        deviceRoomName = jsonObject.getString(KEY_DEVICE_ROOM_NAME);
                                                } else {
                                                        deviceRoomName = getResources().getString(R.string.deviceRoomName_defult);
                                                }

                                                role = jsonObject.getString("role");
                                                invokeIntent = jsonObject.getString(KEY_INVOKE_INTENT);
                                                List<String> roomlist = new ArrayList<String>();
                                                // roomList is itself a JSON-encoded array string;
                                                // each element is turned into a string, so a number
                                                // such as 3 becomes "3".
                                                JSONArray jsonArray = new JSONArray(jsonObject.getString(KEY_ROOM_LIST));
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                        String room = jsonArray.get(i).toString();
                                                        roomlist.add(room);
                                                }

                                                roomArray = roomlist.toArray(new String[roomlist.size()]);

                                                LogUtil.d("plugin-push", "isOtherDevice = " + isOtherDevice + " alarmId = " + alarmId + " messageType = " + messageType);
                                                // The alarm id and message type are passed on as a
                                                // global broadcast whose action is
                                                // alarm_message-<series>.
                                                Intent intent = new Intent();
                                                intent.putExtra("alarmId", alarmId);
                                                intent.putExtra("messageType", messageType);
                                                intent.setAction("alarm_message-" + PluginConfig.productSeries);
                                                context.sendBroadcast(intent);
                                        }

                                }else if (!TextUtils.isEmpty(functionName) && functionName.equals("initCameraDevice")) {
                                        // An optional cloud key posts an environment switch to the
                                        // main thread before the cameras are read.
                                        LogUtil.s(TAG, "initCameraDevice");
                                        accessId = jsonObject.getString("accessId");

                                        if (jsonObject.has("cloud")) {
                                                String cloud = jsonObject.getString("cloud");
                                                Log.i(TAG, "cloud: " + cloud);
                                                new Handler(Looper.getMainLooper()).post(new EnvSwitchTask(this, cloud));
                                        }

                                        String camerasStr = jsonObject.getString("cameras");
                                        JSONArray camerasArray = new JSONArray(camerasStr);
                                        if (camerasArray.length()>0){
                                                for (int i=0;i<camerasArray.length();i++){
                                                        String devStr = camerasArray.getString(i);
                                                        JSONObject jsonObject2=new JSONObject(devStr);
                                                        // The service fields are overwritten for each
                                                        // camera, so after the loop they hold the last
                                                        // camera in the array.
                                                        deviceUuid = jsonObject2.getString(KEY_UUID);
                                                        Log.w(TAG, "initCameraDevice uuid =" + deviceUuid + "---role=" + role);
                                                        role = jsonObject2.getString("role");
                                                        deviceId = jsonObject2.getString(KEY_DEVICE_ID);
                                                        mac = jsonObject2.getString(KEY_MAC);
                                                        deviceName = jsonObject2.getString(KEY_DEVICE_NAME);
                                                        VelravikApplication.getInstance().putOwnerName(deviceUuid,role);
                                                        // A null plugin key means no current device is set
                                                        // yet, so only the first camera reaching this point
                                                        // fills the singleton; for example, cameras [A, B]
                                                        // with no key set make A current, while B is
                                                        // recorded only through putOwnerName.
                                                        if (VelravikApplication.getInstance().getPluginKey()==null){
                                                                VelravikApplication.getInstance().setPluginKey(deviceUuid);
                                                                VelravikApplication.getInstance().setUserId(deviceId);
                                                                VelravikApplication.getInstance().setAppName(mac);
                                                                VelravikApplication.getInstance().setRole(role);
                                                                VelravikApplication.getInstance().setProductName(deviceName);

                                                        }
                                                }
                                        }
                                        Log.d(TAG, "AIDL callback, into Pre Auth method and continue..");
                                        // preAuth builds a Handler on the calling thread's looper,
                                        // which a binder thread lacks, so the Single moves the
                                        // call onto the main thread by emitting the application
                                        // context there.
                                        Single.create(emitter -> {
                                                emitter.onSuccess(BaseApplication.appContext);
                                        }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe( context ->
                                                        RemoteControlService.this.preAuth((Context) context, null)
                                        );
                                } else if (!TextUtils.isEmpty(functionName) && functionName.equals("deviceDataChanged")) {
                                                // Only huaweiAccountLogout and deviceDeleted are
                                                // handled; any other type matches no case and does
                                                // nothing.
                                                String deviceDataType = jsonObject.getString("deviceDataType");
                                                LogUtil.s(TAG, "deviceDataChanged, deviceDataType=" + deviceDataType);
                                                switch (deviceDataType) {
                                                        // Account logout wipes every terms record and then
                                                        // falls through, so it also does everything that
                                                        // deviceDeleted does.
                                                        case "huaweiAccountLogout":
                                                                TosStatusHelper.clearEverything();
                                                                TosStatusHelper.clearAllDeviceTerms();
                                                                // No break;
                                                        case "deviceDeleted":
                                                                // Pre-auth data and the whole cache are cleared
                                                                // before vendorDeviceId is read, so a missing
                                                                // vendorDeviceId still throws after the clearing.
                                                                PreAuthHelper.getInstance().clearData();
                                                                CacheManager.getInstance().clearCache();
                                                                LogUtil.s(TAG, "deviceDataChanged, local cache cleared");
                                                                String dev = jsonObject.getString("vendorDeviceId");
                                                                if (dev != null) {
                                                                        LogUtil.s(TAG, "deviceDataChanged, dev=" + LogRedactor.redact(dev));
                                                                        List<String> devList = new ArrayList<>();
                                                                        devList.add(dev);
                                                                        Handler handler = new Handler(Looper.getMainLooper());
                                                                        handler.post(new HilinkDeviceIdQuery(devList));
                                                                } else {
                                                                        LogUtil.s(TAG, "deviceDataChanged, dev= null");
                                                                }
                                                                break;
                                        }
                                }else if(!TextUtils.isEmpty(functionName) && functionName.equals("voipCall")) {
                                        Log.d(TAG, "voipCall json:  "+ jsonObject );
                                        // This local accessId shadows the service field, so a VOIP
                                        // call never changes the stored access id.
                                        String accessId = jsonObject.getString("accessId");
                                        // The serial is lower-cased before both the terms check
                                        // and the call, so terms are looked up under the
                                        // lower-case form.
                                        String devSN = jsonObject.getString("devSn").toLowerCase();
                                        String devName = jsonObject.getString("devName");
                                        deviceId = jsonObject.getString("devId");
                                        // Know time of HW VOIP push message from server
                                        String serverReceivedTime = jsonObject.getString("serverReceivedTime");

                                        LogUtil.s(TAG, "RemoteControlService received VOIP call for device = " + LogUtil.fuzzy(devSN));
                                        // The call goes ahead only when checkTermsAccepted returns
                                        // a non-null result; a null result instead posts a toast
                                        // task naming the device.
                                        if (agreementChecker.checkTermsAccepted(devSN, true) == null) {
                                                LogUtil.s(TAG, "voip, ToS not agreed, show toast and break");
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(new VoipTosToastTask(this, devName));
                                        }
                                        else {
                                                voipCall2(accessId, serverReceivedTime, deviceId, devSN, devName);
                                        }

                                }else {
                                        // Unknown function names are only logged, and the host
                                        // receives no callback.
                                        LogUtil.s(TAG, "RemoteControlService unhandled call target = " + functionName);
                                }

                        } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.s(TAG, "parse params JSONException = " + e.getMessage());
                        }
                }
        }

        /**
         * Only logs the product series; it runs at the start of every call.
         */
        private void initPluginStyle() {
                LogUtil.s(TAG, "initPluginStyle, series=" + PluginConfig.productSeries);
        }


        /**
         * Sent by startMessageActivity when SpecialVideoActivity is already alive, instead of
         * starting the activity again.
         */
        private void sendOtherActivityBroadcast() {
                Intent intent = new Intent();
                intent.setAction("to_other_activity-" + PluginConfig.productSeries);
                sendBroadcast(intent);
        }

        /**
         * Removes every observer added through addObserver; the null check covers the fact that
         * the static field is public and not final.
         */
        public static void clearObservers() {

                if (mObservable != null) {
                        mObservable.deleteObservers();
                }
        }

        public static void addObserver(Observer ob) {
                Log.i(TAG,"mObservable != null :" + (mObservable != null) );
                if (mObservable != null) {
                        mObservable.addObserver(ob);
                }
        }

        /**
         * java.util.Observable only notifies observers after it is marked changed, and
         * notifyObservers clears that mark again, so publish sets it before each call; this way
         * every publish reaches all observers, even with the same message.
         */
        public static class NotifyObservable extends Observable {
                public void publish(Object msg) {
                        setChanged();
                        super.notifyObservers(msg);
                }
        }

        // Pre-auth
        private void preAuth(Context context, IRemoteControlCallback callback) {

                // When isFenraVioFlavor() is true, pre-auth is skipped entirely.
                if (VelravikApplication.isFenraVioFlavor()) {
                        return;
                }

                // Logs the access id held at the moment pre-auth is requested.
                LogUtil.e(TAG, "invoke perauth and set aidl accessId=" + accessId);

                // new Handler() binds to the calling thread's looper, so preAuth needs a thread
                // that has one; both callers, the main-thread Single and the local receiver, which
                // LocalBroadcastManager runs on the main thread, meet this.
                new Handler().post(new BindServiceTask2(this, context));
        }

        /**
         * Refreshes one device of the host's list into DeviceCache with the cloud token of the
         * last pre-auth.
         */
        void getDeviceList(String deviceId) {
                // Each entry in the response body is stored in DeviceCache under its own
                // device_id; a failure is only logged, with the requested id redacted.
                new DeviceRepo().getDeviceList(VelravikApplication.getInstance().getLastMessage(), deviceId,
                        VelravikApplication.getInstance().getDeviceList())
                        .subscribe(rsp -> {
                                for (PlugDeviceInfo entity : rsp.body) {
                                        DeviceCache.getInstance().updateDevice(entity, entity.device_id);
                                }
                        }, e -> Log.e(TAG, "getDeviceList, dev=" + LogRedactor.redact(deviceId), e));
        }

        /**
         * Requests a connection of type 0 through the device SDK for the given id; the success and
         * failure handlers are both given this service.
         */
        private void preConnect(String deviceId) {
                CreateConnRequest request = new CreateConnRequest();
                request.setType(0);

                Log.w(TAG, "preConnect, dev=" + deviceId);

// 连接设备
                Velravik.get().getDeviceSdk().command().createConn(CmdDeviceInfoFactory.createDeviceInfo(deviceId), request).subscribe(
                        new PreConnectSuccess(this, deviceId),
                        new PreConnectFailure(this)
                );
        }

        /**
         * Skipped on the isFenraVioFlavor() build. Otherwise it records the start time and sets test
         * mode before posting the call task to the main thread.
         */
        private void voipCall2(String accessId, String serverReceivedTime, String deviceId, String devSN, String devName) {
                if (VelravikApplication.isFenraVioFlavor()) {
                        return;
                }

                // Stamped after the flavor check and before the call task is posted, so a skipped
                // call leaves the earlier value in place.
                voipStartTime = System.currentTimeMillis();

                Log.w(TAG, " voipCall()... ");
                VelravikApplication.getInstance().setTestMode(true);

                // The session id fetched under the name voip_call is only logged here.
                UUID uuid = PeckerReporter.getSessionId("voip_call");
                Log.i(TAG, "voipCall pecker session created:" + uuid.toString() );

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new StartVoipCallTask(accessId, devSN, devName));
        }

        /**
         * Keeps the alarm on the service and also in the application singleton's message cache.
         */
        void saveAlarmMessage(AlarmMessage message) {
                alarmMessage = message;
                VelravikApplication.getInstance().setMessageCache(alarmMessage);
        }

        /**
         * The lookup always uses deviceUuid stored by the last notifyPluginAlarmMessage or
         * initCameraDevice call, not an id taken from the broadcast. When SpecialVideoActivity is
         * alive, the corrected id is mapped to the alarm's message and passed to DevMsgSuccess;
         * otherwise BindServiceTask is posted with the same id list.
         */
        private void handleAlarmMessage(Context context, String messageType, String alarmId) {
                LogUtil.e(TAG, "messageType :"+messageType);
                LogUtil.e(TAG, "alarmId :"+alarmId);
                // Written before either path starts, so helpers that hold this service see the new
                // alarm id.
                alarmIdHolder[0] = alarmId;
                boolean isexist = ActivityUtil.isActivityAlive(SpecialVideoActivity.class);
                LogUtil.e(TAG, "isOtherDevice:" + isOtherDevice);
                List<String> devIds = new ArrayList<>();
                devIds.add(deviceUuid);

                if (isexist) {
                        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, devIds)
                                .flatMap(new DeviceIdToMsgMapper(this))
                                .subscribe(new DevMsgSuccess(this, context), new DevMsgFailure(this));

                } else {

                        // new Handler() uses the calling thread's looper, so the task runs only
                        // after the current onReceive has returned.
                        Handler handler = new Handler();
                        BindServiceTask task = new BindServiceTask(this,context, devIds);
                        handler.post(task);
                }
        }

        /**
         * Builds a one-device channel list from the push message's device id and asks the cloud
         * service for that device's state on channel 1 on an io thread; CloudStateHandler receives
         * the push message and context to continue, and errors go to CloudStateErrorHandler.
         */
        void setPushNotices(final Context context, GetDevMsgByMsgIdResult msgResult) {
                PushMsg pushMsg = msgResult.getPushMsg();

                LogUtil.e("plugin-push", "pushMsg deviceid :" + pushMsg.getDeviceId());

                Device device = new Device();
                device.setDeviceId(pushMsg.getDeviceId());

                List<Device> devices = Arrays.asList(device);
                List<DeviceChannel> deviceChannels = toDeviceChannels(devices);
                int channel = 1;
                Velravik.get().getCloudService().getCloudState(channel, deviceChannels).subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new CloudStateHandler(this, pushMsg, context), new CloudStateErrorHandler(this));
        }

        /**
         * Push is on only for CloudState.OPENED; any other state, including null, turns it off.
         */
        void updateCloudState(CloudState cloudState) {
                boolean isPush = cloudState == CloudState.OPENED ? true : false;
                VelravikApplication.getInstance().setPushState(isPush);
        }

        /**
         * A null list gives an empty result, null devices are skipped, and every channel gets
         * number 1; for example, [A, null, B] gives [(A,1), (B,1)].
         */
        private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
                List<DeviceChannel> deviceChannels = new ArrayList<>();
                if(devices != null){
                        for (Device device: devices) {
                                if(device != null) {
                                        deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                                }
                        }
                }

                return deviceChannels;
        }

        /**
         * There are three cases. If the activity is alive and isOtherDevice is false,
         * need_to_messageActivity is set to 0 and a broadcast is sent. If the activity is alive
         * and isOtherDevice is true, it is started again with the singleton's current values. If
         * the activity is not alive, the singleton is first overwritten from this service's fields
         * and then the activity is started.
         */
        void startMessageActivity(Context context) {
                // Written before the branch, so deviceUuid reaches setAppVersion even when only
                // the broadcast path runs.
                VelravikApplication.getInstance().setAppVersion(deviceUuid);
                boolean isexist = ActivityUtil.isActivityAlive(SpecialVideoActivity.class);
                LogUtil.e("plugin-push", "isOtherDevice :" + isOtherDevice);
                if (isexist && !isOtherDevice) {
                        LogUtil.e("plugin-push", "isexist");
                        PreferenceStore.getInstance(context).putPackageInt("need_to_messageActivity", 0);
                        sendOtherActivityBroadcast();
                } else {
                        LogUtil.e("plugin-push", "no exist");
                        PreferenceStore.getInstance(context).putPackageInt("need_to_messageActivity",1);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(context, SpecialVideoActivity.class);
                        // The singleton is overwritten only when no SpecialVideoActivity exists,
                        // so a running activity keeps the device values it was started with.
                        if(!isexist){
                                VelravikApplication.getInstance().setPluginKey(deviceUuid);
                                VelravikApplication.getInstance().setUserId(deviceId);
                                VelravikApplication.getInstance().setRoomNames(roomArray);
                                VelravikApplication.getInstance().setAppName(mac);
                                VelravikApplication.getInstance().setAppSecret(accessId);
                                VelravikApplication.getInstance().setClientCode(invokeIntent);
                                VelravikApplication.getInstance().setLastError(sdkVersion);
                                VelravikApplication.getInstance().setRole(role);
                                VelravikApplication.getInstance().setProductName(deviceName);
                                VelravikApplication.getInstance().setPackageId(deviceRoomName);
                        }
                        // The bundle is always filled from the application singleton, so each key
                        // must stay paired with the setter above, e.g. KEY_DEVICE_ID is read back
                        // through getUserId2(), which returns the field that setUserId sets.
                        bundle.putString(KEY_UUID, VelravikApplication.getInstance().getPluginKey());
                        bundle.putString(KEY_DEVICE_NAME, VelravikApplication.getInstance().getProductName());
                        bundle.putString(KEY_DEVICE_ROOM_NAME, VelravikApplication.getInstance().getPackageId());
                        bundle.putStringArray(KEY_ROOM_LIST, VelravikApplication.getInstance().getRoomNames());
                        bundle.putString(KEY_DEVICE_ID, VelravikApplication.getInstance().getUserId2());
                        bundle.putString(KEY_MAC, VelravikApplication.getInstance().getAppName());
                        bundle.putString(KEY_INVOKE_INTENT, VelravikApplication.getInstance().getClientCode());
                        // Starting an activity from a non-Activity context, such as the
                        // application context the receivers pass down, requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        LogUtil.e("plugin-push", "startActivity");
                }

        }

        /**
         * Sets deviceId's "current" terms state to false; the deleteShareDevice branch calls it
         * once for each device it deletes.
         */
        private void checkAgreement(Context context, String deviceId) {
                agreementChecker.modifyTermsState(deviceId, false, "current");
        }


        /**
         * Posts notification id 10, so each new notification replaces the previous one instead of
         * stacking. Tapping it starts HostRemoteControlService with a voipNotification JSON for
         * deviceUuid. ACCEPT shows the accepted text, and any other status, including null, shows
         * the ignored text.
         */
        @SuppressWarnings("deprecation")
        private void showCallNotification(Context context, MsgStatus status) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // prepare intent which is triggered if the
                // notification is selected
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                mBuilder.setContentTitle(context.getString(R.string.huawei_smarthome)).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo))
                        .setSmallIcon(R.drawable.huawei_app_logo).setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true);
                if (status == MsgStatus.ACCEPT) {
                        mBuilder.setContentText(context.getString(R.string.notify_talk_already_accept));
                } else {
                        mBuilder.setContentText(context.getString(R.string.notify_talk_already_ignore));
                }
                Intent intent = new Intent();
                // setClassName with a Context resolves the class name inside that context's own
                // package.
                intent.setClassName(this,"com.huawei.smarthome.plugin.communicate.HostRemoteControlService");
                JSONObject jsonObject = new JSONObject();
                try {
                        jsonObject.put("functionName","voipNotification");
                        jsonObject.put("uuid",deviceUuid);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                intent.putExtra("paramsJsonString",jsonObject.toString());
                // Request code 1000 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and
                // replaces its extras, so a tap always carries the latest deviceUuid.
                PendingIntent contentIntent = PendingIntent.getService(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
                mNotificationManager.notify(10, mBuilder.build());
        }
        @Override
        public void onCreate() {
                super.onCreate();
                Log.i(TAG, "RemoteControlService onCreate");
        }

        /**
         * A non-null alarmMessageReceiver means both receivers were registered, so both are
         * removed together; the pre-auth receiver is removed through LocalBroadcastManager, the
         * same way it was registered.
         */
        @Override
        public void onDestroy() {
                if (alarmMessageReceiver != null) {
                        unregisterReceiver(alarmMessageReceiver);
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(preAuthReceiver);
                }
                super.onDestroy();
        }

        /**
         * Set by voipCall2 only when the call gets past the flavor check.
         */
        long voipStartTime;

        /**
         * Required by TermsCallback but left empty.
         */
        @Override
        public void onTermsReady(String deviceId, String version, String appVersion) {
        }
}
