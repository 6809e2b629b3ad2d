package com.zendanor.video.util;

import android.app.Activity;

import com.garviza.libcore.base.BaseCoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plugin's open activities, so the plugin can close all of its screens at once (leave
 * the plugin) or dismiss their loading views.
 */
public class AppCacheUtil {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private AppCacheUtil() {
    }

    public static synchronized void onActivityCreated(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void onActivityDestroyed(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Finishes every open activity of the plugin.
     */
    public static void finishAll() {
        List<Activity> activities;
        synchronized (AppCacheUtil.class) {
            activities = new ArrayList<>(ACTIVITIES);
            ACTIVITIES.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void clear() {
        finishAll();
    }

    public static void clearCache() {
        finishAll();
    }

    public static void clearAll() {
        finishAll();
    }

    public static void exitApp() {
        finishAll();
    }

    /**
     * Ends the loading view of every open activity.
     */
    public static void dismissLoading() {
        List<Activity> activities;
        synchronized (AppCacheUtil.class) {
            activities = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : activities) {
            if (activity instanceof BaseCoreActivity) {
                ((BaseCoreActivity) activity).cancelLoading();
            }
        }
    }
}
