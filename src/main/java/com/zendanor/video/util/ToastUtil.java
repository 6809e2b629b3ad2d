/*
 * Shows a toast of a text or a string resource from any thread, with every public method ending in
 * one private text method. A resource id is first turned into its text with the given context. The
 * text path then drops null input, picks the application context, and shows the toast at once on
 * the main thread or posts the same work to the main looper's handler from any other thread. Every
 * public method shows a short toast except showLongToast.
 */
package com.zendanor.video.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short or long toasts from a string resource or a text, from any thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so a posted toast runs on the UI thread whatever thread posted it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    private static void toast(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        // The toast is made with the application context when there is one, so it does not hold
        // the passed context, such as an activity, while it waits or shows.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast is shown directly; from any other thread it is posted,
        // since a Toast needs a looper thread to be shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }

    /**
     * A null context makes nothing happen; getString resolves the id with the caller's context and
     * throws for an unknown id.
     */
    private static void toast(Context context, int resId, int duration) {
        if (context != null) {
            toast(context, context.getString(resId), duration);
        }
    }

    public static void show(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showTip(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }
}
