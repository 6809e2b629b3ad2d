/*
 * After a positive stop confirmation, plays the cloud clips for a push message in IpcVideoFragment
 * and switches off traffic monitoring. The boolean passed to startCloudClips is true only for a
 * non-VIP user on an owner device. In the flavor selected by the application's flavor check, a
 * plugin event is also sent with the time elapsed since the server time.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.ProductFeature;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class PlayPushCallback implements IpcVideoFragment.StopConfirmListener {
    final PushMsg msg;
    final IpcVideoCommunicateListener outer;

    PlayPushCallback(IpcVideoCommunicateListener ipcVideoCommunicateListener, PushMsg pushMsg) {
        this.outer = ipcVideoCommunicateListener;
        this.msg = pushMsg;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        boolean isOwnerDevice = ProductFeature.get().isOwnerDevice();
        // Example: a VIP user on an owner device gets false, and so does any user on a non-owner
        // device.
        if (!VelravikApplication.getInstance().getVipUser() && isOwnerDevice) {
            Log.w(IpcVideoFragment.TAG2, "11111");
            this.outer.fragment.video_player.startCloudClips(IpcVideoFragment.getDeviceIdStatic(), this.msg, true);
        } else {
            Log.w(IpcVideoFragment.TAG2, "22222");
            this.outer.fragment.video_player.startCloudClips(IpcVideoFragment.getDeviceIdStatic(), this.msg, false);
        }
        this.outer.fragment.setTrafficMonitor(false);
        if (VelravikApplication.isHuaweiFlavor()) {
            // Milliseconds since the application's server time, sent with the fixed event code
            // "1002".
            long currentTimeMillis = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, currentTimeMillis, "0");
        }
    }
}
