package com.garviza.foundation.logger;

import java.io.File;

/**
 * The app's logger: lines go to android.util.Log when logcat is enabled and to the log files
 * that {@link LoggerManager} sets up (which the feedback upload sends). {@link #save} always
 * writes to the file, whatever the level.
 */
public final class Log {

    private Log() {
    }

    public static void v(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.VERBOSE, tag, msg, null, false);
    }

    public static void d(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.DEBUG, tag, msg, null, false);
    }

    public static void d(String tag, String msg, Throwable tr) {
        LoggerManager.log(LoggerManager.Level.DEBUG, tag, msg, tr, false);
    }

    public static void i(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.INFO, tag, msg, null, false);
    }

    public static void i(String tag, String msg, Throwable tr) {
        LoggerManager.log(LoggerManager.Level.INFO, tag, msg, tr, false);
    }

    public static void w(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.WARN, tag, msg, null, false);
    }

    public static void w(String tag, String msg, Throwable tr) {
        LoggerManager.log(LoggerManager.Level.WARN, tag, msg, tr, false);
    }

    public static void e(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.ERROR, tag, msg, null, false);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LoggerManager.log(LoggerManager.Level.ERROR, tag, msg, tr, false);
    }

    /** Writes the line to the log file whatever the level. */
    public static void save(String tag, String msg) {
        LoggerManager.log(LoggerManager.Level.INFO, tag, msg, null, true);
    }

    /** A debug line that is written only while the debug tracer is on. */
    public static void dTrace(String tag, String msg) {
        if (LoggerManager.isDebugTracerEnabled()) {
            LoggerManager.log(LoggerManager.Level.DEBUG, tag, msg, null, false);
        }
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    /** The folder that holds the log files. */
    public static File getRootDir() {
        return LoggerManager.getRootDir();
    }

    /** The file the logger writes to now. */
    public static File getCurrentLogFile() {
        return LoggerManager.getCurrentLogFile();
    }

    /** Writes out the buffered lines. */
    public static void flush() {
        LoggerManager.flush();
    }
}
