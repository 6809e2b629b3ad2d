/*
 * Reads two manifest meta-data keys through one private lookup that returns null instead of
 * throwing.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's values from the application's manifest meta-data.
 */
public class MetaDataUtil {

    public static String getClientId(Context context) {
        return get(context, "VELRAVIK_CLIENT_ID");
    }

    public static String getCoreCode(Context context) {
        return get(context, "VELRAVIK_CORE_CODE");
    }

    private static String get(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data bundle and a missing key both give null here.
            Object value = metaData == null ? null : metaData.get(key);
            // Values that are not strings are turned into text, so an integer meta-data value 42
            // comes back as "42".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is reported as null too.
            return null;
        }
    }
}
