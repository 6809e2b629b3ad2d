/*
 * Checks a correct-ID response for a HilinkDeviceIdQuery and asks the remote manager to end the
 * plugin when a queried device maps to this application's plugin key. It touches no delete task
 * and reports to no listener.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.LogRedactor;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;

import rx.functions.Action1;

class HilinkDeviceIdCheckCallback implements Action1<GetHilinkCorrectDeviceIdResult> {
    final HilinkDeviceIdQuery task;

    HilinkDeviceIdCheckCallback(HilinkDeviceIdQuery task) {
        this.task = task;
    }

    @Override
    public void call(GetHilinkCorrectDeviceIdResult responseBody) {
        if (responseBody.response != null && !responseBody.response.isEmpty()) {
            for (int i = 0; i < this.task.deviceIds.size(); i++) {
                String correctId = responseBody.response.get(this.task.deviceIds.get(i));
                // Each matching device makes its own notifyPluginExit call, so two matches notify
                // twice; a null remote manager skips the notice, but the match is still logged.
                if (correctId != null && correctId.equals(VelravikApplication.getInstance().getPluginKey())) {
                    Log.save("NotifyPluginExitTask", "getHilinkCorrectDeviceId, plugin is in use, dev=" + LogRedactor.mask(correctId));
                    if (VelravikApplication.getInstance().getRemoteManager() != null) {
                        VelravikApplication.getInstance().getRemoteManager().notifyPluginExit();
                    }
                }
            }
        }
    }
}
