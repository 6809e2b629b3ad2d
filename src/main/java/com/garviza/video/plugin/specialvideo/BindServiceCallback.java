/*
 * Handles the reply to a bind-service request. On success it logs how long the bind step took,
 * restarts the activity's step timer and asks SmarthomeManager2 for the camera list, with the
 * reply going to a new CameraListCallback. On failure it logs the code and posts an
 * HmsCodeErrorRunnable2 to the activity's UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback implements ICallback {

    /**
     * The activity whose stepStartTime this callback reads and resets; CameraListCallback reaches
     * the activity only through this field.
     */
    final SpecialVideoActivity activity;

    BindServiceCallback(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override // com.huawei.smarthome.plugin.communicate.ICallback
    public void onFailure(int code, String msg, String response) {
        // No camera list can be requested: the failure is shown as a failed camera list is.
        Log.e("SpecialVideoActivity", " bind   getCameraList onFailure " + code + msg + response);
        this.activity.runOnUiThread(new HmsCodeErrorRunnable2(new CameraListCallback(this), code));
    }

    @Override // com.huawei.smarthome.plugin.communicate.ICallback
    public void onSuccess(int code, String msg, String response) {
        // The elapsed time is read before stepStartTime is reset, so each log line covers one step
        // only.
        Log.e("SpecialVideoActivity", "获取bindService成功：" + (System.currentTimeMillis() - this.activity.stepStartTime));
        this.activity.stepStartTime = System.currentTimeMillis();
        // Runs only after a successful bind.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).getCameraList(new CameraListCallback(this), VelravikApplication.getInstance().getUserId2());
    }
}
