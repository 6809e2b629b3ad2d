/*
 * On confirm, a landscape fragment is only turned back to portrait and nothing else happens;
 * otherwise it stops talk, or recording when not talking, then marks the user logged out and
 * clears the app cache. The isConfirm argument is not read.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.util.AppCacheUtil;

class LogoutConfirmListener implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    LogoutConfirmListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(boolean isConfirm) {
        if (fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        if (fragment.video_player.isTalking()) {
            fragment.video_player.setTalking(false);
        } else if (fragment.video_player.isRecording()) {
            fragment.video_player.toggleRecord();
        }

        UserCache.getCache().getUser().setLogin(false);
        AppCacheUtil.clearCache();
    }
}
