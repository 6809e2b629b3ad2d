package app;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;

/**
 * Hands the SDK's init result to everyone who waited for it through addLoginCallback.
 */
class SdkInitCallback implements Velravik.InitCompletedCallback {
    private final VelravikApplication app;

    SdkInitCallback(VelravikApplication app) {
        this.app = app;
    }

    @Override
    public void onInitCompleted(int initResult) {
        Log.i("PluginVelravikApp", "onInitCompleted, result=" + initResult);
        app.completeLoginCallbacks(initResult);
    }
}
