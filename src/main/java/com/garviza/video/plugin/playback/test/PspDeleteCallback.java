/*
 * Callback for deleting the PSP point identified by uuid; both outcomes are only recorded through
 * Log.save under the PspViewHelper tag, with no other state changed.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PspDeleteCallback implements ICallback {
    final PspPointHelper helper;
    final String uuid;

    PspDeleteCallback(PspPointHelper helper, String uuid) {
        this.helper = helper;
        this.uuid = uuid;
    }

    @Override
    public void onFailure(int code, String message, String detail) {
        // The failure line also carries the returned message after "s="; the success line omits
        // it.
        String msg = "deleteHuaweiPsp, failed, uuid=" + uuid + ", code=" + code + ", s=" + message;
        Log.save("PspViewHelper", msg);
    }

    @Override
    public void onSuccess(int code, String message, String detail) {
        String msg = "deleteHuaweiPsp, success, uuid=" + uuid + ", code=" + code;
        Log.save("PspViewHelper", msg);
    }
}
