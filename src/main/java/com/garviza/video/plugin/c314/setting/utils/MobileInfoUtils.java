package com.garviza.video.plugin.c314.setting.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants a permission that was denied for good.
 */
public class MobileInfoUtils {

    /**
     * The app-details settings page of the running package. A null activity does nothing.
     */
    public static void jumpSettingPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
