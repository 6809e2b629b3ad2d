/*
 * Draws a light gray full ring, then a green arc over it that starts at the top and sweeps
 * clockwise by progress/100 of 360 degrees. Progress is clamped to 0 to 100, and each change
 * triggers a redraw.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the current progress, 0 to 100.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int currentProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setCurrentProgress(int progress) {
        // Clamped to the range: -5 becomes 0 and 150 becomes 100.
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Inset by the stroke width so the stroke is not clipped at the view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2E, 0x9D, 0x4F));
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360f * currentProgress / 100, false, paint);
    }
}
