/*
 * Turns window gestures into player actions: touch moves drive onTouchScale only in full screen
 * with canScale set, onPtzStop sends the PTZ command, and idle events are forwarded to the app's
 * listener. onPtzCommand and onPtzPosition do nothing here.
 */
package com.velravik.player;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.listener.PtzTouchListener;
import com.velravik.player.window.GestureHelper;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.utils.LogUtil;

class TouchListener implements PtzTouchListener {
    final SPlayer player;

    TouchListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent, GestureHelper gestureHelper) {
        if (player.windowController.isFullScreen() && player.canScale) {
            LogUtil.e("OnTouch", "onScale");
            PointF currentPoint = gestureHelper.getCurrentPoint();
            PointF lastPoint = gestureHelper.getLastPoint();
            // One pointer is passed as singleTouch true and two or more as false, together with
            // the last and current points and the gesture scale.
            boolean singleTouch = motionEvent.getPointerCount() == 1;
            player.onTouchScale(singleTouch, lastPoint, currentPoint, gestureHelper.getScale());
            if (player.onScreenTouchListener != null) {
                player.onScreenTouchListener.onTouchMove(motionEvent, gestureHelper);
            }
        }
    }

    @Override
    public PointF getTouchPoint(MotionEvent motionEvent, GestureHelper gestureHelper) {
        return gestureHelper.getPoint(motionEvent);
    }

    @Override
    public void onPtzCommand(PTZ ptz) {
    }

    @Override
    public void onPtzPosition(PtzPositionResponse response) {
    }

    @Override
    public void onPtzStop(PTZ ptz) {
        LogUtil.e("OnTouch", "onPTZCtrl");
        // The command is sent only while canScale is set, the same gate that controls touch
        // scaling.
        if (player.canScale) {
            player.sendPtzCommand(ptz);
        }
    }

    @Override
    public void onPtzIdle() {
        if (player.onScreenTouchListener != null) {
            player.onScreenTouchListener.onPtzIdle();
        }
    }
}
