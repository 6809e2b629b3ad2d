package com.zendanor.video.player.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which devices' live video was suspended once it started, on products that suspend
 * live view; reset clears all of them before live play starts again.
 */
public class SuspendManager {
    private static final Map<String, SuspendManager> MANAGERS = new HashMap<>();
    private boolean suspended;

    public static synchronized SuspendManager forDevice(String deviceId) {
        SuspendManager manager = MANAGERS.get(deviceId);
        if (manager == null) {
            manager = new SuspendManager();
            MANAGERS.put(deviceId, manager);
        }
        return manager;
    }

    public static synchronized void reset() {
        MANAGERS.clear();
    }

    public void suspend() {
        suspended = true;
    }

    public boolean isSuspended() {
        return suspended;
    }
}
