package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.utils.LogUtil;

import media.video.player.core.render.VideoRenderer;
import rx.Observable;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

/**
 * Retry rule of a device command: up to maxRetries more tries, delayMillis apart. With
 * whileLive set, a retry is made only while the device is still watched as playing live, and
 * never once the renderer has been marked as failed to connect. The last error is passed on.
 */
class RetryCommandPolicy implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final String deviceId;
    private final int maxRetries;
    private final long delayMillis;
    private final boolean whileLive;
    private final VideoRenderer renderer;
    private int retries;

    RetryCommandPolicy(String deviceId, int maxRetries, long delayMillis, boolean whileLive, VideoRenderer renderer) {
        this.deviceId = deviceId;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.whileLive = whileLive;
        this.renderer = renderer;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable error) {
                if (!shouldRetry()) {
                    return Observable.error(error);
                }
                retries++;
                Log.d("RetryCommandPolicy", "retry " + retries + ", e=" + LogUtil.codeOf(error));
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
        });
    }

    boolean shouldRetry() {
        if (retries >= maxRetries) {
            return false;
        }
        if (renderer != null && renderer.isConnectFailed()) {
            return false;
        }
        return !whileLive || StateMonitor.getInstance().isPlayingLiveVideo(deviceId, 1);
    }
}
