/*
 * Result callback for a push request that only logs success or failure under the plugin-push tag.
 * Codes, messages and response bodies are neither logged nor acted on.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PushCallback implements ICallback {
    private final SpecialVideoFragment1 fragment;

    PushCallback(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        Log.e("plugin-push", "push failure");
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i("plugin-push", "push success");
    }
}
