/*
 * Decodes stream data and hands each decoded frame to a listener as a bitmap. The constructor
 * builds the decoder from the application context, start runs it, putAvData feeds it and release
 * tears it down. After release, start can build a new decoder. Each decoded picture arrives
 * through onDecodedData into renderFrame, which copies the picture into a new ARGB_8888 bitmap,
 * calls onFrame and then recycles the bitmap.
 */
package app.panorama.decode;

import media.engine.base.decode.AvDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.callback.OnDecodedDataCallback;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoder implements OnDecodedDataCallback {
    private static final String frameTag = "FrameDecoder";
    private static volatile FrameDecoder instance;
    private Bitmap bitmap;
    private FrameListener listener;

    private AtomicInteger frameCount = new AtomicInteger(0);
    private static final int maxBuffered = 10;

    private AtomicBoolean running = new AtomicBoolean(true);

    /**
     * The field initializer runs before the constructor body and needs the VelravikApplication
     * instance to exist.
     */
    private AvDecoder decoder = new AvDecoder(appContext(), 1);

    /**
     * The field initializer has already created the decoder, so only decoding and the callback are
     * set here.
     */
    public FrameDecoder(@NonNull FrameListener listener) {
        decoder.setDecodeEnabled(true);
        decoder.setOnDecodedDataCallback(this);
        this.listener = listener;
    }

    private static Context appContext() {
        return VelravikApplication.getInstance().getApplicationContext();
    }

    /**
     * Builds a new decoder only when release has cleared it; otherwise it starts the existing one.
     */
    public void start() {
        if (decoder == null) {
            decoder = new AvDecoder(appContext(), 1);
            decoder.setDecodeEnabled(true);
            decoder.setOnDecodedDataCallback(this);
        }
        decoder.start();
    }

    /**
     * Expects a live decoder, because decoder is null afterwards; start has to run before release
     * is called again.
     */
    public void release() {
        decoder.release();
        decoder.setOnDecodedDataCallback(null);
        decoder = null;
    }

    @Override
    public void onDecodedData(int channel, long timeStamp, int width, int height, ByteBuffer picture, int size, int errorCode) {
        renderFrame(timeStamp, width, height, picture);
    }

    /**
     * Data is dropped while the decoder is released.
     */
    public void putAvData(String deviceId, AvData avData) {
        if (decoder != null) {
            decoder.onDistributeAvData(deviceId, avData);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private synchronized void renderFrame(long timeStamp, int width, int height, ByteBuffer picture) {
        try {
            if (picture == null) {
                return;
            }
            picture.rewind();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                bitmap.copyPixelsFromBuffer(picture);
                // The bitmap is recycled as soon as onFrame returns, so a listener must copy or
                // draw it inside the callback.
                listener.onFrame(bitmap);
            }
        } catch (Exception e) {
            // Errors, including a buffer too small for the bitmap, are logged and the frame is
            // skipped after a 5 ms pause.
            Log.e(frameTag, "render error", e);
            SystemClock.sleep(5);
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = null;
            System.gc();
        }
    }

    public interface FrameListener {

        void onFrame(Bitmap bitmap);

        void onFailure(Throwable e);
    }
}
