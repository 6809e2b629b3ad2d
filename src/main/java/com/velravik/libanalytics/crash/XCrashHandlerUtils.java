/*
 * Records uncaught exceptions as crash log files and then hands each one on to the default handler
 * that was set before. init must run first: it stores the identifier, installs this singleton as
 * the default handler, resolves a Log folder under the app's external files directory and caches a
 * device summary. uncaughtException reports the crash through PeckerReporter, writes the summary,
 * thread and stack trace to a timestamped file in that folder, then chains. reportSavedCrashStack
 * works on a new background thread, flushing PeckerReporter's cached events and deleting at most
 * two saved crash files.
 */
package com.velravik.libanalytics.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executors;

public class XCrashHandlerUtils implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "XCrashHandlerUtils";
    /**
     * Caps how many saved files one reportSavedCrashes pass handles.
     */
    private static final int SINGLE_REPORT_LIMIT = 2;

    /**
     * Volatile because reportSavedCrashStack can be called from any thread; once true, later calls
     * only log and return.
     */
    private volatile boolean haveReported = false;
    private String tombstonePath;
    private String identifier;
    private StringBuffer basicInfoBuffer;

    private static XCrashHandlerUtils INSTANCE = new XCrashHandlerUtils();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private XCrashHandlerUtils() {
    }

    private void cacheBasicInfo(Context context) {
        // Built once in init; if the package lookup fails, the buffer keeps only the identifier
        // line, and dumpPhoneInfo still prints that.
        basicInfoBuffer = new StringBuffer();

        try {
            basicInfoBuffer.append("Plugin Identifier: ")
                    .append(identifier).append('\n');

            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            basicInfoBuffer.append("App Version: ")
                    .append(pi.versionName).append('(').append(pi.versionCode).append(')')
                    .append('\n');

            basicInfoBuffer.append("OS Version: ")
                    .append(Build.VERSION.RELEASE).append("(API").append(Build.VERSION.SDK_INT)
                    .append(')').append('\n');
            basicInfoBuffer.append("Vendor: ")
                    .append(Build.MANUFACTURER).append('\n');
            basicInfoBuffer.append("Model: ").append(Build.MODEL).append('\n');
            basicInfoBuffer.append("CPU ABI: ");
            // SUPPORTED_ABIS exists from API 21; older systems report the single CPU_ABI.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                basicInfoBuffer.append(Arrays.toString(Build.SUPPORTED_ABIS)).append('\n');
            } else {
                basicInfoBuffer.append(Build.CPU_ABI).append('\n');
            }

            basicInfoBuffer.trimToSize();

        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
    }

    private void dumpExceptionToSDCard(Thread thread, Throwable e) {
        try {
            // Names look like garviza_plugin_crash_<millis>.log. If that file already exists,
            // createNewFile returns false and nothing is written.
            String filePath = tombstonePath + File.separatorChar
                    + "garviza_plugin_crash_" + System.currentTimeMillis() + ".log";

            File file = new File(filePath);
            // The mkdirs result is not checked: if the folder is still missing, createNewFile
            // throws and the catch below swallows it.
            file.getParentFile().mkdirs();
            if (file.createNewFile()) {
                // Any exception while writing is swallowed, so the crash being handled still
                // reaches the previous handler.
                FileWriter fileWriter = new FileWriter(file, true);
                PrintWriter printWriter = new PrintWriter(fileWriter);

                dumpPhoneInfo(thread, printWriter);
                printWriter.println();
                e.printStackTrace(printWriter);

                printWriter.close();

                fileWriter.close();
            }

        } catch (Exception ignored) {
        }
    }

    private void dumpPhoneInfo(Thread thread, PrintWriter pw) {
        if (basicInfoBuffer != null) {
            pw.println(basicInfoBuffer.toString());
        }
        pw.println("Thread: " + thread.getName() + "(" + thread.getId() + ")");
    }

    public static XCrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    private void reportSavedCrashes() {
        File dir = new File(tombstonePath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches the files written by dumpExceptionToSDCard, except any whose name ends
                // with _local.
                return name.startsWith("garviza_plugin_crash_") && !name.endsWith("_local");
            }
        });

        if (files == null) {
            return;
        }

        // Example: seven matching files give size 2, so files[0] and files[1] are deleted;
        // listFiles promises no order, so which two is not fixed.
        int size = Math.min(files.length, SINGLE_REPORT_LIMIT);
        android.util.Log.d(TAG, "reportSavedCrashes, size=" + size);
        if (size <= 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            files[i].delete();
        }
    }

    public void init(Context context, String id) {
        android.util.Log.i(TAG, "init, identifier=" + id);

        identifier = id;
        // The previous handler is saved before this one replaces it, so uncaughtException can pass
        // the crash on.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        // getExternalFilesDir can return null when shared storage is unavailable; requireNonNull
        // then throws a NullPointerException.
        tombstonePath = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath()
                + File.separator + "Log";

        // Runs after identifier is set, so the summary's first line carries it.
        cacheBasicInfo(context);
    }

    public void reportSavedCrashStack() {
        if (haveReported) {
            android.util.Log.i(TAG, "reportSavedCrashStack, wait for next init");
            return;
        }

        haveReported = true;
        android.util.Log.i(TAG, "report saved crashes");
        // The work runs off the calling thread; an error in either step is only logged, and
        // reportSavedCrashes is skipped if reportCachedEvents throws.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                com.garviza.foundation.event.PeckerReporter.reportCachedEvents();
                reportSavedCrashes();
            } catch (Exception e) {
                android.util.Log.d(TAG, "error reportSavedCrashes", e);
            }
        });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        com.garviza.foundation.logger.Log.i(TAG, "handle uncaught exception", e);

        // Reporting failures are logged and swallowed so the previous handler below, if any, always runs.
        try {
            com.garviza.foundation.event.PeckerReporter.reportCrash(e);
            dumpExceptionToSDCard(t, e);
        } catch (Exception ex) {
            android.util.Log.i(TAG, "handle uncaught exception failed e=" + ex.getMessage());
        }

        // With no previous handler the thread just ends, as it would with none installed.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
