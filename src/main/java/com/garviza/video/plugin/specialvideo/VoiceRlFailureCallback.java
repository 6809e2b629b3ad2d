package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Hears the host's answer to the voice-control request of the live page; a refusal is only
 * logged, the page stays as it is.
 */
class VoiceRlFailureCallback implements ICallback {
    final VoiceControlRunnable owner;

    VoiceRlFailureCallback(VoiceControlRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String msg, String response) {
        Log.w("SpecialVideoFragment", "voiceConrol failed, code=" + errorCode + ", msg=" + msg);
    }

    @Override
    public void onSuccess(int statusCode, String msg, String response) {
    }
}
