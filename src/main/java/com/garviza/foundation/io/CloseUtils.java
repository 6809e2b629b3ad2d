/*
 * Closes any Closeable, does nothing for null, and reports an IOException as a logcat warning
 * instead of throwing it.
 */
package com.garviza.foundation.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a resource and ignores the failure.
 */
public class CloseUtils {

    protected CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            android.util.Log.w("CloseUtils", "closeQuietly, " + e.getMessage());
        }
    }
}
