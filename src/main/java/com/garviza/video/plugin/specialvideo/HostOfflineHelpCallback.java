/*
 * The result callback that OnlineServiceCallback passes to openHostOnLineService after its own
 * success. Both outcomes are only logged: a failure with its code and reason, and a success with
 * its code alone.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HostOfflineHelpCallback implements ICallback {
    final OnlineServiceCallback owner;

    HostOfflineHelpCallback(OnlineServiceCallback target) {
        owner = target;
    }

    @Override
    public void onFailure(int code, String reason, String error) {
        Log.e("SpecialVideoFragment", "pxl||toCustomerService openHostOfflineHelp onFailure code " +
                "= " + code + " reason = " + reason);
    }

    @Override
    public void onSuccess(int code, String bundle, String info) {
        Log.i("SpecialVideoFragment", "pxl||toCustomerService openHostOfflineHelp onSuccess code " +
                "= " + code);
    }
}
