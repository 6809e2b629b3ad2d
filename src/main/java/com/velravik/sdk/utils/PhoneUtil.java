package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * Facts about this phone that the platform's requests carry.
 */
public class PhoneUtil {

    /** Whether the user agreed to the user agreement in this process. */
    public static boolean isAgreeUserAgreement;

    /** An id for this app install, made once and kept in the SDK's preferences. */
    public static String getAppDid() {
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
        String did = prefs.getString("app_did", null);
        if (did == null) {
            did = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_did", did).apply();
        }
        return did;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTerminalDeviceType() {
        return "phone";
    }
}
