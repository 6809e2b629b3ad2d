package com.velravik.cloud.util;

import com.garviza.foundation.logger.Log;

/**
 * Logs of the cloud pages, kept in the log file.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.save(tag, message);
    }
}
