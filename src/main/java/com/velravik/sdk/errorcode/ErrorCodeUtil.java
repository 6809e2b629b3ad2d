package com.velravik.sdk.errorcode;

import android.content.Context;

/**
 * Describes a device or platform error code by the app's string named
 * device_error_&lt;code&gt; or platform_error_&lt;code&gt;.
 */
public class ErrorCodeUtil {

    /** The device error's description, or null when the app has none. */
    public static String getDeviceErrorCodeDescription(Context context, int code) {
        return find(context, "device_error_" + code);
    }

    /** The platform error's description, or the code itself when the app has none. */
    public static String getPlatformErrorCodeDescription(Context context, int code) {
        String description = find(context, "platform_error_" + code);
        return description != null ? description : String.valueOf(code);
    }

    private static String find(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
