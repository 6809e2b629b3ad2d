/*
 * Moves the angle indicator over the panorama strip to match a device angle, using the minAngle
 * and maxAngle pixel bounds stored on the controller.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;

class PanoDirectionRunnable implements Runnable {
    
    final PanoramaController panoController;
    final int angle;

    PanoDirectionRunnable(PanoramaController panoController, int angle) {
        this.panoController = panoController;
        this.angle = angle;
    }

    @Override
    public void run() {
        // Map the device angle (0-360) onto the panorama width
        int rangeWidth = panoController.maxAngle - panoController.minAngle;
        // Example: a range of 600 and an angle of 90 give x = minAngle + 150. An angle of 360 gives
        // maxAngle.
        int x = panoController.minAngle + (int) ((float) rangeWidth * angle / 360.0F);
        int targetX = panoController.minAngle;
        // The indicator is kept fully inside the strip. x at or left of minAngle puts it at
        // minAngle, and x past maxAngle minus its width is pulled back. Example: minAngle 100,
        // maxAngle 700, indicator 80 wide and angle 360 give x 700, clamped to 620.
        if (x > panoController.minAngle) {
            if (x <= panoController.maxAngle - panoController.binding.binding.padContainerLayout.angleView.getWidth()) {
                targetX = x;
            } else {
                targetX = panoController.maxAngle - panoController.binding.binding.padContainerLayout.angleView.getWidth();
            }
        }
        Log.w(panoController.TAG, "onDirectChange 设置全景图位置 x=" + targetX + ",right-" + panoController.maxAngle + ",left=" + panoController.minAngle);
        panoController.binding.binding.padContainerLayout.angleView.setX(targetX);
    }
}
