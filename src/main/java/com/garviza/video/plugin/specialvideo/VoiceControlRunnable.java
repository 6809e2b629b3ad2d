/*
 * Prepares the fragment for voice control, then, only when smarthome integration is enabled,
 * starts voice control through SmarthomeManager2 with the flag false, reporting failures to
 * VoiceRlFailureCallback.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class VoiceControlRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    VoiceControlRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prepareVoiceControl();
        if (VelravikApplication.isSmarthomeEnabled()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .voiceConrol(new VoiceRlFailureCallback(this), false);
        }
    }
}
