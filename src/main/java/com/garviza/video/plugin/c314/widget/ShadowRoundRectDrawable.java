/*
 * Background drawable that paints one rounded rectangle in the given fill colour with a blurred
 * drop shadow beneath it, with all sizes given in dp and converted to pixels once in the
 * constructor.
 */
package com.garviza.video.plugin.c314.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 绘制弹窗的阴影和圆角背景的drawable
 */
public class ShadowRoundRectDrawable extends Drawable {
    /**
     * In dp, this is both the shadow blur radius and the inset on every side, so the blur fits
     * inside the drawable's bounds.
     */
    public static final int SHADOW_RADIUS = 50;
    private static final int SHADOW_OFFSET_Y = 10;
    private static final int CORNER_RADIUS_DP = 8;
    private final float shadowOffset;
    private final float conerRadius;
    private final Paint paint = new Paint();

    public ShadowRoundRectDrawable(@NonNull DisplayMetrics displayMetrics,
                                   @ColorInt int bgColor,
                                   @ColorInt int shadowColor) {
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        shadowOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SHADOW_RADIUS,
                displayMetrics);
        conerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS_DP,
                displayMetrics);
        float offsetPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SHADOW_OFFSET_Y,
                displayMetrics);
        paint.setShadowLayer(shadowOffset, 0, offsetPx, shadowColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        // The rectangle is inset by shadowOffset on each side: at density 2, bounds of 500x300 px
        // give a rectangle from (100,100) to (400,200) with 16 px corners.
        canvas.drawRoundRect(shadowOffset, shadowOffset, width - shadowOffset, height - shadowOffset, conerRadius, conerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the shadow margin leave partly
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
