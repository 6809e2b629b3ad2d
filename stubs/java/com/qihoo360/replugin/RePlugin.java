// Stand-in for RePlugin's plug-in side entry (replugin-plugin-lib is not served). The plug-in and
// its host run here in one process as one app, so both the plug-in context and the host context
// are that app's Application, or null while none is running.
package com.qihoo360.replugin;

import android.content.Context;

public final class RePlugin {
    private RePlugin() {
    }

    public static Context getPluginContext() {
        return currentApplication();
    }

    public static Context getHostContext() {
        return currentApplication();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
