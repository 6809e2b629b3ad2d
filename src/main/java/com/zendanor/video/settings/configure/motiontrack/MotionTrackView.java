/*
 * Callbacks a motion-tracking screen implements to show errors, hide loading and receive the
 * MotionTrackStatus.
 */
package com.zendanor.video.settings.configure.motiontrack;

import com.velravik.sdk.device.constant.MotionTrackStatus;

public interface MotionTrackView {
    void showError(String error);

    void hideLoading();

    void onMotionTrackStatus(MotionTrackStatus status);
}
