/*
 * Creates an AppConfFileCallback bound to this dispatcher and registers it with the
 * DeviceManager's native layer once, during construction.
 */
package com.velravik.sdk.device;

import com.garviza.foundation.logger.Log;

public class AppConfDispatcher {

    public AppConfDispatcher(DeviceManager deviceManager) {
        AppConfFileCallback appConfFileCallback = new AppConfFileCallback(this);

        Log.d("AppConf", "native register callbacks");
        deviceManager.nSetAppConfCallback(appConfFileCallback);
    }


}
