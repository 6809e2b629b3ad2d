/*
 * Runnable that handles an HMS-code error code on the activity reached through the
 * CameraListCallback. Code -1000 only dismisses. Codes -1006 and -2006 report plugin event "1004",
 * dismiss, and show the network error. Any other code reports the same event and shows
 * get_hmscode_failed with the code appended, for example "(-5)", without dismissing.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class HmsCodeErrorRunnable2 implements Runnable {
    final CameraListCallback owner;
    final int code;

    HmsCodeErrorRunnable2(CameraListCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.code == -1000) {
            owner.bindServiceCallback.activity.dismiss2();
        } else if (this.code == -1006 || this.code == -2006) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1);
            owner.bindServiceCallback.activity.dismiss2();
            owner.bindServiceCallback.activity.onNetError();
        } else {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1004", 1);
            owner.bindServiceCallback.activity.showFeatureError(owner.bindServiceCallback.activity.getString(R.string.get_hmscode_failed) + " (" + this.code + ")");
        }
    }
}
