/*
 * A view that draws a loading icon which fills from the bottom up as progress rises, with a label
 * underneath. loadResources runs in every constructor and decodes the grey and white bitmaps. It
 * also sets up the text paint, measures the label at 100 and sets the band height below the icon;
 * onMeasure and onDraw depend on these values. setProgress stores the value and invalidates, so
 * onDraw redraws the white bitmap clipped to the filled fraction.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.player.DensityUtil;
import com.fenravio.libijkplayer.R;

public class IjkLoadingView extends View {
    /**
     * Background drawn in full; whiteBitmap is drawn on top of it, clipped to the progress.
     */
    private Bitmap greyBitmap;
    /**
     * Format string from resources, filled in with the progress number and "%".
     */
    private String progressText;
    /**
     * Treated as a percent. At 0 the clip is empty, and at 100 the whole white bitmap shows. Above
     * 100 the clip top goes negative, so the whole bitmap still shows.
     */
    private int progress = 0;
    private Paint paint;
    /**
     * Vertical room reserved under the bitmap for the label: text size plus padding.
     */
    private int loadingHeight;
    /**
     * Width of the label at 100, used as the view width when it is wider than the bitmap.
     */
    private float textWidth;
    /**
     * Holds 40 only until loadResources replaces it with 16dp converted to pixels.
     */
    private int textPadding = 40;
    private Bitmap whiteBitmap;

    public IjkLoadingView(Context context) {
        super(context);
        loadResources();
    }

    private void loadResources() {
        this.greyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.garviza_loading_grey);
        this.whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.garviza_loading_white);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        float sp2px = DensityUtil.sp2px(getContext(), 14.0f);
        this.textPadding = DensityUtil.dp2px(getContext(), 16.0f);
        this.progressText = getResources().getString(com.velravik.player.R.string.progress);
        this.paint.setTextSize(sp2px);
        // The label at 100 has the most digits, so measuring it once keeps the view width steady
        // as progress changes.
        String format = String.format(getResources().getString(com.velravik.player.R.string.progress), 100, "%");
        Paint paint = this.paint;
        this.textWidth = paint.measureText(format);
        // Example: 14sp as 28 px plus 32 px of padding reserves 60 px below the icon.
        this.loadingHeight = (int) (sp2px + this.textPadding);
    }

    public int getProgress() {
        return this.progress;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int height = this.whiteBitmap.getHeight();
        int width = this.whiteBitmap.getWidth();
        // If the label is wider than the icon, the icon is centered horizontally within the text
        // width.
        if (this.textWidth > width) {
            canvas.drawBitmap(this.greyBitmap, (this.textWidth - width) / 2.0f, 0.0f, null);
        } else {
            canvas.drawBitmap(this.greyBitmap, 0.0f, 0.0f, null);
        }
        canvas.restore();
        canvas.save();
        if (this.textWidth > width) {
            // The clip keeps only the lower rows. With height 100 and progress 30 the clip top is
            // 70, so the bottom 30 rows of white show over the grey.
            canvas.clipRect(0.0f, ((100 - this.progress) * height) / 100.0f, this.textWidth, height);
            canvas.drawBitmap(this.whiteBitmap, (this.textWidth - width) / 2.0f, 0.0f, null);
        } else {
            canvas.clipRect(0.0f, ((100 - this.progress) * height) / 100.0f, width, height);
            canvas.drawBitmap(this.whiteBitmap, 0.0f, 0.0f, null);
        }
        canvas.restore();
        // The label is rebuilt on every draw from the current progress.
        String format = String.format(this.progressText, Integer.valueOf(this.progress), "%");
        float measureText = this.paint.measureText(format);
        // spareWidth >> 1 halves the spare width to center the label; a label wider than the icon
        // starts at x 0.
        int spareWidth = (int) (width - measureText);
        if (measureText > width) {
            // The baseline sits textPadding below the bottom of the bitmap.
            canvas.drawText(format, 0.0f, height + this.textPadding, this.paint);
        } else {
            canvas.drawText(format, spareWidth >> 1, height + this.textPadding, this.paint);
        }
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The size is always the larger of text width and bitmap
        // width, by bitmap height plus loadingHeight.
        setMeasuredDimension(Math.max((int) this.textWidth, this.greyBitmap.getWidth()), this.greyBitmap.getHeight() + this.loadingHeight);
    }

    public void setProgress(int progress) {
        // The value is not clamped here; see the range notes on the field.
        this.progress = progress;
        invalidate();
    }

    public IjkLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadResources();
    }

    public IjkLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadResources();
    }
}
