/*
 * Builds a horizontal panorama preview by scaling each incoming picture to a common height and
 * appending it to the right of the strip built so far.
 */
package app.device.product;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class PhotoPreview {
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUSY = 1;
    public static final int STATE_DONE = 2;

    private final int height;
    /** the panorama so far: each picture, at the strip's height, joined on the right */
    private Bitmap strip;

    public PhotoPreview(int x, int y, int width, int height) {
        this.height = height;
    }

    public void reset() {
        strip = null;
    }

    public void showBitmap(boolean succeed, @NonNull Bitmap bitmap) {
        // the first picture starts a new panorama
        if (succeed && strip != null) {
            strip.recycle();
            strip = null;
        }
        int h = strip == null ? Math.min(height, bitmap.getHeight()) : strip.getHeight();
        int left = strip == null ? 0 : strip.getWidth();
        // Width keeps the picture's aspect ratio at height h, e.g. cap 200 with a 400x300 picture
        // gives h 200 and width 266; a following 300x600 picture adds 100, making the strip 366
        // wide.
        Bitmap joined = Bitmap.createBitmap(left + bitmap.getWidth() * h / bitmap.getHeight(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(joined);
        if (strip != null) {
            canvas.drawBitmap(strip, 0, 0, null);
            // The old strip is recycled here, so a Bitmap returned earlier by getBitmap becomes
            // unusable after the next showBitmap.
            strip.recycle();
        }
        canvas.drawBitmap(bitmap, null, new Rect(left, 0, joined.getWidth(), h), null);
        strip = joined;
    }

    public Bitmap getBitmap() {
        return strip;
    }
}
