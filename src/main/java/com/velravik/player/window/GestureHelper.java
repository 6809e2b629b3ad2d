package com.velravik.player.window;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;

/**
 * Follows the touches on a screen: the last and current point of a drag, and the zoom that a
 * two-finger pinch sets (1 to MAX_SCALE). Also turns a PTZ direction for a flipped camera.
 */
public class GestureHelper {

    public static final float MAX_SCALE = 4f;

    private final PointF lastPoint = new PointF();
    private final PointF currentPoint = new PointF();
    private float scale = 1f;
    private float pinchStartDistance;
    private float pinchStartScale = 1f;

    /**
     * Updates the points and the zoom from a touch event.
     */
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                currentPoint.set(lastPoint);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    pinchStartDistance = distance(event);
                    pinchStartScale = scale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastPoint.set(currentPoint);
                currentPoint.set(getPoint(event));
                if (event.getPointerCount() >= 2 && pinchStartDistance > 0) {
                    float newScale = pinchStartScale * distance(event) / pinchStartDistance;
                    scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinchStartDistance = 0;
                break;
            default:
                break;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * @return the touch point: the first finger, or the middle of the first two
     */
    public PointF getPoint(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
        return new PointF(event.getX(), event.getY());
    }

    public PointF getLastPoint() {
        return lastPoint;
    }

    public PointF getCurrentPoint() {
        return currentPoint;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * A camera turned upside down moves the other way in both axes; a mirrored one in one axis.
     */
    public static PTZ rotatePtz(PTZ ptz, FlipType flip) {
        boolean swapHorizontal = flip == FlipType.TURN180 || flip == FlipType.HORIZONTAL;
        boolean swapVertical = flip == FlipType.TURN180 || flip == FlipType.VERTICAL;
        if (swapHorizontal) {
            ptz = swap(ptz, PTZ.MOVE_LEFT, PTZ.MOVE_RIGHT);
            ptz = swap(ptz, PTZ.MOVE_UPLEFT, PTZ.MOVE_UPRIGHT);
            ptz = swap(ptz, PTZ.MOVE_DOWNLEFT, PTZ.MOVE_DOWNRIGHT);
        }
        if (swapVertical) {
            ptz = swap(ptz, PTZ.MOVE_UP, PTZ.MOVE_DOWN);
            ptz = swap(ptz, PTZ.MOVE_UPLEFT, PTZ.MOVE_DOWNLEFT);
            ptz = swap(ptz, PTZ.MOVE_UPRIGHT, PTZ.MOVE_DOWNRIGHT);
        }
        return ptz;
    }

    private static PTZ swap(PTZ ptz, PTZ a, PTZ b) {
        if (ptz == a) {
            return b;
        }
        if (ptz == b) {
            return a;
        }
        return ptz;
    }
}
