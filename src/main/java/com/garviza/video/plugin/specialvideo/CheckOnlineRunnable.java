/*
 * Replays the IpcVideoFragment video player only when the device cache reports the current device
 * as online. PostOnlineRunnable posts this check to the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;

class CheckOnlineRunnable implements Runnable {
    final PostOnlineRunnable outer;

    CheckOnlineRunnable(PostOnlineRunnable postOnlineRunnable) {
        this.outer = postOnlineRunnable;
    }

    @Override
    public void run() {
        Log.w(IpcVideoFragment.TAG2, "DeviceCache.getInstance().getDevice(device_id).getOnlineType() =" + IpcVideoFragment.getCachedOnlineType());
        // A device missing from the cache counts as offline, and the null check comes first so
        // getOnlineType is never called on null.
        if (DeviceCache.getInstance().getDevice(IpcVideoFragment.getDeviceIdStatic()) == null || DeviceCache.getInstance().getDevice(IpcVideoFragment.getDeviceIdStatic()).getOnlineType() != OnlineType.ONLINE) {
            Log.w(IpcVideoFragment.TAG2, "CONNECT_CLOSE not repaly");
        } else {
            this.outer.fragment.video_player.replay();
        }
    }
}
