package com.velravik.sdk.database.xutils.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams without throwing.
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that fails to close
            }
        }
    }
}
