/*
 * Applies a device status to SpecialVideoFragment1's player and controls. Status 0 dismisses the
 * sleep layout and then either starts live video or, on mobile data, pauses and shows the mobile
 * play control. Any other status pauses and shows the offline layout. Both non-playing paths
 * disable the control buttons.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.zendanor.video.util.FileUtils;

class ShowStatusRunnable2 implements Runnable {
    final SpecialVideoFragment1 fragment;
    final int status;

    ShowStatusRunnable2(SpecialVideoFragment1 specialVideoFragment, int status) {
        this.fragment = specialVideoFragment;
        this.status = status;
    }

    @Override
    public void run() {
        Log.i("SpecialVideoFragment1", "showStatus deviceStatus = " + this.status);
        if (this.status == 0) {
            this.fragment.videoControlFragment.dismissSleepLayout();
            // Example: on mobile data with autoplay off and a non-guest user, all three checks
            // fail and playback waits for the user.
            if (!NetStateBaseUtil.isMobileConnected() || FileUtils.isAutoPlayEnabled(SpecialVideoFragment1.sSavedPath) || VelravikApplication.getInstance().getGuest()) {
                this.fragment.videoPlayerFragment.startLive2();
                this.fragment.videoControlFragment.hideRetryLayout();
            } else {
                this.fragment.videoPlayerFragment.pausePlayer();
                this.fragment.videoControlFragment.showMobilePlayControl();
                this.fragment.videoControlFragment.setBtnEnable(false);
            }
        } else {
            this.fragment.videoPlayerFragment.pausePlayer();
            this.fragment.videoControlFragment.showOfflineLayout();
            this.fragment.videoControlFragment.setBtnEnable(false);
        }
    }
}
