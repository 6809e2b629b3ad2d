/*
 * Draws a frame of fixed size, 80 by 50 dp converted to pixels, with a location icon inside it
 * that marks a position. setPosition stores x and y and triggers a redraw. onDraw puts the icon's
 * left edge at x and measures y upward from the bottom. Both values therefore range from 0 to
 * getViewWidth and getViewHeight, which are the frame size less the icon size.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.util.ScreenUtils;

public class PtzPositionView extends View {

    private static final String TAG = PtzPositionView.class.getSimpleName();

    private static final float strokeWidth = 5.0f;
    private static final int viewWidthDp = 80;
    private static final int viewHeightDp = 50;
    private Bitmap icon;
    private int viewWidth;
    private int viewHeight;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private float step;
    private Point position = new Point();
    private Rect borderRect, iconRect;

    public PtzPositionView(Context context) {
        this(context, null);
    }

    /**
     * Creates each paint only once and then resets its settings, so a second call just changes the
     * border color.
     */
    private void initPaint(int borverColor){
        if(strokePaint == null){
            strokePaint = new Paint();
        }
        strokePaint.setColor(borverColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        if(bitmapPaint == null){
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * Largest y that keeps the icon inside the frame; it relies on the icon the constructor loads.
     */
    public int getViewHeight() {
        return viewHeight-icon.getHeight();
    }

    public int getViewWidth() {
        return viewWidth-icon.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(borderRect,strokePaint);
        int left = position.x;
        // Flips y: with a 150 px frame height and a 30 px icon, getViewHeight is 120, so y = 0
        // gives a top of 120, with the icon on the bottom edge, and y = 120 gives a top of 0.
        int top =  getViewHeight() -  position.y;
        Rect rect = new Rect(
                left,
                top,
                left + icon.getWidth(),
                top + icon.getHeight()
        );
        // The source is the whole bitmap and the target has the icon's own size, so the icon is
        // drawn unscaled.
        canvas.drawBitmap(icon,iconRect,rect,bitmapPaint);
    }

    public PtzPositionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtzPositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PtzPositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(Color.WHITE);
        viewWidth = ScreenUtils.dp2px(getContext(),viewWidthDp);
        viewHeight = ScreenUtils.dp2px(getContext(),viewHeightDp);
        step = viewWidth/8;
        this.icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_device_location);
        iconRect = new Rect(
                0,
                0,
                icon.getWidth(),
                icon.getHeight()
        );
        // The border spans the full frame from the origin, and the stroke is centered on its
        // edges.
        borderRect = new Rect(0,0,viewWidth,viewHeight);
    }

    public void setPosition(int x,int y){
        position.x = x;
        position.y = y;
        // invalidate schedules onDraw, which reads the new position.
        invalidate();
    }
}
