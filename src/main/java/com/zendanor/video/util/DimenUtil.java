package com.zendanor.video.util;

import com.zendanor.video.base.context.BaseApplication;

/**
 * dp to pixels with the application's display density.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(BaseApplication.appContext, dp);
    }
}
