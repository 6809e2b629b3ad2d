package app.device.product;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class PhotoPreview {
    /**
     * State values 0 to 2 for callers to compare against.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUSY = 1;
    public static final int STATE_DONE = 2;

    public PhotoPreview(int x, int y, int width, int height) {

    }

    public void reset() {

    }

    public void showBitmap(boolean succeed, @NonNull Bitmap bitmap) {

    }

    public Bitmap getBitmap() {
        return null;
    }
}
