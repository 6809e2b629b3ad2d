package com.garviza.video.plugin.c314.setting.face_manage;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Result of the smart-home host's delFace call made beside the presenter's delete; it is only
 * logged, the screen follows the presenter's result.
 */
class SmarthomeDelFaceListener implements ICallback {
    final EditFaceNameActivity2 activity;

    SmarthomeDelFaceListener(EditFaceNameActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.i(activity.TAG, "smarthome delFace success: " + code);
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        Log.i(activity.TAG, "smarthome delFace failure: " + errcode + " " + errMsg);
    }
}
