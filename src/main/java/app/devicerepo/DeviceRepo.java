/*
 * Wraps device SDK commands in RxJava Completable and Single chains for live video, two-way audio
 * intercom, pan-tilt moves, recording lookup and device lookup. Most chains start with
 * connectDevice, so each later step runs only once the SDK reports it is initialized, and a failed
 * step skips the rest. Callbacks are registered in the SDK dispatchers under the device id, which
 * is the state these methods share with each other and with the SDK. The flip state cached on each
 * Device decides how a pan-tilt direction is translated before it is sent.
 */
package app.devicerepo;

import app.util.random.RandomSource;

import android.media.AudioFormat;
import android.os.SystemClock;

import app.VelravikApplication;

import com.garviza.foundation.util.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoListResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;
import com.zendanor.video.platform.device.CloudDeviceListRequest;
import com.zendanor.video.json.JsonCmdManager;
import com.zendanor.video.cmd.json.request.RecordQueryRequest;
import com.zendanor.video.cmd.json.response.RecordQueryResponse;
import com.zendanor.video.util.LocalFileUtil;
import com.google.gson.Gson;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.audio.AudioRouteManager;

import rx.Single;
import rx.schedulers.Schedulers;
import rx.Completable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Request ids for cloud calls come from the inherited nextAbsInt.
 */
public class DeviceRepo extends RandomSource {

    private static final String TAG = "DeviceRepo";

    /**
     * Callbacks are keyed by the device id string, and unregisterConnectionCallback removes
     * whatever is registered under that id.
     */
    public void registerConnectionCallback(String dev, OnConnectionStatusCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().connectionDispatcher().register(dev, callback);
    }

    public void unregisterConnectionCallback(String dev) {
        Log.i(TAG, "unregisterConnectionCallback: playerId=" + dev);
        Velravik.get().getDeviceSdk().cbDispatcher().connectionDispatcher().unregister(dev);
    }

    /**
     * Also drops the connection status callback registered under the same device id, so a caller
     * that still wants connection events must register again.
     */
    public void unregisterVideoCallback(Device dev, OnVideoDataCallback callback) {
        unregisterConnectionCallback(dev.getDeviceId());
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(dev.getDeviceId(), callback);
    }

    /**
     * Fire-and-forget: the close runs on the io scheduler and the method returns at once, with
     * success or failure only logged, never reported to the caller.
     */
    public void closeConnection(Device device, ConnectWay way) {
        SdkManager.get().command()
                .closeConn(device.getCmdDeviceInfo(way))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        rsp -> Log.d(TAG, "closeConnection, success"),
                        err -> Log.d(TAG, "closeConnection, error", err));

    }

    /**
     * Stops the regular stream, which is channel 1 over the VIDEO connection, not the 4K channel
     * 0.
     */
    public Completable stopDefaultVideo(Device dev) {
        return stopLiveVideo(dev, false);
    }

    private void closeAudioConnection(Device dev) {
        closeConnection(dev, ConnectWay.AUDIO);
    }

    /**
     * Local capture, playback and audio callbacks are torn down first, then stop talk-back and
     * stop audio are sent, then route handling stops. On any error the local teardown is repeated
     * and the AUDIO connection is closed, but the error still reaches the subscriber because
     * doOnError does not swallow it.
     */
    public Completable stopIntercom(Device dev, AudioRouteManager audio) {
        return connectDevice()
                .andThen(Completable.create(subscriber -> {
                    AudioControlManager.getInstance().stopRecord();
                    AudioControlManager.getInstance().stopPlay();
                    SdkManager.get().cbDispatcher().audioDispatcher()
                            .unregisterAll(dev.getDeviceId());
                    Log.d(TAG, "stopIntercom, stop local res done");
                    subscriber.onCompleted();
                }))
                .andThen(stopTalkBack2(dev))
                .andThen(stopAudio2(dev))
                .andThen(Completable.create(subscriber -> {
                    audio.stopHandleRoute();
                    Log.d(TAG, "stopIntercom, stopHandleRoute done");
                    subscriber.onCompleted();
                }))
                .doOnError(err -> {
                    Log.e(TAG, "stopIntercom, error", err);
                    AudioControlManager.getInstance().stopRecord();
                    AudioControlManager.getInstance().stopPlay();
                    SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(dev.getDeviceId());
                    closeAudioConnection(dev);
                });
    }

    public Completable startIntercom(Device dev, AudioRouteManager audio) {
        // 1. make sure the sdk is initialized
        return connectDevice()
                // 2. init audio output
                .andThen(Completable.create(subscriber -> {
                    // When the stored flag is true, both the legacy VoIP channel and the speaker
                    // are turned off; with the default false both stay on.
                    boolean audioChannelFlag = LocalFileUtil.getBoolean(
                            "SP_EXTRA_SETTING_AUDIO_ROUTE", false);
                    Log.d(TAG, "startIntercom, audioChannelFlag=" + audioChannelFlag);
                    audio.useLegacyVoipChannel = !audioChannelFlag;
                    AudioControlManager.getInstance().useSpeaker = !audioChannelFlag;
                    // Playback is prepared as 16000 Hz mono 16-bit PCM, the same format that
                    // capture uses at step 4.
                    AudioControlManager.getInstance().prepareAudioTrack(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    // Clearing the device's audio callbacks before registering keeps a repeated
                    // start from leaving two data callbacks on the same device.
                    SdkManager.get().cbDispatcher().audioDispatcher()
                            .unregisterAll(dev.getDeviceId());
                    SdkManager.get().cbDispatcher().audioDispatcher()
                            .register(dev.getDeviceId(), AudioControlManager.getInstance().audioDataCallback);
                    Log.d(TAG, "startIntercom, prepare done");
                    subscriber.onCompleted();
                }))
                // 3. start talk back
                .andThen(startTalkBack2(dev))
                // 4. start local audio capture
                .andThen(Completable.create(subscriber -> {
                    AudioControlManager.getInstance().startAudioRecord(dev.getDeviceId(), 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    Log.d(TAG, "startIntercom, startAudioRecord done");
                    subscriber.onCompleted();
                }))
                // 5. start audio
                .andThen(startAudio2(dev))
                // 6. start audio routing
                .andThen(Completable.create(subscriber -> {
                    audio.startHandleRoute();
                    Log.d(TAG, "startIntercom, startHandleRoute done");
                    subscriber.onCompleted();
                }))
                .doOnError(err -> {
                    Log.e(TAG, "startIntercom, error", err);
                    AudioControlManager.getInstance().stopRecord();
                    AudioControlManager.getInstance().stopPlay();
                    SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(dev.getDeviceId());
                    closeAudioConnection(dev);
                });
    }

    /**
     * Every talk-back and audio helper here uses channel 1 over the AUDIO connection, and
     * converting to Completable keeps only success or error, dropping the response body.
     */
    private Completable startTalkBack2(Device dev) {
        int chNo = 1;
        StartTalkBackRequest req = new StartTalkBackRequest();
        req.setCh_no(chNo);
        return SdkManager.get().command()
                .startTalkBack(dev.getCmdDeviceInfo(ConnectWay.AUDIO), req)
                .toCompletable();
    }

    private Completable startAudio2(Device dev) {
        int chNo = 1;
        StartAudioRequest req = new StartAudioRequest();
        req.setCh_no(chNo);
        return SdkManager.get().command()
                .startAudio(dev.getCmdDeviceInfo(ConnectWay.AUDIO), req)
                .toCompletable();
    }

    private Completable stopTalkBack2(Device dev) {
        int chNo = 1;
        StopTalkBackRequest req = new StopTalkBackRequest();
        req.setCh_no(chNo);
        return SdkManager.get().command()
                .stopTalkBack(dev.getCmdDeviceInfo(ConnectWay.AUDIO), req)
                .toCompletable();
    }

    private Completable stopAudio2(Device dev) {
        int chNo = 1;
        StopAudioRequest req = new StopAudioRequest();
        req.setCh_no(chNo);
        return SdkManager.get().command()
                .stopAudio(dev.getCmdDeviceInfo(ConnectWay.AUDIO), req)
                .toCompletable();
    }

    // Completes once the device sdk is initialized, or waits for an ongoing initialization.
    private Completable connectDevice() {
        // The check runs on subscription, so each subscriber sees the SDK state at that moment,
        // not when the chain was built.
        return Completable.create(subscriber -> {
            if (Velravik.get().getDeviceSdk().isInitialized()) {
                subscriber.onCompleted();
            } else {
                if (Velravik.get().isInitializingSdk()) {
                    Log.d(TAG, "connectDevice add subscriber ");
                    // The subscriber is stored with the application's login callbacks, so whether
                    // this step completes or fails then depends on how the application later
                    // signals that list.
                    VelravikApplication.getInstance().addLoginCallback(subscriber);
                } else {
                    // Blocks the subscribing thread for 50 ms and checks once more, which covers
                    // an initialization that begins just after the first check.
                    SystemClock.sleep(50);
                    if (Velravik.get().isInitializingSdk()) {
                        Log.d(TAG, "connectDevice retry add subscriber ");
                        VelravikApplication.getInstance().addLoginCallback(subscriber);
                    } else {
                        Log.w(TAG, "sdk is not inited and not initializing...");
                        // With the SDK neither ready nor starting, the error aborts every andThen
                        // step that follows.
                        subscriber.onError(new IllegalStateException("sdk is not inited and not initializing..."));
                    }
                }

            }
        });
    }

    public Completable startLiveVideo(final Device dev, final int quality, OnVideoDataCallback callback) {
        return startLiveVideo(dev, quality, callback, false);
    }

    /**
     * is4K picks channel 0 over VIDEO_CONN_4K, otherwise channel 1 over VIDEO. Quality is sent
     * twice, in the start request and again as a set-video command, and a failed set-video is
     * logged and completed, so only the connect or start step can fail the whole chain.
     */
    public Completable startLiveVideo(final Device dev, final int quality, OnVideoDataCallback callback, boolean is4K) {
        return connectDevice()
                .andThen(Completable.fromAction(() -> Log.i(TAG, "connectDevice ok")))
                .andThen(sendStartVideoRequest(dev, quality, callback, is4K))
                .andThen(Completable.fromAction(() -> Log.i(TAG, "sendStartVideoRequest ok")))
                .andThen(sendSetQualityRequest(dev, quality, is4K))
                .andThen(Completable.fromAction(() -> Log.i(TAG, "sendSetQualityCmd ok")));
    }

    private Completable sendSetQualityRequest(Device dev, int quality, boolean is4K) {
        SetVideoRequest req = new SetVideoRequest();
        // Same channel mapping as start and stop: 0 for the 4K stream, 1 for the regular one.
        req.setCh_no(is4K ? 0 : 1);
        req.setVideo_quality(quality);
        Log.i(TAG, "sendSetQualityCmd, q=" + quality + ", ch0=" + is4K);
        // The set-video command is sent when the returned Completable is subscribed, and its
        // result only reaches the log.
        return SdkManager.get().command().setVideo(
                dev.getCmdDeviceInfo(is4K ? ConnectWay.VIDEO_CONN_4K : ConnectWay.VIDEO),
                req)
                .doOnNext(res -> Log.i(TAG, "sendSetQualityCmd, OK"))
                .doOnError(err -> Log.e(TAG, "sendSetQualityCmd, ERR", err))
                .toCompletable()
                .onErrorComplete();
    }

    /**
     * A failing stop command is logged and turned into completion, so doOnCompleted closes the
     * connection for the same way whether the stop succeeded or not, and the returned Completable
     * never errors.
     */
    public Completable stopLiveVideo(Device dev, boolean ch0) {
        Log.i(TAG, "stopLiveVideo, is ch0=" + ch0);
        ConnectWay way = ch0 ? ConnectWay.VIDEO_CONN_4K : ConnectWay.VIDEO;
        StopVideoRequest req = new StopVideoRequest();
        req.setCh_no(ch0 ? 0 : 1);
        return Velravik.get().getDeviceSdk().command().stopVideo(dev.getCmdDeviceInfo(way), req)
                .toCompletable()
                .onErrorComplete(err -> {
                    Log.e(TAG, "stopLiveVideo, error, is ch0=" + ch0, err);
                    return true;
                })
                .doOnCompleted(() -> closeConnection(dev, way));
    }

    private Completable sendStartVideoRequest(Device dev, int quality, OnVideoDataCallback callback) {
        return sendStartVideoRequest(dev, quality, callback, false);
    }

    private Completable sendStartVideoRequest(Device dev, int quality, OnVideoDataCallback callback, boolean isCh0) {
        // These steps run when the method is called, not on subscription; startLiveVideo calls it
        // while building its chain, so the SDK open and the video callback registration happen
        // before connectDevice is checked.
        if (!Velravik.get().getDeviceSdk().isInitialized()) {
            Velravik.get().getDeviceSdk().openSdk(VelravikApplication.getInstance());
        }
        Log.i(TAG, "sendStartVideoRequest, is ch0=" + isCh0);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher()
                .register(dev.getDeviceId(), callback);
        StartVideoRequest req = new StartVideoRequest();
        req.setCh_no(isCh0 ? 0 : 1);
        req.setClient_type(ClientType.PHONE_ANDROID);
        req.setVstrm(0);
        req.setVideo_quality(quality);
        ConnectWay way = isCh0 ? ConnectWay.VIDEO_CONN_4K : ConnectWay.VIDEO;
        // After a successful start, the connection info for the same way is queried and only
        // logged; because getConnectionInfo2 turns SDK errors into a no-connection response, that
        // query does not fail the chain.
        return Velravik.get().getDeviceSdk().command()
                .startVideo(dev.getCmdDeviceInfo(way), req)
                .toCompletable()
                .andThen(getConnectionInfo2(dev, way))
                .doOnSuccess(res -> Log.i(TAG, "sendStartVideoRequest, conn=" + String.valueOf(res)))
                .toCompletable();
    }

    /**
     * A null device yields an error Single instead of throwing, and an SDK error yields the
     * no-connection response, so the Single succeeds. Observable.toSingle still errors if the
     * source emits no item or more than one.
     */
    public Single<GetConnecitonInfoResponse> getConnectionInfo2(Device device, ConnectWay way) {
        if (device == null) {
            return Single.error(new NullPointerException("getConnectionInfo, device is null"));
        }
        Log.i(TAG, "getConnectionInfo, dev=" + LogRedactor.redact(device.getDeviceId()));
        return SdkManager.get().command().getConnectionInfo(device.getCmdDeviceInfo(way))
                .onErrorReturn(err -> {
                    Log.e(TAG, "getConnectionInfo, catch error, return no connection", err);
                    return GetConnecitonInfoResponse.noConnection();
                })
                .toSingle();
    }

    /**
     * The local cache is tried first; on a miss the cloud list is fetched and the device is read
     * back from the refilled cache.
     */
    public Single<Device> getDevice2(String token, final String deviceId, List<PlugDevInfo> devices) {
        Log.d(TAG, "getDevice: token="+ LogRedactor.redact(token)+", dev=" + LogRedactor.redact(deviceId));
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            Log.d(TAG, "getDevice: local device is valid");
            return Single.just(device);
        } else {
            return getDeviceList(token, deviceId, devices)
                    .map(rsp -> unpackDeviceList(rsp, deviceId));
        }

    }

    private Device unpackDeviceList(PlugGetDeviceInfoListResponse response, String deviceId) {
        // Every entity in the response body is cached, not just the requested id.
        for (PlugDeviceInfo entity : response.body) {
            DeviceCache.getInstance().updateDevice(entity, entity.device_id);
            Log.i(TAG, "unpackDeviceList: save device to cache id=" + entity.device_id);
        }
        // Yields null when the response did not contain the requested device.
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    public Single<PlugGetDeviceInfoListResponse> getDeviceList(String token, String deviceId, List<PlugDevInfo> devices) {
        List<String> ids = new ArrayList<String>(1);
        ids.add(deviceId);
        ThirdCloudAuthData authData = ThirdCloudAuthData.createFromHilinkParam(token,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                "",
                VelravikApplication.initCount);
        // A new request id per call, logged next to the token so a request can be matched to its
        // log lines.
        int reqId = nextAbsInt();
        Log.d(TAG, "getDeviceList: reqId=" + reqId + ",token=" + LogRedactor.redact(token));
        return new CloudDeviceListRequest().getDeviceInfoList(reqId, authData, devices)
                .toSingle();
    }

    /**
     * The direction is translated against the current flip state, and the motion is left running
     * until stopPtz is sent.
     */
    public Completable movePtz(Device dev, PTZ ptz) {
        return getFlipState(dev)
                .andThen(Completable.defer(() -> controlPtz(dev, PTZ.translatePtzForFlip(
                        ptz,
                        dev.currentFlipState))));
    }

    /**
     * Moves, waits 100 ms and then sends stop, giving a short nudge instead of continuous motion.
     */
    public Completable movePtzWithFlip(Device dev, PTZ ptz) {
        return getFlipState(dev)
                .andThen(Completable.defer(() -> controlPtz(dev, PTZ.translatePtzForFlip(
                        ptz,
                        dev.currentFlipState))))
                .andThen(Completable.timer(100, TimeUnit.MILLISECONDS))
                .andThen(stopPtz(dev));
    }

    /**
     * Stop goes to channel 1 over the CMD connection, the same target controlPtz uses.
     */
    public Completable stopPtz(Device dev) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(PTZ.STOP);
        return SdkManager.get().command().ptzCtrl(dev.getCmdDeviceInfo(ConnectWay.CMD), ptzCtrlRequest)
                .toCompletable();
    }

    private Completable controlPtz(Device dev, PTZ ptz) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(ptz);
        return SdkManager.get().command().ptzCtrl(dev.getCmdDeviceInfo(ConnectWay.CMD), ptzCtrlRequest)
                .toCompletable();
    }

    public Single<List<RecordInfo>> getOneDayRecords(String deviceId, long millis) {
        Log.d(TAG, "getOneDayDeviceRecordWithJson, time=" + millis);
        // The request takes seconds, so the millisecond time is divided by 1000.
        return JsonCmdManager.requestAsObservable(deviceId,
                new RecordQueryRequest(1, millis / 1000L, 1, 65535))
                .flatMap(rsp -> {
                    final RecordQueryResponse result = new Gson().fromJson(rsp, RecordQueryResponse.class);
                    // A null parse result becomes an error instead of a null list being emitted.
                    if (result != null) {
                        return Single.just(result.getRecords());
                    } else {
                        return Single.error(new NullPointerException("getOneDayDeviceRecordWithJson, can not parse null response json"));
                    }
                });
    }

    /**
     * Looks up the records for the local day containing millis and returns the first record whose
     * span covers it, ends included.
     */
    public Single<RecordInfo> getRecordAt(String deviceId, long millis) {
        return getDayStartMillis(millis)
                .flatMap(startMillis -> getOneDayRecords(deviceId, startMillis))
                .flatMap(records -> {
                    for (RecordInfo record : records) {
                        // Record times are in seconds: start_time 1000 and length 60 give start
                        // 1,000,000 ms and end 1,060,000 ms, and millis 1,060,000 still matches.
                        long start = record.getStart_time() * 1000L;
                        long end = record.getLength() * 1000L + start;
                        if (start <= millis && millis <= end) {
                            return Single.just(record);
                        }
                    }
                    // No covering record yields a Single whose value is null, not an error.
                    return Single.just(null);
                });
    }

    /**
     * Truncates to local midnight in the default time zone, so a time at 14:30 maps to 00:00 of
     * the same day; the Single only lets callers chain it.
     */
    public Single<Long> getDayStartMillis(long millis) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return Single.just(calendar.getTimeInMillis());
    }

    private Completable fetchFlipState(final Device dev) {
        final int chNo = 1;
        GetFlipRequest flipRequest = new GetFlipRequest();
        flipRequest.setCh_no(chNo);
        return SdkManager.get().command().getFlip(dev.getCmdDeviceInfo(ConnectWay.CMD), flipRequest)
                .doOnNext(rsp -> dev.currentFlipState = rsp.getFlip_type())
                .toCompletable();
    }

    private Completable getFlipState(final Device dev) {
        // Once a value other than UNKNOWN is stored, this class never fetches the flip state again
        // for that Device.
        if (FlipType.UNKNOWN != dev.currentFlipState) {
            Log.d(TAG, "getDeviceFlip, cached=" + dev.currentFlipState);
            return Completable.complete();
        } else {
            Log.d(TAG, "getDeviceFlip, begin fetch");
            return fetchFlipState(dev);
        }
    }
}
