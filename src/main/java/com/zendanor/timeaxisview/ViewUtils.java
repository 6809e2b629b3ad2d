/*
 * Converts dp to pixels and formats seconds of the day as zero-padded hours, minutes and seconds.
 * Conversion adds 0.5 before truncating, so it rounds to the nearest pixel. The Context-free
 * dpToPx uses the density cached by init, which stays 1 until init runs.
 */
package com.zendanor.timeaxisview;

import android.content.Context;

import java.util.Locale;

/**
 * Time text and dp sizes for the time axis.
 */
public class ViewUtils {
    private static float density = 1f;

    private ViewUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Seconds of the day as "HH:mm:ss".
     */
    public static String formatTime(int seconds) {
        // For 3725 this gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so "01:02:05";
        // hours are not wrapped, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
