package com.zendanor.video.util;

import android.app.Activity;

/**
 * Whether a screen of the plugin is open.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    public static boolean isActivityAlive(Class<? extends Activity> cls) {
        return ActivityRecordUtil.isAlive(cls);
    }
}
