package com.velravik.video.controller;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * Counts the bytes a stream receives and, once a second, tells its listener the rate as text
 * ("12.5KB/S") and in frames a second (one addTrafficStat call a frame).
 */
public class TrafficMonitorHelper {

    /**
     * Hears a stream's rate: device id, rate text and frames a second. The screens implement it
     * under several method names; each name hands on to the next, so the one a screen overrides
     * is called.
     */
    public interface TrafficListener {
        default void onTrafficUpdate(String deviceId, String trafficText, int rate) {
            onTrafficChanged(deviceId, trafficText, rate);
        }

        default void onTrafficChanged(String deviceId, String trafficText, int rate) {
            onTrafficStatistics(deviceId, trafficText, rate);
        }

        default void onTrafficStatistics(String deviceId, String trafficText, int rate) {
            onTraffic(deviceId, trafficText, rate);
        }

        default void onTraffic(String deviceId, String trafficText, int rate) {
            onNetInfo(deviceId, trafficText, rate);
        }

        default void onNetInfo(String deviceId, String trafficText, int rate) {
        }
    }

    public interface OnNetInfoListener extends TrafficListener {
    }

    public interface TrafficReport extends TrafficListener {
    }

    public interface Report extends TrafficReport {
    }

    final Context context;
    String deviceId;
    TrafficListener listener;
    /**
     * The last rate computed, in frames a second.
     */
    int tag;
    private int frames;
    private final TrafficStat stat;
    private long lastClean = System.currentTimeMillis();
    private Subscription ticker;

    public TrafficMonitorHelper(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        this.stat = TrafficStat.create(deviceId);
    }

    public static TrafficMonitorHelper newTrafficMonitorHelper(Context context, String deviceId) {
        return new TrafficMonitorHelper(context, deviceId);
    }

    /**
     * Starts the once-a-second report to listener, replacing a running one.
     */
    public synchronized void startMonitor(String deviceId, TrafficListener listener) {
        if (deviceId != null && !deviceId.isEmpty()) {
            this.deviceId = deviceId;
        }
        this.listener = listener;
        stopTicker();
        cleanTrafficStat();
        // Reported on the main thread: listeners show the rate in their views.
        ticker = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrafficTickAction(this), new TrafficErrorAction(this));
    }

    public synchronized void stopMonitor(String deviceId) {
        stopTicker();
        listener = null;
        cleanTrafficStat();
    }

    private void stopTicker() {
        if (ticker != null) {
            ticker.unsubscribe();
            ticker = null;
        }
    }

    public synchronized void addTrafficStat(long timestamp, long bytes) {
        stat.addBytes(timestamp, bytes);
        frames++;
    }

    public synchronized void cleanTrafficStat() {
        stat.reset();
        frames = 0;
        lastClean = System.currentTimeMillis();
    }

    /**
     * The rate since the last clean, per unit, as text; also stores the frames a second in tag.
     */
    public synchronized String getPrettyTrafficStat(TrafficStat.StatUnit unit) {
        long elapsed = Math.max(1L, System.currentTimeMillis() - lastClean);
        double perUnit = stat.getTotalBytes() * (double) unit.value() / elapsed;
        tag = Math.round(frames * 1000f / elapsed);
        String suffix = unit == TrafficStat.StatUnit.SECOND ? "/S" : "";
        if (perUnit < 1024) {
            return (long) perUnit + "B" + suffix;
        } else if (perUnit < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", perUnit / 1024) + suffix;
        }
        return String.format(Locale.US, "%.1fMB", perUnit / 1024 / 1024) + suffix;
    }
}
