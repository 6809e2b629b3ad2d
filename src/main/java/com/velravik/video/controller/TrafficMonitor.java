/*
 * Keeps one TrafficMonitorHelper per name, all built on the application context; startMonitor
 * creates one for a new name and starts its once-a-second report, and stopMonitor takes it out of
 * the map and stops it. Each method holds the instance lock, so the map sees one call at a time.
 */
package com.velravik.video.controller;

import com.velravik.sdk.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One TrafficMonitorHelper a stream name, for the screens that monitor by name only.
 */
public class TrafficMonitor {

    private static final TrafficMonitor INSTANCE = new TrafficMonitor();

    private final Map<String, TrafficMonitorHelper> helpers = new HashMap<>();

    public static TrafficMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized TrafficMonitorHelper startMonitor(String name, TrafficMonitorHelper.TrafficListener listener) {
        TrafficMonitorHelper helper = helpers.get(name);
        if (helper == null) {
            helper = new TrafficMonitorHelper(ContextUtil.get().getContext(), name);
            helpers.put(name, helper);
        }
        // A second start under the same name reuses the helper, replaces its listener and counts
        // its bytes from zero again.
        helper.startMonitor(name, listener);
        return helper;
    }

    public synchronized void stopMonitor(String name) {
        TrafficMonitorHelper helper = helpers.remove(name);
        if (helper != null) {
            helper.stopMonitor(name);
        }
    }

    public synchronized TrafficMonitorHelper get(String name) {
        return helpers.get(name);
    }
}
