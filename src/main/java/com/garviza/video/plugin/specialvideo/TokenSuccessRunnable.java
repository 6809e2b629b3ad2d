/*
 * Runs once a plugin token has been obtained. It logs and reports the time since the activity's
 * stepStartTime, resets that timestamp, stores the token on the activity and writes a relogin
 * marker for this app version. It then fetches the camera list or asks the AI protocol presenter
 * for the protocol state, and finally updates terms state in standalone mode.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.storage.PreferenceStore;

class TokenSuccessRunnable implements Runnable {

    private final SpecialVideoActivity activity;
    private final String token;

    TokenSuccessRunnable(SpecialVideoActivity specialVideoActivity, String token) {
        this.activity = specialVideoActivity;
        this.token = token;
    }

    @Override
    public void run() {
        Log.e("SpecialVideoActivity", "获取Token成功：" + (System.currentTimeMillis() - activity.stepStartTime) + ",getUser=" + UserCache.getCache().getUser());
        // Reset here so the next step's elapsed time is measured from this point.
        activity.stepStartTime = System.currentTimeMillis();
        PeckerReporter.reportFormatted("%s_getVelravikToken_success", "SpecialVideoActivity");
        // Only an IpcVideoFragment2, and only while terms are not shown, is asked to request its
        // token. This happens before pluginToken is assigned below.
        if (activity.currentFragment instanceof IpcVideoFragment2) {
            if (!activity.termsShown) {
                ((IpcVideoFragment2) activity.currentFragment).requestToken();
            }
        }

        activity.pluginToken = token;
        // The key includes the version name, so each app version keeps its own marker with value
        // 1.
        PreferenceStore.getInstance(activity).putInt2("UPDATE_RELOGIN" + VelravikApplication.getInstance().getVersionName2(), 1);

        Log.e("SpecialVideoActivity", "MainLiveVideoActivity:  initAccount end getVelravikToken time = " + System.currentTimeMillis());
        Log.e("SpecialVideoActivity", "MainLiveVideoActivity:  initAccount before getAIprotocolState time = " + System.currentTimeMillis());
        // An AGREE_AI_SERVICE value of 1 skips the protocol query and fetches cameras only when
        // isHuaweiFlavor() holds. The default 0, or any other value, queries the protocol state.
        if (PreferenceStore.getInstance(activity).getPackageInt("AGREE_AI_SERVICE", 0) ==
                1) {
            if (VelravikApplication.isHuaweiFlavor()) {
                activity.fetchCameraList();
            }
        } else {
            activity.aiProtocolPresenter.getAIprotocolState();
        }
        // Terms state is set to true with the stored version only when the presenter, device uuid
        // and term version are all non-null and standaloneMode is on.
        if (activity.termsPresenter != null && activity.deviceUuid != null && activity.termVersion != null) {
            if (activity.standaloneMode) {
                activity.termsPresenter.modifyTermsState(activity.deviceUuid, true, activity.termVersion);
            }
        }
    }
}
