/*
 * Moves the view with the finger, and turns a touch that stayed within the touch slop into a
 * click. downX and downY hold the last anchor point of the gesture, and dragged records that the
 * slop was crossed between ACTION_DOWN and ACTION_UP.
 */
package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button that the finger can move anywhere over its parent; a tap that did not move
 * it goes to the DragClickListener.
 */
public class DragView extends ImageView {

    public interface DragClickListener {
        void onClick(View view);
    }

    private DragClickListener dragClickListener;
    private float downX;
    private float downY;
    private boolean dragged;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragClickListener(DragClickListener listener) {
        this.dragClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // so view-local coordinates would shift after each setX and setY.
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop, every move shifts the view by the step since the last anchor
                // and then re-anchors. With an 8 px slop, a 5 px move does nothing, and a later 10
                // px move shifts the view the full 10 px.
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && dragClickListener != null) {
                    dragClickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
