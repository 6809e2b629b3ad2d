package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.garviza.foundation.logger.Log;

/**
 * Application facts: the label, and whether the system lets the screen rotate.
 */
public class AppUtil {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** True when the system's auto-rotate switch is on; tag names the caller in the log. */
    public static boolean isRotationSwitchOpen(Context context, String tag) {
        int on = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Log.d("AppUtil", tag + ", rotation switch=" + on);
        return on == 1;
    }
}
