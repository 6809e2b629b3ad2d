/*
 * Estimates frames per second from a sliding window of strictly increasing timestamps, which it
 * treats as milliseconds by dividing 1000 by the mean gap. addTimestamp keeps at most
 * sampleCapacity entries, dropping the oldest, and ignores any value not greater than the last
 * one. getFps recomputes the value on every call. It returns DEFAULT_FPS when there are fewer than
 * two samples, when the mean gap is zero, or when the estimate is 40 or more or 5 or less.
 */
package com.velravik.video.controller;

import java.util.LinkedList;

public class FrameRateCalculator {

    public static final int DEFAULT_FPS = 15;
    private LinkedList<Long> timestamps;
    private int sampleCapacity;
    private int currentFps = -1;
    private int initialFps = -1;

    public FrameRateCalculator(int initialfps, int sampleCapacity, int maxFps) {
        this.sampleCapacity = sampleCapacity;
        timestamps = new LinkedList<>();
        initialFps = initialfps;
    }

    private synchronized int computeFps() {
        if (timestamps != null && timestamps.size() > 1) {
            int sum = 0;
            long lastTime = 0;
            for (Long time : timestamps) {
                // A lastTime of 0 marks the first sample, which starts the first gap but adds
                // nothing to the sum.
                if (lastTime == 0) {
                    lastTime = time;
                } else {
                    sum += time - lastTime;
                    lastTime = time;
                }
            }
            // The sum of gaps is divided by the number of gaps, one fewer than the samples.
            // Example: five samples 66 ms apart give sum 264, avg 264/4 = 66, fps 1000/66 = 15.
            int avg = sum / (timestamps.size() - 1);
            if (avg != 0) {
                int fps = 1000 / avg;
                // Example: gaps of 20 ms give 50 fps, which falls back to 15; gaps of 250 ms give
                // 4, which also falls back to 15.
                if (fps >= 40) {
                    return DEFAULT_FPS;
                } else if (fps <= 5) {
                    return DEFAULT_FPS;
                } else {
                    return fps;
                }
            }
        }
        return DEFAULT_FPS;
    }

    public synchronized void addTimestamp(long timestamp) {
        if (timestamps != null && canAddTimestamp(timestamp)) {
            if (timestamps.size() < sampleCapacity) {
                timestamps.add(timestamp);
            } else {
                if (timestamps.size() > 0) {
                    timestamps.removeFirst();
                }
                timestamps.addLast(timestamp);
            }
        }
    }

    public int getInitialFps() {
        return initialFps;
    }

    public int getFps() {
        currentFps = computeFps();
        return currentFps;
    }

    private synchronized boolean canAddTimestamp(long timestamp) {
        if (timestamps != null) {
            if (timestamps.size() == 0) {
                return true;
            } else {
                // Equal or older timestamps are rejected, so the list stays strictly increasing
                // and every gap is positive.
                return timestamps.getLast() < timestamp;
            }
        }
        return false;
    }

    public synchronized void reset() {
        if (timestamps != null) {
            timestamps.clear();
        }
        currentFps = -1;
        initialFps = -1;
        // With a capacity of -1, later additions take the else branch, so the window holds just
        // the newest sample and getFps returns DEFAULT_FPS.
        sampleCapacity = -1;
    }
}
