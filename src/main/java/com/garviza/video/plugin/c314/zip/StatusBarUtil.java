package com.garviza.video.plugin.c314.zip;

import android.content.res.Resources;

/**
 * Height of the system status bar, read from the platform's own dimension.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
