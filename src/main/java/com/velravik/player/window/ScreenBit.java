/*
 * FrameLayout that stacks a TextureView, a centre-cropped cover ImageView and a centred white
 * TextView, all filling the screen, with a GradientDrawable border as its foreground. The cover
 * starts hidden; showCover, hideCover and release switch it and its bitmap. The text view is
 * visible only while it has text. Selection draws the border stroke, and setScale zooms the
 * surface alone.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One screen of the window: the video surface, a cover picture (a thumbnail until the video
 * shows), a line of text and the border that marks it selected.
 */
public class ScreenBit extends FrameLayout {

    private final int screenBitIndex;
    private final TextureView surface;
    private final ImageView cover;
    private final TextView text;
    /**
     * Fill stays transparent, so only the stroke is ever visible, and only while selected.
     */
    private final GradientDrawable border = new GradientDrawable();
    private int borderColor = Color.YELLOW;
    private int borderWidth = 2;
    private boolean selectedBit;
    /**
     * Mirrors the scale last applied to the surface, since the view's own scale is never changed.
     */
    private float scale = 1f;

    public ScreenBit(Context context, int screenBitIndex) {
        super(context);
        this.screenBitIndex = screenBitIndex;
        surface = new TextureView(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setVisibility(GONE);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        // Later children draw on top, so the text sits over the cover, which sits over the video
        // surface.
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setColor(Color.TRANSPARENT);
        // A foreground is drawn after the children, so the border stays above the cover and text.
        setForeground(border);
    }

    public int getScreenBitIndex() {
        return screenBitIndex;
    }

    public TextureView getSurface() {
        return surface;
    }

    /**
     * Covers the video with the picture at path; a null path keeps the picture there is.
     */
    public void showCover(String path) {
        if (path != null) {
            // An empty path clears the picture. Otherwise the file is decoded; decodeFile returns
            // null when it cannot decode the file, which also leaves the cover blank but visible.
            Bitmap bitmap = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
            cover.setImageBitmap(bitmap);
        }
        cover.setVisibility(VISIBLE);
    }

    public void hideCover() {
        cover.setVisibility(GONE);
    }

    public boolean isCoverShown() {
        return cover.getVisibility() == VISIBLE;
    }

    public void setText(String value) {
        text.setText(value);
        // Null or empty text sets the text view to GONE.
        text.setVisibility(value == null || value.isEmpty() ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void setTextSize(int size) {
        text.setTextSize(size);
    }

    /**
     * Empties the screen: no picture, no text.
     */
    public void release() {
        // Clearing the bitmap, not only hiding the cover, drops the reference to the decoded
        // picture.
        cover.setImageBitmap(null);
        cover.setVisibility(GONE);
        setText(null);
    }

    public void setSelectedBit(boolean selected) {
        this.selectedBit = selected;
        // Unselected screens get a zero-width stroke, which removes the border while keeping the
        // colour for the next selection.
        border.setStroke(selected ? borderWidth : 0, borderColor);
        // The drawable changed in place, so a redraw is requested.
        invalidate();
    }

    public boolean isSelectedBit() {
        return selectedBit;
    }

    public void setBorder(int color, int width) {
        this.borderColor = color;
        this.borderWidth = width;
        // Re-applies the current selection state so a new colour or width shows at once on a
        // selected screen.
        setSelectedBit(selectedBit);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Only the surface is scaled; the cover, text and border keep their size.
        surface.setScaleX(scale);
        surface.setScaleY(scale);
    }

    public float getScale() {
        return scale;
    }

    void showAlone(boolean alone) {
        // GONE rather than INVISIBLE, so WindowController.screenAt skips the hidden screen.
        setVisibility(alone ? VISIBLE : View.GONE);
    }
}
