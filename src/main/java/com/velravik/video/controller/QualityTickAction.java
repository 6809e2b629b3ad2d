/*
 * Runs on every tick of StreamQualityController's timer. It marks the controller active so onFrame
 * starts counting, then re-evaluates the level from the frames counted since the previous tick.
 * The listener is told only when the level actually changes, and the count is reset to 0 for the
 * next one-second interval.
 */
package com.velravik.video.controller;

import rx.functions.Action1;

class QualityTickAction implements Action1<Long> {
    final StreamQualityController controller;

    QualityTickAction(StreamQualityController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Long tick) {
        if (!this.controller.isActive()) {
            this.controller.setActive(true);
        }
        StreamQualityController.QualityLevel qualityLevel = this.controller.level;
        this.controller.level = this.controller.evaluateLevel();
        if (!(qualityLevel == this.controller.level || this.controller.listener == null)) {
            this.controller.listener.onQualityChanged(this.controller.deviceId, this.controller.level);
        }
        this.controller.frameCount = 0;
    }
}
