package com.velravik.sdk.utils;

import android.util.Log;

/**
 * The SDK's log helper: d/i/e/s write to the Android log under the given tag, joining the parts
 * of a message; fuzzy masks an id and codeOf names the error code of a throwable for a log line.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "Velravik";

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    /** Lines that are always kept, whatever the log level. */
    public static void s(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    /** Keeps the first and last three characters of an id, the rest is masked. */
    public static String fuzzy(String id) {
        if (id == null || id.length() <= 6) {
            return "***";
        }
        return id.substring(0, 3) + "***" + id.substring(id.length() - 3);
    }

    /** The code of a platform or command error, else the throwable's class and message. */
    public static String codeOf(Throwable t) {
        if (t == null) {
            return "null";
        }
        if (t instanceof com.velravik.sdk.throwable.PlatformApiError) {
            return "code=" + ((com.velravik.sdk.throwable.PlatformApiError) t).getPlatformErrorCode();
        }
        return t.getClass().getSimpleName() + ": " + t.getMessage();
    }

    private static String join(Object[] msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (o instanceof Throwable) {
                sb.append('\n').append(Log.getStackTraceString((Throwable) o));
            } else {
                sb.append(o);
            }
        }
        return sb.toString();
    }
}
