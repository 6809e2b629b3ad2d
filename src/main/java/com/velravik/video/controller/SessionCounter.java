/*
 * Keeps one shared count per key, starting at 1, created on first request and held in a static map
 * that never removes entries. AudioDataDispatcher drops SD-card audio while its device's count is
 * above 1.
 */
package com.velravik.video.controller;

import java.util.concurrent.ConcurrentHashMap;

public class SessionCounter {

    private static final String TAG = "o";

    private volatile int count = 1;

    private static ConcurrentHashMap<String,SessionCounter> counterMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so concurrent first requests for a key get the same instance.
     */
    public static synchronized SessionCounter getInstance(String key) {
        if (!counterMap.containsKey(key)) {
            SessionCounter counter = new SessionCounter();
            counterMap.put(key, counter);
        }
        return counterMap.get(key);
    }

    private SessionCounter() {
    }

    public int getCount() {
        return count;
    }

    public synchronized void setCount(int count) {
        this.count = count;
    }
}
