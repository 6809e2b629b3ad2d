/*
 * An ICallback whose failure is only logged with its code and reason. On success it chains into
 * openHostOnLineService on the SmarthomeManager2 instance, and that second result goes to
 * HostOfflineHelpCallback.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class OnlineServiceCallback implements ICallback {
    final SpecialVideoFragment fragment;

    OnlineServiceCallback(SpecialVideoFragment target) {
        fragment = target;
    }

    @Override
    public void onFailure(int code, String reason, String error) {
        Log.e("SpecialVideoFragment", "pxl||toCustomerService bindService onFailure code = " +
                code + " reason = " + reason);
    }

    @Override
    public void onSuccess(int code, String bundle, String info) {
        // The manager instance is looked up with the application's app secret at the moment
        // success arrives.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                openHostOnLineService(new HostOfflineHelpCallback(this));
    }
}
