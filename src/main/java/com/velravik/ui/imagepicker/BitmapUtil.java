package com.velravik.ui.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files scaled down, so that large pictures fit in memory.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * @return the picture at path, sampled down to at most MAX_SIDE on its longer side, or null
     * when the path is null or no picture can be read from it
     */
    public static Bitmap getSmallBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
