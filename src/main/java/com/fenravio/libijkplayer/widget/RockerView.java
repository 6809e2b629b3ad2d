/*
 * Turns touches into joystick directions for PTZ camera control. A touch is ignored unless the
 * view is enabled and control permission was given; then the knob follows the finger, held within
 * two thirds of the pad radius, and moveKnob maps its angle to a direction for the chosen mode.
 * The listener gets onStart on touch down, onDirection from moves (every move, or only changes in
 * state-change mode) and onFinish on release or cancel. sendDirection and sendPtz are separate
 * calls that send the command to the device.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenravio.libijkplayer.DeviceCommands;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The PTZ joystick: a round pad with a knob that follows the finger inside the pad. The angle of
 * the knob is turned into a direction for the set direction mode and handed to the listener,
 * either on every move or only when the direction changes.
 */
public class RockerView extends View {

    public enum RockerDirection {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public enum RockerDirectionMode {
        DIRECTION_2_HORIZONTAL, DIRECTION_2_VERTICAL, DIRECTION_4_ROTATE_0, DIRECTION_4_ROTATE_45, DIRECTION_8
    }

    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    /**
     * Called in the order onStart, any number of onDirection, then onFinish, on the thread that
     * delivers touch events.
     */
    public interface RockerListener {
        void onStart();

        void onDirection(RockerDirection direction);

        void onFinish();
    }

    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private RockerDirectionMode directionMode = RockerDirectionMode.DIRECTION_8;
    private RockerListener listener;
    private RockerDirection lastDirection = RockerDirection.DIRECTION_CENTER;
    /**
     * Starts false, so every touch is refused until setHasControlPermission(true) is called.
     */
    private boolean hasControlPermission;
    private float knobX;
    private float knobY;
    private boolean touching;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(0x66000000);
        knobPaint.setColor(Color.WHITE);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setDirectionListener(RockerDirectionMode mode, RockerListener listener) {
        directionMode = mode;
        this.listener = listener;
    }

    public void setHasControlPermission(boolean hasControlPermission) {
        this.hasControlPermission = hasControlPermission;
    }

    /**
     * Turns the device's camera towards the direction; CENTER stops it.
     */
    public void sendDirection(Device device, RockerDirection direction) {
        // Only case numbers 1 to 4 from the switch map move the camera; every other number sends
        // STOP.
        PTZ ptz;
        switch (RockerDirectionSwitchMap.DIRECTION_MAP[direction.ordinal()]) {
            case 1:
                ptz = PTZ.MOVE_LEFT;
                break;
            case 2:
                ptz = PTZ.MOVE_RIGHT;
                break;
            case 3:
                ptz = PTZ.MOVE_UP;
                break;
            case 4:
                ptz = PTZ.MOVE_DOWN;
                break;
            default:
                ptz = PTZ.STOP;
                break;
        }
        sendPtz(device, ptz);
    }

    public void sendPtz(Device device, PTZ ptz) {
        DeviceCommands.changeDeviceDirection(device.getDeviceId(), ptz, true);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, padPaint);
        // The knob radius is a third of the pad's; with its centre held within two thirds of the
        // radius, its edge never passes the pad's edge.
        canvas.drawCircle(touching ? knobX : cx, touching ? knobY : cy, r / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the down event unconsumed, so the rest of that gesture is not
        // delivered to this view.
        if (!isEnabled() || !hasControlPermission) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Reset so that in state-change mode the first direction of a new touch is
                // reported; a touch that starts in the dead zone reports nothing until it leaves
                // it.
                lastDirection = RockerDirection.DIRECTION_CENTER;
                if (listener != null) {
                    listener.onStart();
                }
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // No CENTER direction is sent on release; the listener learns of the end from
                // onFinish.
                lastDirection = RockerDirection.DIRECTION_CENTER;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveKnob(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        double distance = Math.hypot(dx, dy);
        // Knob travel limit. Example: a 300x300 view has radius 150 and limit 100; a touch 200 px
        // right of centre is scaled by 100/200 to dx = 100.
        float max = radius() * 2f / 3f;
        if (distance > max) {
            dx = (float) (dx * max / distance);
            dy = (float) (dy * max / distance);
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
        // Within a quarter of the pad the knob counts as centred.
        RockerDirection direction = distance < radius() / 4f
                ? RockerDirection.DIRECTION_CENTER : directionOf(Math.toDegrees(Math.atan2(-dy, dx)));
        // The dead zone test uses the unclamped distance, and dy is negated because screen y grows
        // downward, so up gives a positive angle. In state-change mode a repeat of the last
        // direction is dropped.
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (listener != null) {
            listener.onDirection(direction);
        }
    }

    /**
     * @param angle degrees counter-clockwise from the right, -180 to 180
     */
    RockerDirection directionOf(double angle) {
        // Maps -180..180 onto 0..360, e.g. -30 becomes 330; the case number comes from the switch
        // map for directionMode.
        double a = angle < 0 ? angle + 360 : angle;
        switch (RockerDirectionSwitchMap.DIRECTION_MODE_MAP[directionMode.ordinal()]) {
            case 1:
                // Left covers from just above 90 up to and including 270; right takes the rest,
                // including exactly 90.
                return a > 90 && a <= 270 ? RockerDirection.DIRECTION_LEFT : RockerDirection.DIRECTION_RIGHT;
            case 2:
                return a < 180 ? RockerDirection.DIRECTION_UP : RockerDirection.DIRECTION_DOWN;
            case 3:
                // Four diagonal quadrants; each boundary angle goes to the quadrant
                // counter-clockwise of it, e.g. 90 gives UP_LEFT.
                if (a < 90) {
                    return RockerDirection.DIRECTION_UP_RIGHT;
                } else if (a < 180) {
                    return RockerDirection.DIRECTION_UP_LEFT;
                } else if (a < 270) {
                    return RockerDirection.DIRECTION_DOWN_LEFT;
                }
                return RockerDirection.DIRECTION_DOWN_RIGHT;
            case 4:
                // Four 90-degree sectors centred on the axes; 315 up to 360 and 0 up to 45 both
                // fall to RIGHT.
                if (a >= 45 && a < 135) {
                    return RockerDirection.DIRECTION_UP;
                } else if (a >= 135 && a < 225) {
                    return RockerDirection.DIRECTION_LEFT;
                } else if (a >= 225 && a < 315) {
                    return RockerDirection.DIRECTION_DOWN;
                }
                return RockerDirection.DIRECTION_RIGHT;
            default:
                RockerDirection[] eight = {RockerDirection.DIRECTION_RIGHT, RockerDirection.DIRECTION_UP_RIGHT,
                        RockerDirection.DIRECTION_UP, RockerDirection.DIRECTION_UP_LEFT, RockerDirection.DIRECTION_LEFT,
                        RockerDirection.DIRECTION_DOWN_LEFT, RockerDirection.DIRECTION_DOWN, RockerDirection.DIRECTION_DOWN_RIGHT};
                // Adding 22.5 centres eight 45-degree sectors on the directions. Example: 100
                // gives 122.5 / 45 = 2.7, index 2, UP; 350 gives 372.5 % 360 = 12.5, index 0,
                // RIGHT.
                return eight[(int) (((a + 22.5) % 360) / 45)];
        }
    }
}
