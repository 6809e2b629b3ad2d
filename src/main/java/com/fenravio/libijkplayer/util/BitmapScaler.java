package com.fenravio.libijkplayer.util;

import android.graphics.Bitmap;

/**
 * Scales a picture to a given size.
 */
public class BitmapScaler {

    /**
     * @return the scaled copy, or null when the picture or the size is empty
     */
    public Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
