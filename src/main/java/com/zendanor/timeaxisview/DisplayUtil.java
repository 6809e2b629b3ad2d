package com.zendanor.timeaxisview;

import android.content.Context;

/**
 * dp to pixels for views placed next to the time axis.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }
}
