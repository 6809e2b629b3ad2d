/*
 * Keeps a static application Context and a flag, both set by init; getAppContext returns null
 * until init has run.
 */
package com.garviza.libcore;

import android.content.Context;

public class ContextHolder {

    private static Context appContext;
    private static boolean enabled;

    public static void init(Context context, boolean enableTraceEvent) {
        appContext = context;
        enabled = enableTraceEvent;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
