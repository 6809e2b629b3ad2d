/*
 * Converts dp to pixels by the display density, rounding half up; dip2px is only an alias.
 * Example: 10 dp at density 2.75 gives 27.5 + 0.5, cut to 28.
 */
package com.fenravio.libijkplayer.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
