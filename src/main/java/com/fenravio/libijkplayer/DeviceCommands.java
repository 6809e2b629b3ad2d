/*
 * Sends commands to network cameras through the device SDK. The commands cover live and 4K video,
 * audio and talk-back, SD-card playback and download, pan-tilt moves, flip, sensor mode, quality,
 * preset points, auto-update and status. Each command method builds a CmdDeviceInfo that picks the
 * connection way (VIDEO, AUDIO, CMD, DOWNLOAD or VIDEO_CONN_4K) and fills a request, mostly on
 * channel 1. It then subscribes a dedicated subscriber to the SDK's RxJava Observable, often on
 * the io or a new thread and observed on the Android main thread. Listeners go to those
 * subscribers, either passed in or taken from the shared static listener. All callers share the
 * static state: the listener and its list, the pan-tilt gate fields and the time of the last
 * command.
 */
package com.fenravio.libijkplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetSensorModeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.PlayDownloadRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.SetAutoUpdateStatusRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetSensorModeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.video.callback.DownloadListener;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Single;
import rx.Subscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceCommands {

    /**
     * The shared listener that the overloads without a listener argument hand on, such as
     * stopTalkDefault, getPresetPointDefault, setPresetPoint, setVideoQualityChannel and
     * refreshDevice. It may be null; getVideoQuality2 checks for that before using it.
     */
    public static PlayerStateListener listener;
    /**
     * Filled by setListener, which never adds null and removes the listener it replaces. Through
     * setListener alone, the list holds at most the current listener. Being public, it can also be
     * changed by other code.
     */
    public static List<PlayerStateListener> listeners = new ArrayList<>();
    public static PlayerStateListener getListener() {
        return listener;
    }

    /**
     * A non-null listener is appended to listeners only once, even if it is set repeatedly.
     * The listener it replaces, or that null clears, is removed from listeners.
     */
    public static void setListener(PlayerStateListener listener) {
        // Removing before adding means re-setting a listener moves it to the end. For example,
        // with listeners [A, B] and listener A, setListener(A) removes A, giving [B], then adds it
        // back, giving [B, A].
        if (listeners != null) {
            listeners.remove(DeviceCommands.listener);
        }
        if (listener != null && listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The field is written last so that the next call removes this value from the list.
        DeviceCommands.listener = listener;
    }
    /**
     * The last direction that passed the gate in changeDeviceDirection. It is null until the first
     * call and is compared there to drop a STOP that follows another STOP.
     */
    public static PTZ ptzDirection;
    /**
     * The gate for changeDeviceDirection: true lets any direction through, false lets only STOP
     * through. changeDeviceDirection sets it to false on every non-STOP direction and never sets
     * it back to true itself.
     */
    public static boolean directionReady = true;
    /**
     * Wall-clock milliseconds of the latest command that stamps it. Not every command does:
     * getDevStatus2, getSdcStatus2, getVideoQuality2, the preset calls, startPlaySdVideo and both
     * download calls leave it unchanged.
     */
    static long lastCommandTime = 0;
    /**
     * Used as the tag of every log call here; stopDownload appends "_download" to it.
     */
    public static String LOG_TAG = "CmdUtils";
    /**
     * Base subscriber for responses that only need a value handler. Completion does nothing, and
     * errors are only logged.
     */
    public abstract static
    class ResponseSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            LogUtil.e("onResponse onError: " + throwable.toString());
        }
    }

    public static void startAudioDefault(String devId) {
        startAudio3(devId, true);
    }

    // 开始语音
    public static void startAudio3(final String deviceId,final boolean needCallback) {

        Log.w(LOG_TAG, "startVoice needCallback=" + needCallback);

        lastCommandTime = System.currentTimeMillis();

        // Audio uses the AUDIO connection on channel 1. StartVoiceSubscriber gets the device id
        // and needCallback and handles the response on the main thread.
        StartAudioRequest request = new StartAudioRequest();
        request.setCh_no(1);
        SdkManager.get()
                .command()
                .startAudio(buildAudioInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartVoiceSubscriber(deviceId, needCallback));
    }

    /**
     * The head of a chain of overloads. setVideoQualityOnly sets needCallback,
     * setVideoQualityChannel fixes channel 1, setVideoQualityChannel adds the shared listener, and
     * setVideoQualityFull sends the command. So setVideoQuality(id, 3) sends quality 3 on channel
     * 1 with needCallback true.
     */
    public static void setVideoQuality(final String deviceId, final int bitrate) {
        setVideoQualityOnly(deviceId, bitrate, true);
    }

    @Deprecated
    public static void startVideo2(final String deviceId, final int quality) {

        lastCommandTime = System.currentTimeMillis();

        // The same request as startLive, except that the quality comes from the caller instead of
        // the saved setting, work runs on io, and there is no retry.
        final CmdDeviceInfo info = buildVideoInfo(deviceId);
        StartVideoRequest request = new StartVideoRequest();
        request.setVideo_quality(quality);
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        request.setCh_no(1);

        SdkManager.get()
                .command()
                .startVideo(info, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartVideoSubscriber2(deviceId, quality));

        // 注册连接状态回调
        SdkManager.get().cbDispatcher().connectionDispatcher().unregister(deviceId);
        // The unregister just above drops any connection listener that an earlier start left for
        // this id before this ConnectionStatusListener is added.
        SdkManager.get().cbDispatcher().connectionDispatcher().register(deviceId, new ConnectionStatusListener());
    }

    /**
     * Stops talk-back using the listener argument rather than the shared one. That listener goes
     * to both the success and the error action, and the error action also gets the CmdDeviceInfo
     * that was sent.
     */
    public static void stopTalk(final String devId, PlayerStateListener listener) {

        Log.w(LOG_TAG, "stopTalk ");

        lastCommandTime = System.currentTimeMillis();

        StopTalkBackRequest stopRequest = new StopTalkBackRequest();
        stopRequest.setCh_no(1);
        CmdDeviceInfo info = buildAudioInfo(devId);
        // retry(2) resubscribes up to twice on error, so the device gets at most three attempts.
        // Each result is then held 20 ms before it is observed on the main thread.
        SdkManager.get()
                .command()
                .stopTalkBack(info,stopRequest)
                .subscribeOn(Schedulers.io())
                .retry(2)
                .delay(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopTalkCallbackAction(devId , listener), new StopTalkErrorAction(devId,info,listener));
    }

    public static void startTalk(final String devId) {
        Log.w(LOG_TAG, "startTalk");

        lastCommandTime = System.currentTimeMillis();

        StartTalkBackRequest request = new StartTalkBackRequest();
        request.setCh_no(1);

        DeviceCache.getInstance().getDevice(devId);

        CmdDeviceInfo info = buildAudioInfo(devId);
        // Unlike stopTalk, there is no retry and no observeOn. The command is subscribed on a new
        // thread, and StartTalkSubscriber is not moved to the main thread.
        SdkManager.get()
                .command()
                .startTalkBack(info, request)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new StartTalkSubscriber(devId));
    }
    public static void startVideo4k(final String deviceId, final int quality) {

        lastCommandTime = System.currentTimeMillis();

        StartVideoRequest request = new StartVideoRequest();
        request.setVideo_quality(quality);
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        request.setCh_no(0);
        // The 4K path uses channel 0 and the VIDEO_CONN_4K way. The info built inline here holds
        // the same values that buildVideoInfo4k returns.
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.VIDEO_CONN_4K);

        SdkManager.get()
                .command()
                .startVideo(info, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartLive4kSubscriber(deviceId, quality));

        // 注册连接状态回调
        SdkManager.get().cbDispatcher().connectionDispatcher().unregister(deviceId);
        // The 4K path registers a ConnectionStatusHandler, while startVideo2 and startLive
        // register ConnectionStatusListener and ConnectionStatusCallback.
        SdkManager.get().cbDispatcher().connectionDispatcher().register(deviceId, new ConnectionStatusHandler());
    }

        /**
         * The video, 4K and audio builders differ only in connect way. All three use the IPC type,
         * the NORMAL live type and a fixed account name and password. Each call returns a new
         * object, so a caller may change it freely.
         */
        public static CmdDeviceInfo buildVideoInfo(String deviceId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.VIDEO);
        return info;
    }
    public static CmdDeviceInfo buildVideoInfo4k(String deviceId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.VIDEO_CONN_4K);
        return info;
    }

    public static CmdDeviceInfo buildAudioInfo(String deviceId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.AUDIO);
        return info;
    }

    /**
     * Unlike the other builders, this one marks the device as NVR_NO_MIX_MULTI_CHANNEL with an
     * empty name and password over CMD. Presets, SD status, auto-update and PTZ control use it.
     * Flip queries, setDeviceDirection and getDevStatus2 instead use buildInfoWithWay with CMD,
     * which keeps the IPC type.
     */
    public static CmdDeviceInfo buildCmdInfo(String deviceId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("");
        info.setDevice_pass("");
        info.setConnectWay(ConnectWay.CMD);
        return info;
    }

    public static void startLive(final String devId) {
        lastCommandTime = System.currentTimeMillis();

        // The quality is read from the VIDEO_CONFIG preferences under the device's key, falling
        // back to the product's default bitrate when nothing is saved. getVideoQuality2 reads the
        // same entry.
        SharedPreferences mConfigSp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
        final int quality = mConfigSp.getInt(DeviceIdUtil.toKey(devId), ProductFeature.get().getDefBitrate());
        final CmdDeviceInfo info = buildVideoInfo(devId);
        StartVideoRequest request = new StartVideoRequest();
        request.setVideo_quality(quality);
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        request.setCh_no(1);

        Log.w(LOG_TAG, "startLive startVideo deviceId=" + devId);

        // retry(2) resubscribes up to twice when startVideo errors. So at most three start
        // attempts run before StartVideoSubscriber receives an error.
        SdkManager.get()
                .command()
                .startVideo(info, request)
                .subscribeOn(Schedulers.newThread())
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartVideoSubscriber(devId));


        // The unregister comes first so that an earlier start's connection listener for this id is
        // dropped before the ConnectionStatusCallback is added.
        SdkManager.get().cbDispatcher().connectionDispatcher().unregister(devId);
        SdkManager.get().cbDispatcher().connectionDispatcher().register(devId, new ConnectionStatusCallback());
    }



    /**
     * StopLiveTrackedSubscriber receives the device id. stopLiveDefault sends the same request
     * with the same threading to StopVideoLogSubscriber.
     */
    public static void stopLive(String deviceId) {
        lastCommandTime = System.currentTimeMillis();
        StopVideoRequest request = new StopVideoRequest();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Channel 1 is set only for IPC devices; a device missing from DeviceCache is not one.
        // Otherwise the request keeps its default channel.
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        }

        CmdDeviceInfo info = buildVideoInfo(deviceId);
        SdkManager.get().command().stopVideo(info, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopLiveTrackedSubscriber(deviceId));
    }

    /**
     * The counterpart of startVideo4k: channel 0 and the VIDEO_CONN_4K way, with a subscriber that
     * receives no device id.
     */
    public static void stopVideo4k(String deviceId) {

        lastCommandTime = System.currentTimeMillis();

        StopVideoRequest request = new StopVideoRequest();
        request.setCh_no(0);

        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.VIDEO_CONN_4K);

        SdkManager.get().command().stopVideo(info, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopLiveSubscriber());
    }

    /**
     * The same channel rule, connection and threading as stopLive; only the subscriber differs.
     */
    public static void stopLiveDefault(String deviceId) {

        lastCommandTime = System.currentTimeMillis();

        StopVideoRequest request = new StopVideoRequest();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        }

        CmdDeviceInfo info = buildVideoInfo(deviceId);
        SdkManager.get().command()
                .stopVideo(info, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopVideoLogSubscriber(deviceId));
    }

    /**
     * Stops SD-card record playback on channel 1 over the VIDEO connection. restartPlaySdVideo
     * sends the same stop before handing off.
     */
    public static void stopPlaySdVideo(String deviceId) {
        Log.w(LOG_TAG, "stopPlaySdVideo");

        lastCommandTime = System.currentTimeMillis();

        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(1);
        CmdDeviceInfo info = buildVideoInfo(deviceId);
        SdkManager.get().command().stopPlayRecord(info, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopSdVideoSubscriber());
    }

    /**
     * Passes whatever shared listener is set at call time; null is passed on as it is.
     */
    public static void stopTalkDefault(String devId) {
        stopTalk(devId,  listener);
    }

    /**
     * The same request, retry and 20 ms delay as stopTalk, but its success and error actions take
     * no listener.
     */
    public static void stopTalkBack3(String devId) {
        lastCommandTime = System.currentTimeMillis();

        StopTalkBackRequest stopRequest = new StopTalkBackRequest();
        stopRequest.setCh_no(1);
        CmdDeviceInfo info = buildAudioInfo(devId);
        SdkManager.get().command()
                .stopTalkBack(info,stopRequest)
                .subscribeOn(Schedulers.io())
                .retry(2)
                .delay(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new StopTalkSuccessAction(devId), new StopTalkErrorHandler(devId, info));
    }



    /**
     * 从缓存取翻转状态，缓存没有时向设备查询并写入缓存
     */
    private static Observable<FlipType> getFlipWithCache(String deviceId) {
        // A device missing from DeviceCache is never written to, so every call for it queries the
        // device. A cached UNKNOWN also counts as a miss.
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        if (device != null && device.currentFlipState != FlipType.UNKNOWN) {
            Log.d(LOG_TAG, "getDeviceFlipWithCache, cached=" + device.currentFlipState);
            return Observable.just(device.currentFlipState);
        }

        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);

        // No scheduler is set here; changeDeviceDirection adds subscribeOn and observeOn to the
        // combined chain. doOnNext stores the flip type in the cached Device before the value
        // flows on.
        return SdkManager.get().command()
                .getFlip(buildInfoWithWay(deviceId, ConnectWay.CMD), request)
                .flatMapSingle(r -> Single.just(r.getFlip_type()))
                .doOnNext(
                        flipType -> {
                            Log.d(LOG_TAG, "getDeviceFlipWithCache, get=" + flipType);
                            if (device != null) {
                                device.currentFlipState = flipType;
                            }
                        });
    }

    //获取翻转状态
    public static void getFlip2(final String deviceId) {
        // Always asks the device and bypasses the flip cache. The method itself writes nothing to
        // Device.currentFlipState; GetFlipSubscriber gets the response.
        lastCommandTime = System.currentTimeMillis();

        DeviceCache.getInstance().getDevice(deviceId);
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        SdkManager.get().command().getFlip(buildInfoWithWay(deviceId, ConnectWay.CMD), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetFlipSubscriber());
    }

    /**
     * Sends playRecordCtrl with action 1, while pausePlayRecord sends the same request with action
     * 2. No subscribeOn is set, so the subscription starts on the calling thread.
     */
    public static void resumePlayRecord(String devId) {
        lastCommandTime = System.currentTimeMillis();

        PlayRecordCtrlRequest request = new PlayRecordCtrlRequest();
        request.setCh_no(1);
        request.setAction(1);

        Velravik.get().getDeviceSdk()
                .command()
                .playRecordCtrl(buildVideoInfo(devId), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResumeSdVideoSubscriber(),
                        new ResumeSdVideoErrorSubscriber()
                );
    }

    /**
     * trace is only logged, so that callers can be told apart. The stop runs on a new thread
     * without observeOn, so StopVoiceAction and StopVoiceErrorAction are not moved to the main
     * thread.
     */
    public static void stopVoice(final String devId,final String trace) {
        Log.w(LOG_TAG, "stopVoice " + trace);

        lastCommandTime = System.currentTimeMillis();

        StopAudioRequest request = new StopAudioRequest();
        request.setCh_no(1);
        CmdDeviceInfo info = buildAudioInfo(devId);
        SdkManager.get()
                .command()
                .stopAudio(info, request)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new StopVoiceAction(devId), new StopVoiceErrorAction(info, devId));
    }

    public static void setDevStatus2(final String devId, final boolean isOn) {
        // lastCommandTime is stamped before the cache check. So an id missing from DeviceCache
        // still updates it, even though nothing is sent.
        lastCommandTime = System.currentTimeMillis();

        final Device device = DeviceCache.getInstance().getDevice(devId);

        if (device == null) return;

        // The request uses the cached device's own CmdDeviceInfo rather than one from the
        // builders. isOn becomes status 1 and false becomes 0.
        CmdDeviceInfo info = device.getCmdDeviceInfo();
        SetDevStatusRequest request = new SetDevStatusRequest();
        request.setCh_no(1);
        request.setStatus(isOn ? 1 : 0);
        Velravik.get().getDeviceSdk()
                .command()
                .setDevStatus(info, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetDevStatusCallback(isOn,devId,device),new SetDevSleepErrorCallback());
    }

    //修改录像回放倍率
    public static void setPlaySpeed(final String deviceId, final int playRate) {
        Log.d(LOG_TAG, "setLocalSDCardPlaySpeed, speed: " + playRate);

        lastCommandTime = System.currentTimeMillis();

        // playRate goes unchanged into rec_rate. SetLocalSdCardPlaySpeedSubscriber also receives
        // it, together with the device id.
        SetPlayRecordSpeedRequest request = new SetPlayRecordSpeedRequest();
        request.setCh_no(1);
        request.setRec_rate(playRate);
        Velravik.get().getDeviceSdk()
                .command()
                .setPlayRecordSpeed(buildVideoInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SetLocalSdCardPlaySpeedSubscriber(deviceId, playRate),
                        new SetLocalSdCardPlaySpeedErrorSubscriber()
                );
    }

    //获取动检状态
    public static void getSensorMode(final String deviceId) {
        // Only the redacted form of the id is written to the log.
        Log.d(LOG_TAG, "getSensorMode begin=" + LogRedactor.redact(deviceId));

        lastCommandTime = System.currentTimeMillis();

        GetSensorModeRequest request = new GetSensorModeRequest();
        request.setCh_no(1);
        // There is no observeOn, so GetSensorModeSubscriber is not moved to the main thread.
        SdkManager.get()
                .command()
                .getSenSorMode(buildVideoInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new GetSensorModeSubscriber());
    }

    /**
     * A mutable int holder that reads 0 until setValue is called; its field is package-private.
     */
    public static class Value {
        int v;

        public void setValue(int v) {
            this.v = v;
        }

        public int getValue() {
            return v;
        }
    }

    public static void getVideoQuality2(final String deviceId, final boolean isCacheEnable) {

        // With the cache enabled, the device is not asked. The saved quality, or the product
        // default, is reported at once through the shared listener's onPlayerReleased with
        // GET_QUALITY. Nothing is reported when no listener is set.
        if (isCacheEnable) {
            //获取画质
            SharedPreferences mConfigSp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
            int quality = mConfigSp.getInt(DeviceIdUtil.toKey(deviceId), ProductFeature.get().getDefBitrate());
            if (null != listener) {
                listener.onPlayerReleased(DeviceCommand.GET_QUALITY, quality);
            }
            return;
        }

        // Without the cache, the device is queried on channel 1. The success handler gets the
        // answer, and only the error handler gets the device id.
        GetVideoQualityRequest request = new GetVideoQualityRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk()
                .command()
                .getVideoQuality(buildVideoInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new GetVideoQualitySuccessHandler(),
                        new GetVideoQualityErrorHandler(deviceId)
                );
    }


    public static void pausePlayRecord(String devId) {
        lastCommandTime = System.currentTimeMillis();

        PlayRecordCtrlRequest request = new PlayRecordCtrlRequest();
        request.setCh_no(1);
        // See resumePlayRecord; the action value is the only difference.
        request.setAction(2);

        Velravik.get().getDeviceSdk()
                .command()
                .playRecordCtrl(buildVideoInfo(devId), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PauseSdVideoSubscriber(),new PauseSdVideoErrorSubscriber());
    }

    /**
     * Sends only the stop. The thumb time and the h265 flag are handed, with the id, to
     * StopSdVideoAndReleaseSubscriber, which acts once the stop's response arrives.
     */
    public static void restartPlaySdVideo(String devId, final long currentThumbTime, final int h265) {
        Log.w(LOG_TAG, "startPlaySdVideo");

        lastCommandTime = System.currentTimeMillis();

        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(1);
        SdkManager.get()
                .command()
                .stopPlayRecord(buildVideoInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopSdVideoAndReleaseSubscriber(devId, currentThumbTime, h265));
    }

    //获取预置点
    public static void getPresetPointDefault(String devId) {
        // Passes the shared listener as it is at call time.
        getPresetPoint(devId, listener);
    }

    //设置动侦检测
    public static void setSensorMode(final String deviceId,final int sensitive) {

        lastCommandTime = System.currentTimeMillis();

        SetSensorModeRequest request = new SetSensorModeRequest();
        request.setCh_no(1);
        // sensitive goes straight into the request's mode, over the VIDEO connection that
        // getSensorMode also uses. There is no observeOn, so SensorModeSubscriber stays off the
        // main thread.
        request.setMode(sensitive);
        SdkManager.get()
                .command()
                .setSenSorMode(buildVideoInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new SensorModeSubscriber());
    }

    public static void getSdcStatus2(final String deviceId, final PlayerStateListener playerStateListener) {
        Log.d(LOG_TAG, "getSdState,begin");

        // Uses the request's setChannelNo rather than the ch_no setters used elsewhere, together
        // with buildCmdInfo. The passed listener goes to both actions.
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk().command().getSdcStatus(buildCmdInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SdStatusAction(playerStateListener),new SdStatusErrorAction(playerStateListener));
    }

    //发送停止下载命令
    public static void stopDownload(final String deviceId) {

        Log.i(LOG_TAG + "_download", "sendStopDown()");
        // This info holds the same values as buildInfoWithWay(deviceId, ConnectWay.DOWNLOAD) and
        // as the info startDownload builds. Unlike startDownload, the request sets only the
        // channel.
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(deviceId);
        deviceInfo.setDevice_type(DeviceType.IPC);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("");
        deviceInfo.setDevice_pass("");
        deviceInfo.setConnectWay(ConnectWay.DOWNLOAD);
        PlayDownloadRequest stopDownRequest = new PlayDownloadRequest();
        stopDownRequest.setCh_no(1); // 设置通道号
        SdkManager.get().command().StopRecordDownload(deviceInfo, stopDownRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadCmdSubscriber());
    }

    public static void setVideoQualityOnly(final String deviceId,final int bitrate,final boolean needCallback) {
        setVideoQualityChannel(deviceId,bitrate,needCallback,1);
    }

    public static void setVideoQualityChannel(final String deviceId,final int bitrate,final boolean needCallback, final int channel) {
        // Takes the shared listener as it is when called.
        setVideoQualityFull(deviceId,bitrate,needCallback,channel,listener);
    }

    //设置画质
    public static void setVideoQualityFull(final String deviceId,final int bitrate,final boolean needCallback, final int channel, final PlayerStateListener listener) {

        // needCallback and the listener go to both actions, and bitrate also goes to the success
        // action. The listener may be the shared one or the adapter built by the callback form of
        // setVideoQuality.
        lastCommandTime = System.currentTimeMillis();

        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(channel);
        request.setVideo_quality(bitrate);
        Velravik.get().getDeviceSdk()
                .command()
                .setVideo(buildVideoInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetQualitySuccessAction(needCallback,listener,bitrate),new SetQualityErrorAction(needCallback,listener));
    }

    //修改自动升级状态
    public static void setAutoUpdateStatus2(final String deviceId,final int status) {

        lastCommandTime = System.currentTimeMillis();

        // status goes into the request and also to SetAutoUpdateStatusSubscriber. The command uses
        // buildCmdInfo and has no observeOn.
        SetAutoUpdateStatusRequest request = new SetAutoUpdateStatusRequest();
        request.setCh_no(1);
        request.setStatus(status);
        SdkManager.get().command().setAutoUpdateStatus(buildCmdInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new SetAutoUpdateStatusSubscriber(status));
    }

    /**
     * 控制设备转向
     */
    public static void changeDeviceDirection(final String deviceId, final PTZ ptz,final boolean needCallback) {
        // The gate, traced: LEFT passes while ready and sets the gate to false. A following RIGHT
        // returns here. A STOP then passes and replaces LEFT. A second STOP passes the gate but
        // returns below because both the stored and the new direction are STOP.
        if (directionReady || (!directionReady && ptz == PTZ.STOP)) {
            if (ptzDirection == null) {
                ptzDirection = ptz;
            } else {
                if (ptzDirection != PTZ.STOP || ptz != PTZ.STOP) {
                    ptzDirection = ptz;
                } else {
                    return;
                }
            }
        } else {
            return;
        }

        Log.w(LOG_TAG, "changDeviceDirection ptz=" + ptz);

        // Only a non-STOP direction closes the gate, so after a move only STOP is accepted until
        // directionReady is set to true elsewhere.
        if (ptz != PTZ.STOP) {
            directionReady = false;
        }

        lastCommandTime = System.currentTimeMillis();

        DeviceCache.getInstance().getDevice(deviceId);

        final PtzPositionRequest position = new PtzPositionRequest(1);
        // While DeviceHelper reports calibration, nothing is sent, yet ptzDirection and
        // directionReady have already been updated above.
        if (!DeviceHelper.isCalibrating()) {
            // 校准中不发送转向指令
            getFlipWithCache(deviceId).flatMap(flipType -> {
                PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
                ptzCtrlRequest.setCh_no(1);
                // The flip state, from the cache or fetched, picks the code through
                // PTZ.translatePtzForFlip. So ptzCtrl is sent only after the flip is known.
                ptzCtrlRequest.setCode(PTZ.translatePtzForFlip(ptz, flipType));
                return SdkManager.get()
                        .command()
                        .ptzCtrl(buildCmdInfo(deviceId), ptzCtrlRequest);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChangeDirectionSubscriber(ptz,needCallback,deviceId,position));
        }
    }

    /**
     * No subscribeOn and no lastCommandTime stamp. The listener goes to both subscribers.
     */
    public static void getPresetPoint(String deviceId, final PlayerStateListener listener) {
        GetPSPRequest request = new GetPSPRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk()
                .command()
                .presetPoint()
                .getPSP(buildCmdInfo(deviceId), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetPspPointSubscriber(listener),new GetPspPointErrorSubscriber(listener));
    }


    public static void setDeviceDirection(String deviceId, int patten, int speed) {
        lastCommandTime = System.currentTimeMillis();

        // Values above 15 lose 15, and the rest gain 345. So 20 becomes 5, 10 becomes 355, 15
        // becomes 360 and 0 becomes 345. speed is sent unchanged as angle_y.
        if (patten > 15)
            patten -= 15;
        else
            patten += 345;

        SetDevDirectionRequest request = new SetDevDirectionRequest();
        request.setAngle_x(patten);
        request.setAngle_y(speed);
        request.setCh_no(1);
        SdkManager.get().command().setDevDirection(buildInfoWithWay(deviceId,ConnectWay.CMD), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new PtzSuccessCallback(),new PtzErrorCallback());
    }

    /**
     * Status is asked over buildInfoWithWay with CMD and no subscribeOn. Both callbacks get the
     * listener, and the success callback also gets the id.
     */
    public static void getDevStatus2(final String devId, PlayerStateListener listener) {
        GetDevStatusRequest request = new GetDevStatusRequest();
        request.setCh_no(1);
        Log.d(LOG_TAG, "getDevStatus");

        Velravik.get().getDeviceSdk()
                .command()
                .getDevStatus(buildInfoWithWay(devId, ConnectWay.CMD), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceStatusCallback(devId,listener), new DeviceStatusErrorCallback(listener));
    }

    public static void setSleepStatus2(String device_id, OnlineType online_type) {
        lastCommandTime = System.currentTimeMillis();

        // Goes to the platform's device-info service rather than a device command. One body, with
        // the online type's number and the id, is sent in a single-item list, and the first
        // argument to setSleepStatus is 1.
        SetSleepStatusRequest.Body body = new SetSleepStatusRequest.Body();
        body.online = online_type.getNum();
        body.device_id = device_id;
        ArrayList<SetSleepStatusRequest.Body> list = new ArrayList<>();
        list.add(body);
        Velravik.get().getDeviceInfoService()
                .setSleepStatus(1, list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SleepStatusSubscriber(online_type, device_id),new SleepStatusErrorSubscriber());
    }

    /**
     * A general builder: IPC type, NORMAL live type and an empty name and password; the caller
     * picks only the connect way.
     */
    public static CmdDeviceInfo buildInfoWithWay(String devId, ConnectWay way) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(devId);
        deviceInfo.setDevice_type(DeviceType.IPC);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("");
        deviceInfo.setDevice_pass("");
        deviceInfo.setConnectWay(way);
        return deviceInfo;
    }

    public static void startPlaySdVideo(String devId, final long startTime, final int channel) {
        // startTime is sent as given, while startDownload divides its time by 1000, and the
        // channel is the caller's rather than a fixed 1. The command has no observeOn and does not
        // stamp lastCommandTime.
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(channel);
        request.setTime_stamp(startTime);
        Log.w(LOG_TAG, "startPlaySdVideo startTime=" + startTime);
        SdkManager.get()
                .command()
                .playRecord(buildVideoInfo(devId), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new StartSdVideoSubscriber(devId));
    }

    public static void getAutoUpdateStatus2(final String deviceId) {

        Log.d(LOG_TAG, "getAutoUpdateStatus begin=" + LogRedactor.redact(deviceId));

        lastCommandTime = System.currentTimeMillis();

        GetAutoUpdateStatusRequest request = new GetAutoUpdateStatusRequest();
        request.setCh_no(1);
        // Reads the auto-update status over buildCmdInfo without observeOn; getAutoUpdateStatus
        // forwards here.
        SdkManager.get()
                .command()
                .getAutoUpdateStatus(buildCmdInfo(deviceId), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new GetAutoUpdateStatusSubscriber());
    }

    //设置预置点
    public static void setPresetPoint(String deviceId, Psp_PspInfo pk) {
        // Passes the shared listener as it is at call time.
        setPresetPointWithListener(deviceId,pk,listener);
    }

    public static void setPresetPointWithListener(String deviceId,Psp_PspInfo pk,PlayerStateListener listener) {
        SetPSPRequest request = new SetPSPRequest();
        request.setCh_no(1);
        // pk becomes the request's preset info as it is. There is no subscribeOn, and the listener
        // goes to both subscribers.
        request.setPsp(pk);
        Velravik.get().getDeviceSdk()
                .command()
                .presetPoint()
                .setPSP(buildCmdInfo(deviceId), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetPspPointSubscriber(listener),new SetPspPointErrorSubscriber(listener));
    }

    //调用 PSP
    public static void callPresetPoint(String deviceId, final int presetId) {
        CallPSPRequest request = new CallPSPRequest();
        request.setCh_no(1);
        // presetId selects the preset and also goes to CallPspSubscriber. Unlike reading or
        // setting presets, this call takes no listener.
        request.setPsp_id(presetId);
        Velravik.get().getDeviceSdk()
                .command()
                .presetPoint()
                .callPSP(buildCmdInfo(deviceId), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallPspSubscriber(presetId),new CallPspErrorSubscriber());
    }

    /**
     * 下载录像
     *
     * @param deviceId  设备id
     * @param recName   保存录像名称
     * @param startTime 录像开始时间
     * @param endTime   录像结束时间
     * @param listener  下载录像回调
     */
    public static void startDownload(String deviceId, String recName, long startTime, long endTime, DownloadListener listener) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(deviceId);
        deviceInfo.setDevice_type(DeviceType.IPC);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("");
        deviceInfo.setDevice_pass("");
        deviceInfo.setConnectWay(ConnectWay.DOWNLOAD);
        Log.e(LOG_TAG,deviceId+","+startTime);
        PlayDownloadRequest request = new PlayDownloadRequest();
        request.setCh_no(1);
        // Model 1 and rate 4 are sent with their has flags set to true; stopDownload's request
        // carries neither.
        request.setHas_model(true);
        request.setModel(1);
        request.setHas_rate(true);
        request.setRate(4);
        // time_stamp gets whole units by integer division, so a startTime of 90,500 becomes 90.
        // The subscriber still gets startTime and endTime as they were passed.
        request.setTime_stamp(startTime / 1000);
        Log.d(LOG_TAG, startTime+","+startTime);
        // The cache directory path is handed to SendDownloadCmdSubscriber, together with the
        // listener, the record name, the id and both times.
        String saveFilePath = FilePathUtil.getCacheDirPath(ContextUtil.get().getContext());
        Velravik.get().getDeviceSdk()
                .command()
                .StartRecordDownload(deviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendDownloadCmdSubscriber(listener,recName,deviceId,endTime,startTime,saveFilePath));
    }

    // Other names that callers use for the commands above.
    public static void setVideoQualityDefault(String deviceId, int bitrate) {
        setVideoQuality(deviceId, bitrate);
    }

    public static void getAutoUpdateStatus(String deviceId) {
        getAutoUpdateStatus2(deviceId);
    }

    public static void requestWdrSensorMode(String deviceId) {
        getSensorMode(deviceId);
    }

    public static void hangUp(String deviceId, PlayerStateListener listener) {
        stopTalk(deviceId, listener);
    }

    /**
     * Asks the device for its status again; the answer goes to the shared listener.
     */
    public static void refreshDevice(String deviceId) {
        getDevStatus2(deviceId, listener);
    }

    /**
     * Records the device's new online type in the device cache.
     */
    public static void updateOnlineType(String deviceId, OnlineType onlineType) {
        // Nothing is sent to the device and lastCommandTime is left alone. An id missing from
        // DeviceCache is ignored.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            device.setOnlineType(onlineType);
        }
    }

    /**
     * Turns the device's sound and talk-back on (1) or off (0).
     */
    public static void setDeviceAudioParams(String deviceId, int voiceOn, int talkOn) {
        // Any value other than 1 counts as off, so 2 also stops. The audio and talk-back commands
        // are sent one after the other but answer asynchronously, so their responses may arrive in
        // either order.
        if (voiceOn == 1) {
            startAudio3(deviceId, true);
        } else {
            stopVoice(deviceId, "setDeviceAudioParams");
        }
        if (talkOn == 1) {
            startTalk(deviceId);
        } else {
            // This stop hands on the shared listener as it is at call time.
            stopTalkDefault(deviceId);
        }
    }

    /**
     * The outcome of a quality change: the confirmed quality, or a failure.
     */
    public interface QualityCmdCallback {
        void setQualityOk(int quality);

        void setQualityError();
    }

    public static void setVideoQuality(String deviceId, int bitrate, boolean needCallback, int channel, final QualityCmdCallback callback) {
        // Adapts QualityCmdCallback to the listener style for this one call, so the shared
        // listener is not involved. onPlayerPrepared maps to failure and onPlayerReleased maps to
        // success.
        setVideoQualityFull(deviceId, bitrate, needCallback, channel, new PlayerStateListener() {
            @Override
            public void onPlayerPrepared(DeviceCommand deviceCommand, Object command) {
                callback.setQualityError();
            }

            @Override
            public void onPlayerReleased(DeviceCommand deviceCommand, Object command) {
                // The value is cast to Integer, so whatever calls onPlayerReleased here is
                // expected to pass the quality as an Integer.
                callback.setQualityOk((Integer) command);
            }
        });
    }
}
