/*
 * Holds one SD-card record playback session in a singleton. start stores the device, the channel
 * and the time window in milliseconds, and stop or forceStop clears them. When the main-thread
 * handler gets a message, it stops record playback on the device. Whether the stop succeeds or
 * fails, it then asks for playback again from one second after lastPlayTime. Separate start and
 * disconnect times let getSdCardPlayingTime report how long the card was playing. A failed play
 * request marks the session as not started.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SdRepairHelper {
    public static final String TAG = SdRepairHelper.class.getSimpleName();
    private static volatile SdRepairHelper instance;
    private String devId = null;
    /**
     * For the numeric session fields, -1 means no session; a null devId means the same.
     */
    private int channel = -1;
    private long startTime = -1;
    private long endTime = -1;
    private long lastPlayTime = -1;

    /**
     * resetRepairState clears these together with lastPlayTime before each resumed play request.
     */
    private long repairOffset = -1;
    private long lastSeekTime = -1;
    private boolean seeking = false;

    private boolean started = false;
    private CmdDeviceInfo deviceInfo = null;

    /**
     * Any message, whatever its what value, triggers a stop-and-resume on the main thread; stop
     * and forceStop remove only pending messages whose what is 1.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            stopRecordAndResume();
            return false;
        }
    });

    /**
     * Both stay 0 until set; getSdCardPlayingTime subtracts the start time from the disconnect
     * time.
     */
    private long sdStartPlayingTime = 0;
    private long sdDisconnectPlayingTime = 0;

    private SdRepairHelper() {
    }

    public static SdRepairHelper getInstance() {
        if (instance == null) {
            synchronized (SdRepairHelper.class) {
                if (instance == null) {
                    instance = new SdRepairHelper();
                }
            }
        }
        return instance;
    }

    public void forceStop() {
        Log.e(TAG, "force stop");
        resetState();
        handler.removeMessages(1);
        started = false;
    }

    public long getSdCardPlayingTime() {
        // Example: start 1000 and disconnect 4500 give 3500. If the disconnect time was never set
        // and is still 0, the difference is negative and 0 is returned.
        long ret = sdDisconnectPlayingTime - sdStartPlayingTime;
        if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    public boolean isStarted(String devId) {
        // The argument is the receiver, so after a reset the stored null id gives false, while a
        // null argument throws NullPointerException.
        if (devId.equals(this.devId)) {
            return started;
        }
        return false;
    }

    public void resetSdCardPlayTime() {
        sdStartPlayingTime = 0;
        sdDisconnectPlayingTime = 0;
    }

    public void setSdCardDisConnectPlayingTime(long sdCardPlayingTime) {
        sdDisconnectPlayingTime = sdCardPlayingTime;

    }

    public void setSdCardStartPlayingTime(long sdStartPlayingTime) {
        this.sdStartPlayingTime = sdStartPlayingTime;
    }

    /**
     * start and end arrive in seconds and are stored times 1000, so 1600 becomes 1600000. A
     * running session is overwritten without being stopped, and the repair state is not cleared.
     */
    public void start(String devId, int channel, long start, long end, CmdDeviceInfo cmdDeviceInfo) {
        this.devId = devId;
        this.channel = channel;
        this.startTime = start * 1000;
        this.endTime = end * 1000;
        this.deviceInfo = cmdDeviceInfo;
        started = true;
        Log.e(TAG, "start channel = " + channel);
    }

    public void stop(String devId, int channel) {
        // Only the session's own device and channel can end it; calls for any other pair are
        // ignored.
        if (devId.equals(this.devId) && channel == this.channel) {
            Log.e(TAG, "stop channel = " + channel);
            resetState();
            handler.removeMessages(1);
            started = false;
        }
    }

    /**
     * Leaves started, seeking and lastSeekTime unchanged; both callers clear started themselves.
     */
    private void resetState() {
        devId = null;
        channel = -1;
        startTime = -1;
        endTime = -1;
        lastPlayTime = -1;
        repairOffset = 1;
        deviceInfo = null;
    }

    private void resetRepairState() {
        repairOffset = -1;
        lastSeekTime = -1;
        seeking = false;
        lastPlayTime = -1;
    }

    public void handleData(String deviceId, long timestamp) {
    }

    /**
     * Uses the current session's channel and deviceInfo, so it relies on start having been called;
     * both callbacks run on the main thread.
     */
    private void stopRecordAndResume() {
        StopPlayRecordRequest stopPlayRecordRequest = new StopPlayRecordRequest();
        stopPlayRecordRequest.setCh_no(channel);
        SdkManager.get().command().stopPlayRecord(deviceInfo, stopPlayRecordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse baseCmdResponse) {
                                   // After record stop, start to record again
                                   startTime = lastPlayTime + 1000;
                                   // Must run after startTime is computed, because it sets
                                   // lastPlayTime back to -1. Example: lastPlayTime 1600000 gives
                                   // startTime 1601000 ms, which is sent as 1601 seconds.
                                   resetRepairState();
                                   requestPlayRecord(startTime / 1000);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The error path resumes the same way as the success path, so a
                                   // failed stop still leads to a new play request.
                                   startTime = lastPlayTime + 1000;
                                   resetRepairState();
                                   requestPlayRecord(startTime / 1000);
                               }
                           }

                );
    }

    /**
     * This parameter is in seconds and shadows the millisecond field. Model and rate are marked
     * absent. The response is ignored, and an error is logged and marks the session as not started.
     */
    private void requestPlayRecord(long startTime) {
        PlayRecordRequest playRecordRequest = new PlayRecordRequest();
        playRecordRequest.setCh_no(channel);
        playRecordRequest.setTime_stamp(startTime);

        playRecordRequest.setHas_model(false);
        playRecordRequest.setModel(0);
        playRecordRequest.setHas_rate(false);
        playRecordRequest.setRate(0);
        SdkManager.get().command().playRecord(deviceInfo, playRecordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse baseCmdResponse) {
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Log.e(TAG, "play record failed: " + throwable);
                                   started = false;
                               }
                           }

                );
    }

}
