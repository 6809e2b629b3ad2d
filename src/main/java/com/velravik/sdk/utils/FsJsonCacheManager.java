package com.velravik.sdk.utils;

import android.content.Context;

/**
 * Keeps the last HTTP-DNS answer, to be used when no host answers.
 */
public class FsJsonCacheManager {

    private static final String PREFS = "velravik_dns_cache";
    private static final String KEY = "dns_result";

    private final Context context;

    public FsJsonCacheManager(Context context) {
        this.context = context;
    }

    public void put(String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json).apply();
    }

    /** The kept answer, or null. */
    public Object getResult() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }
}
