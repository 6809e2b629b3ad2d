/*
 * Decides whether a device's stream quality is LOW or NORMAL from how many frames arrive each
 * second. onFrame counts frames only while the controller is active. start subscribes a timer that
 * first fires after 3 s and then every second on the Android main thread; each tick activates
 * counting, calls evaluateLevel and resets the count. evaluateLevel changes the level only when
 * the latest window of per-tick counts all lie past a threshold. stop cancels the timer and stops
 * counting.
 */
package com.velravik.video.controller;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class StreamQualityController {
    String deviceId;
    int frameCount;
    StreamQualityController.QualityLevel level;
    private boolean active;
    StreamQualityController.QualityListener listener;
    private int lowWindow;
    private int lowThreshold;
    private int highWindow;
    private int highThreshold;
    /**
     * Per-tick frame counts, oldest first, trimmed to the larger of the two windows.
     */
    private LinkedList<Integer> history;
    private Subscription subscription;
    private long lastValue;

    public StreamQualityController(String deviceId) {
        level = StreamQualityController.QualityLevel.NORMAL;
        lastValue = 0L;
        subscription = null;
        active = false;
        listener = null;
        history = new LinkedList();
        frameCount = 0;
        this.deviceId = deviceId;
    }

    public void setLowThreshold(int lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setHighWindow(int highWindow) {
        this.highWindow = highWindow;
    }

    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }

    boolean isActive() {
        return this.active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    private void trimHistory() {
        // Keeping max(lowWindow, highWindow) entries gives both checks enough ticks; with both
        // windows at 3, only the last three counts remain.
        int windowSize = Math.max(this.lowWindow, this.highWindow);

        if (this.history != null) {
            while (this.history.size() > windowSize) {
                this.history.poll();
            }
        }
    }

    synchronized QualityLevel evaluateLevel() {
        boolean forWindow;

        if (history != null) {
            // The current count is added before trimming, so it is the newest entry the window
            // checks below.
            history.offer(frameCount);
        }

        // 保持历史记录大小
        trimHistory();

        // 判断是否需要降级到低质量模式
        if (frameCount <= lowThreshold) {

            forWindow = false; // 检查该变量来决定是否降级

            // While the history is shorter than the window, no downgrade happens, however low the
            // count.
            if (history.size() >= lowWindow) {

                // 连续 lowWindow 个点的帧率在低质量阈值以下才会降级
                forWindow = true;
                // Walks back over the newest lowWindow entries. Example with window 3 and
                // threshold 20: counts 18, 12, 19 lower NORMAL to LOW, while 18, 25, 19 do not,
                // because 25 breaks the run.
                for (int i = history.size() - 1; i > history.size() - 1 - lowWindow; i--) {
                    if (history.get(i) > lowThreshold) {
                        forWindow = false;
                        break;
                    }
                }
            }

            // 决定是否降级
            if (forWindow && level == QualityLevel.NORMAL) {
                return QualityLevel.LOW;
            }

        } else if (frameCount >= highThreshold) {

            // Example with window 3 and threshold 30: counts 30, 32, 31 raise LOW back to NORMAL.
            // A count between the thresholds, 21 to 29 with RawDataProcessor's values, leaves the
            // level unchanged.
            forWindow = false; // 检查该变量来决定是否升级

            if (history.size() >= highWindow) {

                // 连续 highWindow 个点的帧率在正常质量阈值以上才会升级
                forWindow = true;
                for (int i = history.size() - 1; i > history.size() - 1 - highWindow; i--) {
                    if (history.get(i) < highThreshold) {
                        forWindow = false;
                        break;
                    }
                }
            }

            // 决定是否升级
            if (forWindow && level == QualityLevel.LOW) {
                return QualityLevel.NORMAL;
            }
        }

        return level;

    }

    public void setLowWindow(int lowWindow) {
        this.lowWindow = lowWindow;
    }

    public void setListener(StreamQualityController.QualityListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The guard keeps repeated start calls from stacking a second timer.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = Observable.interval(3000L, 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new QualityTickAction(this), new ErrorIgnoreAction(this));
        }
    }

    public void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Clearing active stops onFrame counting until the first tick after the next start.
        subscription = null;
        setActive(false);
    }

    public synchronized void onFrame(String deviceId) {
        if (isActive()) {
            frameCount++;
        }
    }

    public interface QualityListener {
        void onQualityChanged(String deviceId, StreamQualityController.QualityLevel quality);
    }

    public enum QualityLevel {
        LOW,
        NORMAL;
    }
}
