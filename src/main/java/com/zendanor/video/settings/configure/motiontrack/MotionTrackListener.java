package com.zendanor.video.settings.configure.motiontrack;

import com.zendanor.video.settings.configure.irnight.IrNightState;

/**
 * Replies of the device configuration read: motion tracking (through MotionTrackView) and night
 * vision.
 */
public interface MotionTrackListener extends MotionTrackView {
    void onIrNightLoaded(IrNightState mode);

    void onIrNightUpdated(IrNightState mode);

    void onPushStateLoaded(int status);

    void onOptionSet(int status);
}
