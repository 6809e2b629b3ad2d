/*
 * Reads Android system properties by reflection on the SystemProperties class, and reads the app's
 * version code from PackageManager; the EMUI version lookup builds on the property reader.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;

import java.lang.reflect.Method;

public class SystemPropertyUtil {

    private static final String TAG = "PropertyUtil";

    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    private static final String EMPTY = "";

    @Nullable
    public static String getSystemProperty(Context context,String key, String defaultValue) {
        // Any failure, including a missing class or method, leaves defaultValue as the result. A
        // null defaultValue makes the String copy throw inside the try, so null comes back without
        // a lookup.
        String value = defaultValue;
        try {
            Class<?> clz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            value = (String)get.invoke(clz, new String(key), new String(defaultValue));
        } catch (Exception e) {
        }
        return value;
    }

    public static String getEmuiVersion(Context context) {
        String version = getSystemProperty(context, EMUI_VERSION_KEY, EMPTY);

        // An unset property returns the empty default, so devices without the EMUI property get
        // null rather than empty text.
        if (!TextUtils.isEmpty(version)) {
            return version;
        }

        return null;
    }

    public static long getAppVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From P on, the long code includes the major version bits; earlier releases only have
            // the int field. A failed lookup leaves 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {
            Log.e(TAG,"getAppVersionCode exception = " + e.getMessage());
        }
        Log.d(TAG,"getAppVersionCode version = " + versionCode);
        return versionCode;
    }
}
