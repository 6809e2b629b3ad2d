/*
 * Bound Android service that takes JSON media-control commands from another process through an
 * IPluginMediaInterface binder and routes each one to a handler. A command is picked by searching
 * the raw JSON text for a keyword. The caller's callback is wrapped in LoggingCallback, and Gson
 * parses the JSON into the matching param type. The handler then calls the PlayManager made in
 * onCreate, drives PTZ moves through DeviceCache and DeviceRepo, or opens a bridge, panel or
 * playback activity. Two pieces of state carry across calls: accessId, which getDeviceStatus sets
 * and startPluginAlarmView needs, and privacyCallback, which is kept while a privacy sign flow is
 * open.
 */
package com.zendanor.video.remote;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;
import app.devicerepo.DeviceRepo;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.CallbackResponse;
import com.garviza.huawei.remote.mediacontrol.MediaCallDeviceControlParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallPluginPrivacyParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceAvailableParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceChangedParam;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceDestroyedParam;
import com.garviza.huawei.remote.mediacontrol.MediaControlBridgeActivity;
import com.garviza.huawei.remote.mediacontrol.MediaControlNotifyMessageParam;
import com.garviza.huawei.remote.mediacontrol.MediaControlParam;
import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.garviza.huawei.remote.mediacontrol.ReturnCode;
import com.garviza.video.plugin.lcd.LcdPanelAboutActivity;
import com.garviza.video.plugin.lcd.LcdPlaybackActivity;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.tos.TosPresenterImpl;
import com.google.gson.Gson;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.Completable;

public class MediaControlService extends Service {
    private static final String TAG = "MediaControlService";
    /**
     * Used as the message argument of every onSuccess reply sent from this service, so receivers
     * can match on it.
     */
    public static final String SUCCESS = "success";

    /**
     * Assigned in onCreate and destroyed in onDestroy; every handler dereferences it without a
     * check, so commands rely on onCreate having run first.
     */
    private PlayManager playManager;
    /**
     * Overwritten from each getDeviceStatus request, before auth even starts. handleStartAlarmView
     * refuses to run while it is null or empty, so getDeviceStatus has to arrive first.
     */
    private String accessId;

    /**
     * Holds the callback of the latest SIGN privacy request, stored in startPrivacyBridge before
     * the bridge activity starts. A newer SIGN request replaces it.
     */
    IPluginMediaCallback privacyCallback = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // A fresh binder per bind. It is an inner class, so its calls reach this instance's
        // handlers and shared fields.
        return new MediaControlBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() called");
        playManager = new PlayManager(this);
    }

    @Override
    public void onDestroy() {
        // Guards destroy in case the field was never assigned.
        if (playManager != null) {
            playManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Decorator that reports each result through PeckerReporter before forwarding it unchanged to
     * the caller's callback. createdAt is taken when the wrapper is built, which is when the
     * command arrives, so reported durations run from command arrival to result.
     */
    private static final class LoggingCallback implements IPluginMediaCallback {
        private final long createdAt = System.currentTimeMillis();
        /**
         * Only the startPlay wrapper sets this to true, and that adds a duration report on success
         * as well as on failure.
         */
        private boolean logEnabled = false;
        @NonNull
        private final IPluginMediaCallback delegate;
        @NonNull
        private final String tag;

        public LoggingCallback(@NonNull IPluginMediaCallback delegate, @NonNull String tag) {
            this.delegate = delegate;
            this.tag = tag;
        }

        public LoggingCallback(@NonNull IPluginMediaCallback delegate, @NonNull String tag, boolean logEnabled) {
            this.delegate = delegate;
            this.tag = tag;
            this.logEnabled = logEnabled;
        }

        @Override
        public IBinder asBinder() {
            // Returning the delegate's binder makes the wrapper stand for the same remote callback
            // object as the one it wraps.
            return this.delegate.asBinder();
        }

        @Override
        public void onFailure(int code, String msg, String data) throws RemoteException {
            // Failures always report elapsed time. For example, a wrapper created at 1000 ms that
            // fails at 1350 ms reports 350 ms with the failure code and message.
            PeckerReporter.reportDuration(code, tag, msg, System.currentTimeMillis() - createdAt);
            delegate.onFailure(code, msg, data);
        }

        @Override
        public void onStatus(int state, String data) throws RemoteException {
            // Event names are built from tag and state, so tag "subscribeDeviceStatus" with state
            // 3 gives "subscribeDeviceStatus_status_3". These events arrive for status pushes made
            // through the callback registered in handleSubscribeStatus.
            PeckerReporter.reportEvent("%s_status_%d", new Object[]{tag, state});
            delegate.onStatus(state, data);
        }

        @Override
        public void onSuccess(int code, String msg, String data) throws RemoteException {
            // With tag "deviceControl", code 0 and message "success", the event name is
            // "deviceControl_success_0_success".
            PeckerReporter.reportEvent("%s_success_%d_%s", new Object[]{tag, code, msg});
            if (logEnabled) {
                // The message gets "_success" appended so success durations can be told apart from
                // the failure durations that use the plain message.
                PeckerReporter.reportDuration(code, tag, msg + "_success", System.currentTimeMillis() - createdAt);
            }
            delegate.onSuccess(code, msg, data);
        }
    }

    private final PlayerStateListener playerListener = new PluginCommandListener(this);//初始化公共插件层媒体监听器

    /**
     * AIDL stub methods are called on binder threads rather than the main thread. That is why
     * handlers that open activities schedule the launch on AndroidSchedulers.mainThread(), and why
     * the Rx chains move their results back to the main thread.
     */
    private class MediaControlBinder extends IPluginMediaInterface.Stub {
        /**
         * 插件媒体控制消息入口，按参数中的命令分发
         */
        @Override
        public void mediaControl(Surface surface, String paramJsonString, IPluginMediaCallback mediaCallback) {
            Log.d(TAG, "mediaControlCall() called with: surface = [" + surface + "]");
            // A plain substring search over the whole JSON text, checked in this order, where the
            // first match wins. The order decides the handler whenever more than one keyword
            // appears anywhere in the text, values included.
            if (paramJsonString.contains("getDeviceStatus")) {
                handleGetDeviceStatus(paramJsonString, new LoggingCallback(mediaCallback, "getDeviceStatus"));
            } else if (paramJsonString.contains("prepare")) {
                handlePrepare(paramJsonString, new LoggingCallback(mediaCallback, "prepare"));
            } else if (paramJsonString.contains("surfaceAvailable")) {
                handleSurfaceAvailable(surface, paramJsonString, new LoggingCallback(mediaCallback, "surfaceAvailable"));
            } else if (paramJsonString.contains("startPlay")) {
                // Only startPlay gets a wrapper with success-duration reporting turned on.
                handleStartPlay(paramJsonString, new LoggingCallback(mediaCallback, "startPlay", true));
            } else if (paramJsonString.contains("subscribeDeviceStatus")) {
                handleSubscribeStatus(paramJsonString, new LoggingCallback(mediaCallback, "subscribeDeviceStatus"));
            } else if (paramJsonString.contains("pausePlay")) {
                handlePausePlay(paramJsonString, new LoggingCallback(mediaCallback, "pausePlay"));
            } else if (paramJsonString.contains("stopPlay")) {
                handleStopPlay(paramJsonString, new LoggingCallback(mediaCallback, "stopPlay"));
            } else if (paramJsonString.contains("surfaceDestroyed")) {
                handleSurfaceDestroyed(surface, paramJsonString, new LoggingCallback(mediaCallback, "surfaceDestroyed"));
            } else if (paramJsonString.contains("surfaceChanged")) {
                handleSurfaceChanged(surface, paramJsonString, new LoggingCallback(mediaCallback, "surfaceChanged"));
            } else if (paramJsonString.contains("showPluginPrivacy")) {
                handleShowPluginPrivacy(paramJsonString, new LoggingCallback(mediaCallback, "showPluginPrivacy"));
            } else if (paramJsonString.contains("deviceControl")) {
                handleDeviceControl(paramJsonString, new LoggingCallback(mediaCallback, "deviceControl"));
            } else if (paramJsonString.contains("startPluginAlarmView")) {
                handleStartAlarmView(paramJsonString, new LoggingCallback(mediaCallback, "startPluginAlarmView"));
            } else {
                // Unknown commands are only logged. No callback method is invoked, so the caller
                // gets no reply.
                Log.w(TAG, "mediaControlCall unknown params " + paramJsonString);
            }
        }
    }

    /**
     * Parsing happens outside the try, so malformed JSON throws back into the binder call. Once
     * parsing succeeds, any exception from prepare becomes an ERR_PREPARE reply carrying the
     * device-id response. Success is left to playManager through the callback it receives.
     */
    private void handlePrepare(String paramJsonString, IPluginMediaCallback callback) {
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);

        try {
            playManager.prepare(param, callback);
        } catch (Exception e) {
            Log.e(TAG, "onMediaCallPrepare: ", e);
            try {
                callback.onFailure(ReturnCode.ERR_PREPARE, "prepare error", buildResponse(gson, param));
            } catch (RemoteException e2) {
                Log.e(TAG, "onFailure onMediaCallPrepare ", e2);
            }
        }
    }

    private void handleShowPluginPrivacy(String paramJsonString, IPluginMediaCallback callback) {
        try {
            Gson gson = new Gson();
            MediaCallPluginPrivacyParam param = gson.fromJson(paramJsonString, MediaCallPluginPrivacyParam.class);
            // Switching on a null action throws NullPointerException, which the outer catch turns
            // into onFailure(-1). SIGN sends no reply here; the reply is left to the bridge flow.
            // SHOW replies success as soon as the launch is scheduled, without waiting for the
            // activity. Any other action gets -2001.
            switch (param.getAction()) {
                case SIGN: {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        startPrivacyBridge(param, callback);
                    });
                }
                break;

                case SHOW:
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> startPrivacyActivity(param));
                    callback.onSuccess(0, SUCCESS, null);
                    break;

                default:
                    // The message reports the param's pluginPrivacy field, not the parsed action.
                    callback.onFailure(-2001, "action not implemented:" + param.pluginPrivacy, null);
            }
        } catch (Exception e) {
            try {
                callback.onFailure(-1, e.getLocalizedMessage(), null);
            } catch (RemoteException remoteException) {
                Log.e(TAG, "onRemoteCmdShowPluginPrivacy, ex", remoteException);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context. The
     * zero-resource custom animation, together with NO_ANIMATION, shows it with no transition.
     */
    private void startPrivacyActivity(MediaCallPluginPrivacyParam param) {
        Intent startIntent = new Intent(this, LcdPanelAboutActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(startIntent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
    }

    /**
     * The surface is first released in playManager and then acknowledged. Exceptions other than
     * RemoteException are not caught here and propagate to the binder call.
     */
    private void handleSurfaceDestroyed(Surface surface, String paramJsonString, IPluginMediaCallback mediaCallback) {
        Gson gson = new Gson();
        MediaCallSurfaceDestroyedParam param = gson.fromJson(paramJsonString, MediaCallSurfaceDestroyedParam.class);
        playManager.onSurfaceDestroyed(param);
        try {
            mediaCallback.onSuccess(ReturnCode.SUCCESS_SURFACE_DESTROYED, SUCCESS, buildResponse(gson, param));
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallSurfaceDestroyed: ", e);
        }
    }

    /**
     * Only acknowledges the change with SUCCESS_SURFACE_CHANGED; playManager is not called and the
     * surface argument is not read.
     */
    private void handleSurfaceChanged(Surface surface, String paramJsonString, IPluginMediaCallback mediaCallback) {
        Gson gson = new Gson();
        MediaCallSurfaceChangedParam param = gson.fromJson(paramJsonString, MediaCallSurfaceChangedParam.class);
        try {
            mediaCallback.onSuccess(ReturnCode.SUCCESS_SURFACE_CHANGED, SUCCESS, buildResponse(gson, param));
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallSurfaceChanged: ", e);
        }
    }

    /**
     * The RemoteException catch comes first, so a failed success reply is only logged and is not
     * turned into an ERR_STOP_PLAY failure. Other exceptions from stopping produce ERR_STOP_PLAY
     * with the exception message appended.
     */
    private void handleStopPlay(String paramJsonString, IPluginMediaCallback mediaCallback) {
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);

        try {
            stopPlay(param);
            mediaCallback.onSuccess(ReturnCode.SUCCESS_STOP_PLAY, SUCCESS, buildResponse(gson, param));
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallStopPlay callback error", e);
        } catch (Exception e) {
            Log.e(TAG, "onMediaCallStopPlay: ", e);
            try {
                mediaCallback.onFailure(ReturnCode.ERR_STOP_PLAY, "stop error:" + e.getMessage(), buildResponse(gson, param));
            } catch (RemoteException e2) {
                Log.e(TAG, "onFailure onMediaCallStopPlay ", e2);
            }
        }
    }

    /**
     * The wrapped callback is handed to playManager, so later status pushes pass through
     * LoggingCallback.onStatus. The subscribe reply is sent right away, not on the first status.
     */
    private void handleSubscribeStatus(String paramJsonString, IPluginMediaCallback mediaCallback) {
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);

        try {
            playManager.registerStatusCallback(param, mediaCallback);
            mediaCallback.onSuccess(ReturnCode.SUCCESS_SUBSCRIBE, SUCCESS, buildResponse(gson, param));
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallSubscribeStatus callback error ", e);
        } catch (Exception e) {
            Log.e(TAG, "onMediaCallSubscribeStatus: ", e);
            try {
                mediaCallback.onFailure(ReturnCode.ERR_SUBSCRIBE, "subscribe error " + e.getMessage(), buildResponse(gson, param));
            } catch (RemoteException remoteException) {
                Log.e(TAG, "onMediaCallSubscribeStatus onFailure remoteException ", remoteException);
            }
        }
    }

    /**
     * The pause result is sent by playManager through the callback. ERR_PAUSE_PLAY is sent only
     * when pausePlayer throws something other than RemoteException.
     */
    private void handlePausePlay(String paramJsonString, IPluginMediaCallback mediaCallback) {
        Log.d(TAG, "onRemoteCmdPausePlay() called ");
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);
        try {
            Log.d(TAG, "onRemoteCmdPausePlay pausePlayer id=" + param.getThirdPartyDeviceId());
            playManager.pausePlayer(param, mediaCallback);
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallPausePlay callback error", e);
        } catch (Exception e) {
            Log.e(TAG, "onMediaCallPausePlay: ", e);
            try {
                mediaCallback.onFailure(ReturnCode.ERR_PAUSE_PLAY, "pause error", buildResponse(gson, param));
            } catch (RemoteException e2) {
                Log.e(TAG, "onFailure onMediaCallPausePlay ", e2);
            }
        }
    }

    private void handleSurfaceAvailable(Surface surface, String paramJsonString, IPluginMediaCallback mediaCallback) {
        Log.d(TAG, "onRemoteCmdSurfaceAvailable() called with: surface =" + surface);
        Gson gson = new Gson();
        MediaCallSurfaceAvailableParam param = gson.fromJson(paramJsonString, MediaCallSurfaceAvailableParam.class);
        // An invalid surface is rejected before playManager sees it, so the player never renders
        // to a released surface. A null surface would throw NullPointerException here instead.
        if (!surface.isValid()) {
            Log.e(TAG, "onRemoteCmdSurfaceAvailable: surface is not valid!!!" + surface);
            try {
                mediaCallback.onFailure(ReturnCode.ERR_SURFACE_AVAILABLE, "surface is not valid.", buildResponse(gson, param));
            } catch (RemoteException e) {
                Log.e(TAG, "onMediaCallSurfaceAvailable onFailure ERR_SURFACE_AVAILABLE", e);
            }
            return;
        }
        // A return of 0 means success. Any other value is put in the failure message, so ret -1
        // gives "surface reinit ret=-1".
        int ret = playManager.onSurfaceAvailable(surface, param);
        try {
            if (ret == 0) {
                mediaCallback.onSuccess(ReturnCode.SUCCESS_SURFACE_AVAILABLE, SUCCESS, buildResponse(gson, param));
            } else {
                mediaCallback.onFailure(ReturnCode.ERR_SURFACE_AVAILABLE, "surface reinit ret=" + ret, buildResponse(gson, param));
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onMediaCallSurfaceAvailable onSuccess SUCCESS_SURFACE_AVAILABLE", e);
        }
    }

    /**
     * Auth runs first and the terms-of-service check runs only if auth succeeds. subscribeOn(io)
     * keeps both off the binder and main threads, and the Boolean or error is delivered on the
     * main thread to TosAgreedCallback, which answers the caller.
     */
    private void handleGetDeviceStatus(String paramJsonString, IPluginMediaCallback mediaCallback) {
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);
        accessId = param.getAccessId();
        playManager.authDevice(param)
                .flatMap(aVoid -> checkTosAgreed(param.getThirdPartyDeviceId(), param.getRole()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createAgreementObserver(mediaCallback));
    }


    /**
     * No try block: parse errors propagate to the binder call, and every reply, success or
     * failure, comes from playManager.
     */
    private void handleStartPlay(String paramJsonString, IPluginMediaCallback mediaCallback) {
        Log.d(TAG, "onMediaCallStartPlay ");
        Gson gson = new Gson();
        MediaControlParam param = gson.fromJson(paramJsonString, MediaControlParam.class);
        playManager.startPlay(param, mediaCallback);
    }

    /**
     * Parse errors, a null type, or a missing controlValue in the helpers all land in the catch
     * and become -2001. An unimplemented type is only logged and gets no reply.
     */
    private void handleDeviceControl(String paramJsonString, IPluginMediaCallback mediaCallback) {
        try {
            Gson gson = new Gson();
            MediaCallDeviceControlParam param = gson.fromJson(paramJsonString, MediaCallDeviceControlParam.class);
            Log.i(TAG, "onRemoteCmdDeviceControl, param=" + param);
            switch (param.getType()) {
                case INTERCOM:
                    controlIntercom(param, mediaCallback);
                    break;

                case PTZ_CONTROL:
                    controlPtz(param, mediaCallback);
                    break;

                default:
                    Log.e(TAG, "onRemoteCmdDeviceControl, type is not implemented");
            }
        } catch (Exception e) {
            Log.e(TAG, "onRemoteCmdDeviceControl, exception", e);
            try {
                mediaCallback.onFailure(-2001, e.getLocalizedMessage(), null);
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * The device must already be in DeviceCache under the third-party id. Otherwise the caller
     * gets -2002 and nothing else happens.
     */
    private void controlIntercom(MediaCallDeviceControlParam param, IPluginMediaCallback callback) {
        Device device = DeviceCache.getInstance().getDevice(param.getThirdPartyDeviceId());
        if (device == null) {
            Log.e(TAG, "controlDeviceStartIntercom, null device");
            try {
                callback.onFailure(-2002, "device not prepared", null);
            } catch (RemoteException ex) {
                Log.e(TAG, "controlDeviceIntercom cb onFailure", ex);
            }
            return;
        }

        // A value of 1 starts intercom; any other value, for example 0 or 2, stops it.
        int intercom = param.controlValue.intercom;
        if (intercom == 1) {
            // Runtime permissions exist only from API 23. Below that, RECORD_AUDIO is granted at
            // install time, so the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "controlDeviceIntercom, record permission not granted");
                    //告知调用方授权失败
                    try {
                        // The caller is told -2003 at once, and the permission prompt is opened
                        // afterwards. Intercom is not started after a grant; the caller has to
                        // send the command again.
                        callback.onFailure(-2003, "permission not granted", null);
                    } catch (RemoteException ex) {
                        Log.e(TAG, "controlDeviceIntercom cb onFailure", ex);
                    }
                    //触发授权
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> requestRecordPermission());
                    return;
                }
            }

            playManager.startIntercom(param.getThirdPartyDeviceId(), callback);
            Log.i(TAG, "controlDeviceStartIntercom, OK");
        } else {
            playManager.stopIntercom(param.getThirdPartyDeviceId(), callback);
            Log.i(TAG, "controlDeviceStopIntercom, OK");
        }
    }

    private void controlPtz(MediaCallDeviceControlParam param, IPluginMediaCallback callback) {
        Device device = DeviceCache.getInstance().getDevice(param.getThirdPartyDeviceId());
        if (device == null) {
            Log.e(TAG, "controlDevicePtz, null device");
            try {
                callback.onFailure(-2002, "device not prepared", null);
            } catch (RemoteException ex) {
                Log.e(TAG, "controlDevicePtz cb onFailure", ex);
            }
            return;
        }

        // DeviceRepo comes from the application's screen components rather than being held by this
        // service.
        DeviceRepo deviceRepo = VelravikApplication.getInstance().getScreenComponents().getInstance(DeviceRepo.class);
        MediaCallDeviceControlParam.ControlValue controlValue = param.controlValue;
        // ptzControl 1 (hold) keeps moving in a direction and 2 (click) calls movePtzWithFlip. Any
        // other value, such as 0 or 3, stops the motor, and in that branch the direction is only
        // logged.
        int ptzControl = controlValue.ptzControl;
        PTZ direction = toPtzDirection(controlValue.orientation);
        Completable netWork;
        if (ptzControl == 1) { //操作类型为按住：hold
            Log.d(TAG, "controlDevicePtz, hold=" + direction);
            netWork = deviceRepo.movePtz(device, direction);
        } else if (ptzControl == 2) { //click
            Log.d(TAG, "controlDevicePtz, click=" + direction);
            netWork = deviceRepo.movePtzWithFlip(device, direction);
        } else {
            Log.d(TAG, "controlDevicePtz, release=" + direction);
            netWork = deviceRepo.stopPtz(device);//则停止转动
        }

        // The PTZ request runs on the io scheduler and the reply is sent on the main thread: 0 on
        // completion, or -1 with the throwable's message on error.
        netWork
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.d(TAG, "controlDevicePtz, success");
                    try {
                        callback.onSuccess(0, SUCCESS, null);
                    } catch (RemoteException ex) {
                        Log.e(TAG, "controlDevicePtz, onSuccess, remote ex", ex);
                    }
                }, throwable -> {
                    Log.d(TAG, "controlDevicePtz, error", throwable);
                    try {
                        callback.onFailure(-1, throwable.getLocalizedMessage(), null);
                    } catch (RemoteException ex) {
                        Log.e(TAG, "controlDevicePtz, onFailure, remote ex", ex);
                    }
                });
    }

    /**
     * Maps 0 to up, 1 to right, 2 to down and 3 to left; anything else, for example 7, becomes
     * STOP. That STOP value is then still passed to movePtz or movePtzWithFlip in the hold and
     * click branches.
     */
    private PTZ toPtzDirection(int dir) {
        switch (dir) {
            case 0:
                return PTZ.MOVE_UP;

            case 1:
                return PTZ.MOVE_RIGHT;

            case 2:
                return PTZ.MOVE_DOWN;

            case 3:
                return PTZ.MOVE_LEFT;

            default:
                return PTZ.STOP;
        }
    }

    /**
     * The callback is stored and the receiver registered before the activity starts, so a result
     * broadcast sent by the bridge cannot arrive before anything is listening. Each SIGN call
     * registers a new TosSignReceiver for "INTENT_RESULT" on the application's
     * LocalBroadcastManager. NO_HISTORY keeps the bridge activity out of the back stack once it is
     * left.
     */
    private void startPrivacyBridge(MediaCallPluginPrivacyParam param, IPluginMediaCallback callback) {
        Intent signIntent = new Intent(this, MediaControlBridgeActivity.class);
        signIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        signIntent.putExtra("INTENT_OBJ_PRIVACY_PARAM", param);

        this.privacyCallback = callback;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_RESULT");
        LocalBroadcastManager.getInstance(VelravikApplication.getInstance())
                .registerReceiver(new TosSignReceiver(this), intentFilter);

        startActivity(signIntent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
    }
    /**
     * Reuses the bridge activity, with a boolean extra selecting the record-permission request. No
     * callback or receiver is attached, so the outcome is not reported back from here.
     */
    private void requestRecordPermission() {
        Intent signIntent = new Intent(this, MediaControlBridgeActivity.class);
        signIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        signIntent.putExtra("INTENT_FLAG_REQUEST_RECORD_PERMISSION", true);
        startActivity(signIntent,
                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
    }

    /**
     * Only the exact role "owner" counts as owner; a null role gives false because equals is
     * called on the literal. The Single emits true when checkTermsAccepted returns any non-null
     * version string and false when it returns null. It runs on the subscribing thread, which is
     * io in handleGetDeviceStatus.
     */
    private Single<Boolean> checkTosAgreed(String deviceId, String role) {
        Log.d(TAG, "checkTosAgreeStatus() called with: deviceId = [" + deviceId + "], role = [" + role + "]");
        boolean ownerRole = "owner".equals(role);
        return Single.create(subscriber -> {
            // The presenter callback is left empty because the agreed version is read
            // synchronously from checkTermsAccepted below.
            TosPresenterImpl tosPresenter = new TosPresenterImpl((integer, getInfo, needAgreeNewVersion) -> {
            });
            String ver = tosPresenter.checkTermsAccepted(deviceId, ownerRole);
            Log.i(TAG, "checkTosAgreeStatus deviceId = [" + LogRedactor.redact(deviceId) + "], role = [" + role + "], ver = [" + ver + "]");
            subscriber.onSuccess(ver != null);
        });
    }

    /**
     * The observer receives the Boolean from checkTosAgreed, or an auth or check error, together
     * with the caller's callback and this service.
     */
    private SingleSubscriber<? super Boolean> createAgreementObserver(IPluginMediaCallback callback) {
        return new TosAgreedCallback(this, callback);
    }

    /**
     * Serializes a CallbackResponse built only from getDeviceId, not the third-party id. Surface
     * and privacy param types are passed here too, so they must be MediaControlParam subtypes. A
     * null param throws NullPointerException.
     */
    public static String buildResponse(Gson gson, MediaControlParam param) {
        CallbackResponse response = new CallbackResponse(param.getDeviceId());
        return gson.toJson(response);
    }

    /**
     * Only logs the third-party id and delegates; the reply is sent by handleStopPlay.
     */
    private void stopPlay(MediaControlParam param) {
        Log.d(TAG, "stopPlay deviceId=" + param.getThirdPartyDeviceId());
        playManager.stopPlay(param);
    }

    /**
     * Needs the accessId saved by an earlier getDeviceStatus and a non-null parsed param. Without
     * either, the caller gets ERR_PLAY_BACK_NO_ACCESS_ID and no activity starts.
     */
    private void handleStartAlarmView(String paramJsonString, IPluginMediaCallback callback) {
        try {
            Gson gson = new Gson();
            MediaControlNotifyMessageParam param = gson.fromJson(paramJsonString, MediaControlNotifyMessageParam.class);
            if (TextUtils.isEmpty(accessId) || param == null) {
                callback.onFailure(ReturnCode.ERR_PLAY_BACK_NO_ACCESS_ID,
                        "can not proceed auth, no accessId or null param", null);
                return;
            }

            // The playback activity receives both the alarm param and the saved accessId as
            // extras. NEW_TASK is needed because the launch comes from a Service.
            final Intent intent = new Intent(this, LcdPlaybackActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("param", param);
            intent.putExtra("access_id", accessId);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
            // Success is reported as soon as startActivity returns, not when playback actually
            // begins.
            callback.onSuccess(ReturnCode.SUCCESS_NOTIFY_MESSAGE, SUCCESS, null);
        } catch (RemoteException re) {
            Log.e(TAG, "onRemoteNotifyMessage, remote error", re);
        } catch (Exception e) {
            // Any other failure, such as a parse error or a failed launch, is reported as
            // ERR_PLAY_BACK with the exception message.
            Log.e(TAG, "onRemoteNotifyMessage, logic error", e);
            try {
                callback.onFailure(ReturnCode.ERR_PLAY_BACK,
                        e.getLocalizedMessage(), null);
            } catch (RemoteException ignored) {
            }
        }
    }


}
