package com.zendanor.video.settings.configure.motiontrack;

import com.zendanor.video.settings.configure.irnight.IrNightState;

/**
 * Receives the camera's infrared night mode.
 */
public interface IrNightView {
    void onIrNightLoaded(IrNightState state);

    void onIrNightSet(IrNightState state);
}
