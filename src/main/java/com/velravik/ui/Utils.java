/*
 * Screen width, dp conversion and a Chinese-language check for the UI.
 */
package com.velravik.ui;

import android.content.Context;

import java.util.Locale;

/**
 * Small screen and locale helpers.
 */
public class Utils {

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return com.velravik.player.DensityUtil.dpToPx(context, dp);
    }

    public static boolean isChinese() {
        // Compares the default locale's language with "zh", so every Chinese region matches, for
        // example zh-CN and zh-TW.
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
