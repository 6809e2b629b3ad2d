/*
 * Throttles calls to SdkManager.tryToUpdateConnInfo. detect goes ahead only when at least delta
 * milliseconds have passed since the last accepted call. It then saves the new time in shared
 * preferences, so the limit also holds after the process restarts. The update is scheduled after a
 * delay on an IO thread. The class is a lazily created singleton.
 */
package com.velravik.sdk.device.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.device.SdkManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class P2pDetectHelper {
    private static final String KEY_DETECT_TIME = "detect_time";
    private static final String PREF_NAME = "p2p_detect_time";
    private static volatile P2pDetectHelper instance;

    private P2pDetectHelper() {
    }

    /**
     * Returns 0 when there is no context or no saved time, so elapsed then equals the current
     * epoch time and the check passes for any ordinary delta.
     */
    private long getLastDetectTime() {
        Context mContext = SdkManager.get().getContext();
        if (mContext != null) {
            return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(KEY_DETECT_TIME, 0);
        }
        return 0;
    }

    public static P2pDetectHelper getInstance() {
        // Double-checked locking; the volatile field lets other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (P2pDetectHelper.class) {
                if (instance == null) {
                    instance = new P2pDetectHelper();
                }
            }
        }
        return instance;
    }

    public void detect(long delayMillis, final long delta) {
        long detectTime = System.currentTimeMillis();
        // Example: with delta 60000, a call 45000 ms after the last accepted one returns at once,
        // while a call 61000 ms after it goes ahead.
        long elapsed = detectTime - getLastDetectTime();
        if (elapsed < delta) {
            return;
        }
        // The time is saved when the update is scheduled, not after it runs, so a pending or
        // failed update still counts toward the limit.
        saveDetectTime(detectTime);

        // The delayed call runs on Schedulers.io(). Both callbacks are empty, so errors from
        // tryToUpdateConnInfo are ignored.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SdkManager.get().tryToUpdateConnInfo();
            }
        }).delaySubscription(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * commit writes on the calling thread before returning; without a context nothing is saved,
     * and since the read also gives 0, detect is never throttled.
     */
    private void saveDetectTime(long detectTime) {
        Context mContext = SdkManager.get().getContext();
        if (mContext != null) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong(KEY_DETECT_TIME, detectTime);
            editor.commit();
        }
    }

}
