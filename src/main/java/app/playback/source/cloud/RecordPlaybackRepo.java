/*
 * Plays back a device's recording through the SDK command channel and forwards its video and audio
 * frames to the receiver, each tagged with the milliseconds played so far. prepareRawData stores
 * the device, start time and length limit and checks that a record exists; startData then sends
 * the play command, registers the frame callbacks and resumes the watchdog. The video callback
 * adds up timestamp gaps into playedMillis, closes playback once the limit is passed, and re-arms
 * FrameTimeoutHandler. When frames stop or the connection changes, the handler stops playback and
 * restarts it from the played position.
 */
package app.playback.source.cloud;

import app.devicerepo.DeviceRepo;
import app.playback.source.RawDataSource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.Completable;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

public class RecordPlaybackRepo extends RawDataSource {
    private static final String TAG = "DevRecRawDataRepo";
    /**
     * Watchdog on the main looper: each frame replaces the pending timeout with a new 6 s one, and
     * if a timeout fires while not paused, the repo restarts playback. The weak reference lets the
     * repo be collected while delayed messages are still queued.
     */
    private static class FrameTimeoutHandler extends Handler {
        public static final int FRAME_TIMEOUT_MS = 6000;
        public static final int SHORT_DELAY_MS = 2000;
        public static final int MSG_FRAME = 1;
        public static final int MSG_TIMEOUT = 2;
        private final WeakReference<RecordPlaybackRepo> repoRef;
        /**
         * Volatile because the Completable actions that call pause and resume may run on Rx io
         * threads, while handleMessage reads it on the main thread.
         */
        private volatile boolean paused = false;
        FrameTimeoutHandler(RecordPlaybackRepo repo) {
            super(Looper.getMainLooper());
            repoRef = new WeakReference<>(repo);
        }
        /**
         * Posts a message instead of re-arming directly, so all timeout bookkeeping happens on the
         * main thread.
         */
        public void onFrameReceived() {
            sendEmptyMessage(MSG_FRAME);
        }
        public void pauseTimeout() {
            Log.d(TAG, "pauseTimeoutTimer");
            removeMessages(MSG_TIMEOUT);
            paused = true;
        }
        public void resumeTimeout() {
            Log.d(TAG, "resumeTimeoutTimer");
            // Only clears the pending timeout; the timer starts again with the next frame, so no
            // timeout fires until a frame arrives.
            removeMessages(MSG_TIMEOUT);
            paused = false;
        }
        /**
         * Replaces any pending timeout with a 2 s one; a frame arriving within that time cancels
         * it and re-arms the normal 6 s timeout.
         */
        public void sendShortTimeout() {
            Log.d(TAG, "sendTimeoutShortDelay");
            removeMessages(MSG_TIMEOUT);
            sendEmptyMessageDelayed(MSG_TIMEOUT, SHORT_DELAY_MS);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_FRAME: {
                    // Example: frames at 0 s and 1 s leave a single timeout due at 7 s, because
                    // each frame removes the previous one.
                    removeMessages(MSG_TIMEOUT);
                    if (!paused) {
                        sendEmptyMessageDelayed(MSG_TIMEOUT, FRAME_TIMEOUT_MS);
                    }
                    break;
                }
                case MSG_TIMEOUT: {
                    Log.i(TAG, "handleMessage, timeout after=" + FRAME_TIMEOUT_MS);
                    removeMessages(MSG_TIMEOUT);
                    final RecordPlaybackRepo deviceEventRepo = repoRef.get();
                    if (deviceEventRepo == null) {
                        return;
                    }
                    if (!paused) {
                        Log.w(TAG, "handleMessage, notify repo timeout");
                        // Stops and restarts playback from the current played position.
                        deviceEventRepo.recoverFromConnectionChange();
                    }
                    break;
                }
                default: {
                    Log.e(TAG, "FrameTimeoutHandler, unknown msg=" + msg.what);
                }
            }
        }
    }
    /**
     * Absolute start of playback in milliseconds; play requests send it in whole seconds.
     */
    private long beginTime = 0;
    @Nullable
    private String deviceId;
    private Device device;
    private final DeviceRepo recordInfoService;
    /**
     * A value of zero or below disables the length check in the video callback.
     */
    private long durationLimit = -1;
    private long playedMillis = 0;
    /**
     * Long.MIN_VALUE marks that the next frame is the first one after a start, seek or resume, so
     * it adds no time.
     */
    private long lastTimestamp = Long.MIN_VALUE;
    /**
     * Remembered so that resumeData can reapply it after a restart.
     */
    private int speedRate = 1;
    private final FrameTimeoutHandler timeoutHandler = new FrameTimeoutHandler(this);

    private final OnVideoDataCallback videoCallback = (connId, deviceId, msgType, avData) -> {
        // Frames for other device ids are ignored.
        if (!TextUtils.equals(deviceId, this.deviceId)) {
            return;
        }

        // Example: frames stamped 5000, 5040, 5080 add 0, 40 and 40, giving playedMillis 80; a
        // stamp that goes backwards adds 0 because of Math.max.
        final long currentTimeStamp = avData.getTime_stamp();
        if (lastTimestamp == Long.MIN_VALUE) {
            // 1. first recorded frame, first frame is not counted
            lastTimestamp = currentTimeStamp;
        }
        // 2. add the which time passed
        playedMillis += Math.max(0, currentTimeStamp - lastTimestamp);
        lastTimestamp = currentTimeStamp;
        // 3. check length reach limit
        if (durationLimit > 0 && playedMillis > durationLimit) {
            Log.i(TAG, "videoDataCallback, finish self, played=" + playedMillis + ", expect=" + durationLimit);
            // The check is strictly greater than the limit, and the frame that crosses it is
            // neither delivered nor counted by the watchdog.
            close();
            return;
        }

        // The watchdog is re-armed only for frames that are delivered.
        timeoutHandler.onFrameReceived();
        try {
            receiver.onVideoData(this, avData, playedMillis);
        } catch (Exception e) {
            // Receiver failures are reported on the main thread as errors instead of propagating
            // into the SDK callback.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> receiver.onError(RecordPlaybackRepo.this, DataException.wrap("error calling onReceiveVideoData", e)));
        }
    };

    private final OnAudioDataCallback audioCallback = (connId, deviceId, msgType, avData) -> {
        try {
            // Audio never advances playedMillis; it carries the position computed from the latest
            // video frame.
            receiver.onAudioData(this, avData, playedMillis);
        } catch (Exception e) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> receiver.onError(RecordPlaybackRepo.this, DataException.wrap("error calling onReceiveAudioData", e)));
        }
    };

    private final OnConnectionStatusCallback connectionCallback = (connID, status) -> {
        // 1. wait for 2s
        // 2. no request, notify repo has error
        timeoutHandler.sendShortTimeout();
        return -1;
    };

    public RecordPlaybackRepo(@NonNull DataReceiver receiver) {
        super(receiver);
        // Used only by prepareRawData to check for a record at the start time.
        recordInfoService = VelravikApplication.getInstance().getScreenComponents().getInstance(DeviceRepo.class);
    }

    /**
     * Fails until prepareRawData has stored a device id.
     */
    private Completable registerAvCallbacks() {
        if (TextUtils.isEmpty(deviceId)) {
            return Completable.error(new NullPointerException("registerAvCallback, device id is null"));
        }

        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, videoCallback);
        SdkManager.get().cbDispatcher().audioDispatcher().register(deviceId, audioCallback);
        SdkManager.get().cbDispatcher().connectionDispatcher().register(deviceId, connectionCallback);
        return Completable.complete();
    }

    /**
     * pauseData stops the device and pauses the watchdog, then resumeData plays from the played
     * position and restores the speed. A failure in either step is passed to the receiver as an
     * error.
     */
    private void recoverFromConnectionChange() {
        Log.i(TAG, "tryRecoverFromConnectionChange");
        // 1. stop the device play
        // 2. start the device play
        pauseData().andThen(resumeData())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    Log.i(TAG, "tryRecoverFromConnectionChange success");
                }, e -> {
                    Log.e(TAG, "tryRecoverFromConnectionChange failed", e);
                    receiver.onError(RecordPlaybackRepo.this, DataException.wrap("tryRecoverFromConnectionChange failed", e));
                });
    }

    private Completable unregisterAvCallbacks() {
        if (TextUtils.isEmpty(deviceId)) {
            return Completable.error(new NullPointerException("unregisterAvCallback, device id is null"));
        }

        SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, videoCallback);
        SdkManager.get().cbDispatcher().audioDispatcher().unregister(deviceId, audioCallback);
        // The connection callback is removed by device id alone.
        SdkManager.get().cbDispatcher().connectionDispatcher().unregister(deviceId);
        return Completable.complete();
    }

    @Override
    public void close() {
        // Does nothing before prepareRawData has set a device.
        if (device == null) {
            return;
        }
        // Paused first so that the stopped stream does not fire a timeout and restart playback.
        timeoutHandler.pauseTimeout();
        StopPlayRecordRequest playRecordRequest = new StopPlayRecordRequest();
        SdkManager.get().command().stopPlayRecord(device.getCmdDeviceInfo(ConnectWay.VIDEO), playRecordRequest)
                .toCompletable().onErrorComplete() // should try to close even failed to stop play record
                .andThen(SdkManager.get().command().closeConn(device.getCmdDeviceInfo(ConnectWay.VIDEO)).toCompletable().onErrorComplete())
                .andThen(unregisterAvCallbacks())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Log.e(TAG, "close success"), e -> Log.e(TAG, "close error", e));
    }

    @Override
    public Completable pauseData() {
        if (device == null) {
            return Completable.error(new NullPointerException("error pausing data, device is null"));
        }

        StopPlayRecordRequest playRecordRequest = new StopPlayRecordRequest();
        // The watchdog pauses only after the stop command succeeds.
        return SdkManager.get().command().stopPlayRecord(device.getCmdDeviceInfo(ConnectWay.VIDEO), playRecordRequest)
                .toCompletable().andThen(Completable.fromAction(timeoutHandler::pauseTimeout));
    }

    @Override
    public Completable prepareRawData(String deviceId, long beginTimeMills, long endTimeMills, long durationLimit) {
        // Fails with InvalidParameterException when the device cache has no entry for the id.
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Completable.error(new InvalidParameterException("the given device id have no correspond device"));
        }
        // Resets all playback state, so a repo can be prepared again for a new range.
        this.beginTime = beginTimeMills;
        this.deviceId = deviceId;
        this.device = device;
        this.speedRate = 1;
        this.durationLimit = durationLimit;
        this.playedMillis = 0;
        this.lastTimestamp = Long.MIN_VALUE;
        // Completes only when the record lookup returns a non-null record; otherwise it fails with
        // NoRecordException.
        return recordInfoService.getRecordAt(deviceId, beginTimeMills).flatMapCompletable(recordInfo -> {
            if (recordInfo != null) {
                return Completable.complete();
            }
            return Completable.error(new NoRecordException("no record at time"));
        });
    }

    @Override
    public Completable resumeData() {
        if (device == null) {
            return Completable.error(new NullPointerException("error resuming data, device is null"));
        }

        // Example: beginTime 600000 with playedMillis 12345 gives 613345, which is sent as 613 s
        // after truncation.
        long newTime = beginTime + playedMillis + 1000;
        Log.i(TAG, "resumeData, new time=" + newTime + ", begin=" + beginTime + ", elapsed=" + playedMillis);
        final PlayRecordRequest request =  new PlayRecordRequest();
        request.setCh_no(1);
        request.setHas_model(false);
        request.setHas_rate(false);
        request.setTime_stamp(newTime / 1000);

        // Reset so that the gap across the pause is not counted as played time.
        lastTimestamp = Long.MIN_VALUE;
        // Plays, then reapplies the stored speed, then lets frames arm the watchdog again.
        return SdkManager.get().command().playRecord(device.getCmdDeviceInfo(ConnectWay.VIDEO), request)
                .toCompletable().andThen(setDataSpeedRate(speedRate))
                .andThen(Completable.fromAction(timeoutHandler::resumeTimeout));
    }

    @Override
    public Completable seekToRelativeMillis(long timestamp) {
        if (device == null) {
            return Completable.error(new NullPointerException("error seek data, device is null"));
        }

        long newTime = beginTime + timestamp + 1000;
        // Sets the position directly; unlike resumeData, it does not reapply the speed or touch
        // the watchdog.
        playedMillis = timestamp;
        Log.i(TAG, "resumeData, new time=" + newTime + ", begin=" + beginTime + ", elapsed=" + timestamp);
        final PlayRecordRequest request =  new PlayRecordRequest();
        request.setCh_no(1);
        request.setHas_model(false);
        request.setHas_rate(false);
        request.setTime_stamp(newTime / 1000);

        lastTimestamp = Long.MIN_VALUE;
        return SdkManager.get().command().playRecord(device.getCmdDeviceInfo(ConnectWay.VIDEO), request)
                .toCompletable();
    }

    @Override
    public int[] supportedSpeedRates() {
        // Listed fastest first.
        return new int[]{4, 2, 1};
    }

    @Override
    public Completable setDataSpeedRate(int speedRate) {
        if (device == null) {
            return Completable.error(new NullPointerException("error setDataSpeedRate, device is null"));
        }

        Log.i(TAG, "setDataSpeedRate, speedRate=" + speedRate);
        // Stored before the command is sent, so a later resume reapplies this rate even if this
        // command fails.
        this.speedRate = speedRate;
        final SetPlayRecordSpeedRequest request = new SetPlayRecordSpeedRequest();
        request.setCh_no(1);
        // Maps 2 to 3 and 4 to 4; 1 and any other value fall to the default of 2.
        switch (speedRate) {
            default: {
                request.setRec_rate(2);
                break;
            }
            case 2: {
                request.setRec_rate(3);
                break;
            }
            case 4: {
                request.setRec_rate(4);
                break;
            }
        }
        return SdkManager.get().command().setPlayRecordSpeed(device.getCmdDeviceInfo(ConnectWay.VIDEO), request)
                .toCompletable();
    }

    @Override
    public Completable startData() {
        // first set fix time length
        AndroidSchedulers.mainThread().createWorker().schedule(() -> receiver.onPlayableLengthChanged(this, durationLimit));

        final PlayRecordRequest request =  new PlayRecordRequest();
        request.setCh_no(1);
        request.setHas_model(false);
        request.setHas_rate(false);
        // Starts at beginTime in whole seconds, for example 600999 ms becomes 600.
        request.setTime_stamp(beginTime / 1000);
        // Callbacks are registered only after the play command succeeds; the watchdog is then
        // unpaused but stays idle until the first frame.
        return SdkManager.get().command().playRecord(device.getCmdDeviceInfo(ConnectWay.VIDEO), request).toCompletable()
                .andThen(registerAvCallbacks()).andThen(Completable.fromAction(timeoutHandler::resumeTimeout));
    }
}
