/*
 * Turns touches on the panorama strip into pan/tilt commands. A touch inside the minAngle to
 * maxAngle pixel bounds moves the selection frame and sends the angle on release. A touch past
 * either edge sends that edge once per run outside. hintView counts events past the left edge and
 * lastAngle counts events past the right edge, and an inside touch resets both.
 */
package com.garviza.video.plugin.playback.test;

import lib.common.base.ui.util.display.DensityUtil;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.context.BaseApplication;

class PanoTouchListener implements View.OnTouchListener {
    
    final PanoramaController panoController;
    final boolean panoEnabled;

    PanoTouchListener(PanoramaController panoController, boolean panoEnabled) {
        this.panoController = panoController;
        this.panoEnabled = panoEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the panorama is disabled or its loading view is showing, false is returned, so the
        // touch is not consumed.
        if (!panoEnabled) {
            Log.d(panoController.TAG, "no panoma return ");
            return false;
        }
        if (panoController.binding.binding.padContainerLayout.loadingView.getVisibility() == View.VISIBLE) {
            Log.d(panoController.TAG, "create panoma return ");
            return false;
        }
        int eventOverAllX = (int) event.getRawX();
        Log.d(panoController.TAG, "setOnTouch ------eventOverAllX = " + eventOverAllX + ",left = " + panoController.minAngle + ",right =" + panoController.maxAngle);
        if (eventOverAllX >= panoController.minAngle && eventOverAllX <= panoController.maxAngle) {
            Log.d(panoController.TAG, "setOnTouch ------A");
            // Resetting both counters here means the next time the finger leaves the strip, an
            // edge command is sent again.
            panoController.hintView = 0;
            panoController.lastAngle = 0;
            // Keep the selection frame inside the panorama bounds
            int eventOverAllX1 = eventOverAllX - panoController.binding.binding.padContainerLayout.angleView.getWidth() / 2;
            if (eventOverAllX1 <= panoController.minAngle) {
                eventOverAllX1 = panoController.minAngle;
            } else if (eventOverAllX1 > panoController.maxAngle - panoController.binding.binding.padContainerLayout.angleView.getWidth()) {
                eventOverAllX1 = panoController.maxAngle - panoController.binding.binding.padContainerLayout.angleView.getWidth();
            }
            // The frame is centred on the finger and clamped to the strip, then drawn 15dp plus
            // 16dp further left. Example: minAngle 100, maxAngle 700, frame 80 wide and touch at
            // 400 give 360 before the dp shift.
            panoController.binding.binding.padContainerLayout.angleView.setX(eventOverAllX1 - DensityUtil.dp2px(BaseApplication.appContext, 15.0F) - DensityUtil.dp2px(BaseApplication.appContext, 16.0F));
            Log.d(panoController.TAG, "setOnTouch event.getAction() : " + event.getAction());
            // The angle is sent only on up or cancel, not on every move. It uses the unclamped
            // touch x minus 22dp, kept no lower than minAngle.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.d(panoController.TAG, "setOnTouch -------pano----A--------overAllX=" + eventOverAllX1);
                // Example: if 22dp is 66px, releasing at 120 with minAngle 100 sends 100 rather
                // than 54.
                eventOverAllX = Math.max(panoController.minAngle, eventOverAllX - DensityUtil.dp2px(BaseApplication.appContext, 22.0F));
                panoController.sendPtzAngle(eventOverAllX, 0x72);
            }
        } else {
            Log.d(panoController.TAG, "setOnTouch ------B");
            if (eventOverAllX < panoController.minAngle) {
                // Past the left edge, only the first event of a run sends minAngle. Later moves
                // only increment hintView until an inside touch resets it. The right edge works
                // the same way with lastAngle and maxAngle.
                if (panoController.hintView <= 0) {
                    Log.d(panoController.TAG, "setOnTouch -------pano-----B-------rightCount=" + eventOverAllX + ",leftCount=" + panoController.hintView);
                    panoController.sendPtzAngle(panoController.minAngle, 0x72);
                }
                panoController.hintView++;
            } else if (eventOverAllX > panoController.maxAngle) {
                if (panoController.lastAngle <= 0) {
                    panoController.sendPtzAngle(panoController.maxAngle, 0x72);
                    Log.d(panoController.TAG, "setOnTouch -------pano-------B-----rightCount=" + eventOverAllX + ",rightCount=" + panoController.lastAngle);
                }
                panoController.lastAngle++;
            }
        }
        // Every touch that passes the two early checks is consumed, including touches outside the
        // bounds.
        return true;
    }
}
