package com.velravik.sdk.platform.cache;

import android.content.Context;

/**
 * The host account id kept for a third-party login; dropTable forgets it.
 */
public class HuaweiIdEntity {

    private static final String PREFS = "velravik_host_id";

    public void dropTable(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
