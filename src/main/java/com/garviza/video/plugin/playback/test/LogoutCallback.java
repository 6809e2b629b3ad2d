/*
 * Runs when the logout step completes. The fragment's orientation decides the outcome: in
 * landscape it only switches the screen to portrait, and otherwise it clears the user's login flag
 * and the app cache.
 */
package com.garviza.video.plugin.playback.test;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.util.AppCacheUtil;

class LogoutCallback implements CompletionListener {

    final IJKPlayerFragment fragment;

    LogoutCallback(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The fragment's context must be an Activity here; any other context fails this cast
            // with ClassCastException.
            Activity activity = (Activity) fragment.getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Returning here means the user stays logged in, so logout takes effect only when this
            // callback runs outside landscape.
            return;
        }

        UserCache.getCache().getUser().setLogin(false);
        AppCacheUtil.clearCache();
    }
}
