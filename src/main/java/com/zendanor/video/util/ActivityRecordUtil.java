package com.zendanor.video.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the living activities of each class, so code outside an activity can ask whether a
 * screen is open.
 */
public class ActivityRecordUtil {
    private static final Map<Class<?>, Integer> ALIVE = new HashMap<>();

    private ActivityRecordUtil() {
    }

    public static synchronized void recordCreate(Activity activity, Class<?> cls) {
        Integer count = ALIVE.get(cls);
        ALIVE.put(cls, count == null ? 1 : count + 1);
    }

    public static synchronized void recordDestroy(Activity activity) {
        Integer count = ALIVE.get(activity.getClass());
        if (count == null || count <= 1) {
            ALIVE.remove(activity.getClass());
        } else {
            ALIVE.put(activity.getClass(), count - 1);
        }
    }

    public static synchronized boolean isAlive(Class<?> cls) {
        return ALIVE.containsKey(cls);
    }
}
