/*
 * Applies a device status to the fragment. Status 1 marks the cached device as sleeping and
 * refreshes the sleep UI. Status 0 marks it online, hides sleepRl and shows openSleepRl. Any other
 * value does nothing. Both branches also act on the player when the fragment's foreground flag is
 * false.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

class ShowStatusRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final int status;

    ShowStatusRunnable(SpecialVideoFragment specialVideoFragment, int status) {
        this.fragment = specialVideoFragment;
        this.status = status;
    }

    @Override
    public void run() {
        // The device may be absent from the cache; then only the fragment's UI is updated.
        Device device = DeviceCache.getInstance().getDevice(SpecialVideoFragment.getDeviceIdStatic());
        if (this.status == 1) {
            if (device != null) {
                device.setOnlineType(OnlineType.SLEEP);
            }
            fragment.refreshSleepState();
            // With status 1 and foreground false, the player is released; with foreground true,
            // nothing more happens.
            if (!this.fragment.foreground) {
                Log.i("SpecialVideoFragment", "showStatus, player is foreground, do release");
                this.fragment.player.releasePlayer();
                return;
            }
            return;
        }
        if (this.status == 0) {
            if (device != null) {
                device.setOnlineType(OnlineType.ONLINE);
            }
            SpecialVideoFragment.setSleeping(this.fragment, false);
            this.fragment.sleepRl.setVisibility(View.GONE);
            this.fragment.openSleepRl.setVisibility(View.VISIBLE);
            // With status 0, video starts only when foreground is false; otherwise only the views
            // change.
            if (!this.fragment.foreground) {
                Log.i("SpecialVideoFragment", "showStatus, player is foreground, do start video");
                this.fragment.startVideo();
            }
        }
    }
}
