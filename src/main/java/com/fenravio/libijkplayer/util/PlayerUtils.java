/*
 * Static helpers for the player screen: formatting playback positions as clock strings, checking
 * Wi-Fi and running services, converting dp to pixels, and finding the Activity behind a Context.
 * setOrientation, getWindow2 and clearWindowFlags reach the Activity through asActivity, which
 * only casts, or through unwrapActivity, which also walks ContextWrapper base contexts. They then
 * act on that Activity's requested orientation or window. No state is kept between calls.
 */
package com.fenravio.libijkplayer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import com.garviza.foundation.logger.Log;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class PlayerUtils {
    /**
     * Key to store current player progress.
     *
     */
    public static final String PROGRESS_KEY = "PROGRESS";

    /**
     * 转换成时分秒格式
     *
     * @param timeMs milliseconds
     * @return 00:00:00
     */
    public static String formatTime(long timeMs) {
        // Zero, negative values, and any value of a full day (86,400,000 ms) or more all give
        // "00:00", so hours never exceeds 23 below.
        if(timeMs <= 0l || timeMs >= 24l*3600*1000) return "00:00";
        // Works in whole seconds and drops the remainder. For example, 3,725,999 ms gives 3725 s,
        // that is 1 h, 2 min, 5 s, shown as "1:02:05"; 125,000 ms gives "02:05" with no hour
        // field.
        long totalSeconds = timeMs/ 1000;
        int seconds = (int) ( totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        // Digits follow the default locale, so a locale with its own digit characters changes the
        // output.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        String res;
        if (hours > 0) {
            res = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            res = mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        Log.w("IJKPlayerFragment", "stringForTime timeMs="+timeMs+",res="+res);
        return res;
    }

    /**
     * 转换成时分秒格式
     *
     * @param timeMs milliseconds
     * @return 00:00:00
     */
    public static String formatTimeDebug(long timeMs) {
        // Same bounds and arithmetic as formatTime; only the log message differs.
        if(timeMs <= 0l || timeMs >= 24l*3600*1000) return "00:00";
        long totalSeconds = timeMs/ 1000;
        int seconds = (int) ( totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        String res;
        if (hours > 0) {
            res = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            res = mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        Log.w("IJKPlayerFragment", "stringForTime 222222222 timeMs="+timeMs+",res="+res);
        return res;
    }

    public static boolean isWifiConnected(Context context) {
        // Looks only at the active network. No active network gives false, and any other type,
        // such as mobile or Ethernet, also gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null) {
            return false;
        } else {
            return networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * Get activity from context object, unwrapping context wrappers
     *
     * @param context the context
     * @return object of Activity or null if none is found
     */
    public  static Activity unwrapActivity(Context context) {
        // Recurses through getBaseContext until it meets an Activity, a null base, or a context
        // that is not a wrapper. For example, a ContextThemeWrapper around an Activity yields that
        // Activity, while an Application context yields null.
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Get activity from context object
     *
     * @param context the context
     * @return object of Activity or null if it is not Activity
     */
    public  static Activity asActivity(Context context) {
        // Unlike unwrapActivity, this never looks inside wrappers, so a wrapped Activity gives
        // null here.
        if (context == null) { return null; }
        else if (context instanceof Activity) { return (Activity) context; }
        else {return null;}

    }

    public static void setOrientation ( Context context , int orientation ) {
        // The direct cast is tried first; if the context is not itself an Activity, the unwrapped
        // one is used, and if neither is found nothing happens.
        if ( asActivity ( context ) != null ) {
            asActivity ( context ).setRequestedOrientation ( orientation );
        } else if ( unwrapActivity ( context ) != null ) {
            unwrapActivity ( context ).setRequestedOrientation ( orientation );
        }
    }

    public static int dp2px ( Context context, float dp ) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 4 dp at
        // density 2.75 gives 11.0 + 0.5, truncated to 11, and 5 dp gives 13.75 + 0.5 = 14.25,
        // truncated to 14.
        return (int)(dp * scale + 0.5F);
    }

    public static boolean isServiceRunning(Context context,String serviceClassName){
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to Integer.MAX_VALUE entries, then compares each service's full class name
        // with serviceClassName and returns on the first match. serviceClassName must be non-null,
        // since equals is called on it.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (serviceClassName.equals(runningServiceInfo.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    public static Window getWindow2 ( Context context ) {
        // Prefers the context itself when it is an Activity, and otherwise uses its unwrapped
        // Activity.
        if ( asActivity ( context ) != null ) {
            return asActivity ( context ).getWindow ();
        } else {
            return unwrapActivity ( context ).getWindow () ;
        }
    }

    public static void clearWindowFlags ( Context context , int flag ) {
        try {
            // Always unwraps. If no Activity is found or clearing fails, the exception is caught
            // and its stack trace printed, so the call returns normally with no flags changed.
            unwrapActivity(context).getWindow ().clearFlags ( flag );
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
    }

}
