/*
 * Draws a translucent dark overlay with a white stroke around one target view at a time, which the
 * step counter picks from the GuideFinishListener. onDraw maps the current target into this view's
 * coordinates and frames it. Each released touch goes through performClick, which advances the
 * step and either redraws or, after the third step, calls onGuideFinish. The view never removes
 * itself; what finishing does is left to the listener.
 */
package com.garviza.video.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;

/**
 * First-launch guide drawn over the live page: it dims the page and frames the listener's first,
 * second and third view in turn. Each tap moves on; the tap after the third view finishes.
 */
public class UserGuideView extends View {
    /**
     * Stroke-only white paint whose width the constructor sets from the screen density.
     */
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int[] location = new int[2];
    private GuideFinishListener listener;
    /**
     * Index of the framed target: 0, 1 and 2 pick the first, second and third view, and 3 or more
     * frames nothing.
     */
    private int step = 0;

    public UserGuideView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels: at a density of 3.0 the stroke is 12 px wide.
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        // An alpha of 0x99 is 153 of 255, about 60% opaque black, which dims the page under the
        // guide.
        setBackgroundColor(0x99000000);
        setClickable(true);
        setId(R.id.user_guide);
    }

    public void setOnFinishListener(GuideFinishListener listener) {
        this.listener = listener;
        // Redraws because the targets come from the listener; with no listener set, nothing is
        // framed.
        invalidate();
    }

    private View currentTarget() {
        if (listener == null) {
            return null;
        }
        switch (step) {
            case 0:
                return listener.getFirstView();
            case 1:
                return listener.getSecondView();
            case 2:
                return listener.getThirdView();
            default:
                return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View target = currentTarget();
        if (target == null) {
            return;
        }
        // The frame is placed in this view's coordinates from both views' window positions.
        target.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        getLocationInWindow(location);
        // Example: a target at (100, 300) in the window and this view at (0, 80) give a frame
        // whose top-left corner is (100, 220).
        left -= location[0];
        top -= location[1];
        frame.set(left, top, left + target.getWidth(), top + target.getHeight());
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release advances the guide, but down and move events are consumed too by
        // returning true, so the page under the guide gets no touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        step++;
        // After the third tap the step is 3, so redrawing stops and dismissal is left to the
        // listener; later taps keep raising the step and call onGuideFinish again.
        if (step > 2) {
            if (listener != null) {
                listener.onGuideFinish();
            }
        } else {
            invalidate();
        }
        return true;
    }

    public interface GuideFinishListener {
        void onGuideFinish();

        View getFirstView();

        View getSecondView();

        View getThirdView();
    }
}
