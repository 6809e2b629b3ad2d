/*
 * Push callback for SpecialVideoFragment that only logs the outcome; the code, message and
 * response are not read.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PushCallbackFragmentLogger implements ICallback {
    final SpecialVideoFragment fragment;

    PushCallbackFragmentLogger(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failure changes no state, and nothing is retried here.
     */
    @Override
    public void onFailure(int code, String message, String response) {
        Log.e("plugin-push", "push failure");
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i("plugin-push", "push success");
    }
}
