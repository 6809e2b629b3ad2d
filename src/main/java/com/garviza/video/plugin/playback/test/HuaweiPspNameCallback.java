/*
 * Result callback for renaming a preset point remotely; neither outcome changes any state, and
 * each only saves a log line tagged with the point's uuid and the returned code.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HuaweiPspNameCallback implements ICallback {

    final PspPointHelper helper;
    final String uuid;

    HuaweiPspNameCallback(PspPointHelper pspPointHelper, String uuid) {
        this.helper = pspPointHelper;
        this.uuid = uuid;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // The failure log also keeps the message, while the response body is ignored in both
        // cases.
        Log.save("PspViewHelper", "modifyHuaweiPspName, failed, uuid=" + uuid + ", code=" + code + ", s=" + message);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.save("PspViewHelper", "modifyHuaweiPspName, success, uuid=" + uuid + ", code=" + code);
    }
}
