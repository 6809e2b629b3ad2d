/*
 * Wraps a MediaCodec video decoder that renders to a Surface. create picks a decoder by the
 * format's mime and configures it with the surface, and the constructor starts it and sets
 * scale-to-fit-with-cropping. Callers push compressed data with writeSample and drain output with
 * releaseOutputBuffer, each waiting up to 10 ms for a codec buffer, then call stopAndRelease once.
 * After stopAndRelease the codec field is null, so writeSample and releaseOutputBuffer must not be
 * called again.
 */
package app.player.render;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaCodec.CryptoInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

public class VideoDecoder {
    private static final String TAG = "j";
    private VideoDecoder.FormatCallback formatCallback = null;
    private MediaCodec codec;
    private Handler handler;
    private BufferInfo bufferInfo;

    private VideoDecoder(MediaCodec decoder) {
        this.codec = decoder;
        this.bufferInfo = new BufferInfo();
        decoder.start();
        decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    public FormatCallback getFormatCallback() {
        return this.formatCallback;
    }

    /**
     * Stops the codec without releasing it; the reference is kept, unlike stopAndRelease.
     */
    public void stop() {
        this.codec.stop();
    }

    /**
     * A second call finds codec null and returns after logging.
     */
    public void stopAndRelease() {
        if (codec == null) {
            Log.i(TAG,"stopAndRelease mDecoder is null");
            return;
        }
        codec.stop();
        codec.release();
        Log.i(TAG,"stopAndRelease: mDecoder.stop();release();");
        codec = null;
        if(handler == null){
            Log.i(TAG,"stopAndRelease mDecoder is null");
            return;
        }
        handler = null;
    }

    /**
     * Sets a Callback for format changes.
     */
    public void setFormatCallback(VideoDecoder.FormatCallback formatCallback, Handler handler) {
        this.formatCallback = formatCallback;
        this.handler = handler;
        // When a callback is given without a handler, a Handler is bound to the calling thread's
        // looper; a thread without a looper gets IllegalArgumentException.
        if (formatCallback != null && this.handler == null) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                this.handler = new Handler();
            } else {
                throw new IllegalArgumentException("Looper doesn't exist in the calling thread");
            }
        }

    }

    /**
     * The format must carry a "mime" key such as "video/avc"; configure flags 0 select decoding,
     * and null means no crypto.
     */
    public static VideoDecoder create(MediaFormat format, Surface surface) throws IOException {
        MediaCodec decoder;
        decoder = MediaCodec.createDecoderByType(format.getString("mime"));
        decoder.configure(format, surface, null, 0);
        return new VideoDecoder(decoder);
    }

    /**
     * Returns true once the data is queued, and also when a CryptoException is caught and logged.
     * An empty buffer, or no free input buffer within 10 ms, returns false so the caller keeps the
     * sample and retries. An index of -1 means try-again-later and is not logged. Data larger than
     * the input buffer throws DecodeException.
     */
    public boolean writeSample(ByteBuffer buffer, CryptoInfo crypto, long timestampUs, int flags) throws VideoDecoder.DecodeException {
        int bufferSize = buffer.remaining();
        // No input buffer is dequeued for empty data, so none is taken and left unqueued.
        int index = bufferSize > 0 ? this.codec.dequeueInputBuffer(10000L) : -1;
        boolean ret = true;
        if (bufferSize <= 0 || index < 0) {
            if (index != -1) {
                Log.e(TAG, "writeSample, dequeue buffer error, ret=" + index + ", size=" + bufferSize);
            }
            ret = false;
        } else {
            ByteBuffer inputBuffer = this.codec.getInputBuffer(index);
            if (bufferSize > inputBuffer.capacity()) {
                throw new VideoDecoder.DecodeException(String.format(Locale.US, "Insufficient capacity in MediaCodec buffer: tried to write %d, buffer capacity is %d.", buffer.remaining(), inputBuffer.capacity()));
            }
            // clear resets the position so put writes from 0, matching offset 0 passed to
            // queueInputBuffer.
            inputBuffer.clear();
            inputBuffer.put(buffer);

            try {
                // bufferSize was captured before put, because put advances the source buffer and
                // leaves nothing remaining.
                this.codec.queueInputBuffer(index, 0, bufferSize, timestampUs, flags);
            } catch (MediaCodec.CryptoException e) {
                Log.e(TAG, "writeSample: queueInputBuffer", e);
            }
        }
        return ret;
    }

    /**
     * Dequeues at most one output buffer, waiting up to 10 ms, and releases it to the surface when
     * render is true. Try-again-later is ignored silently, and other negative codes are logged.
     */
    public void releaseOutputBuffer(boolean render) {
        int ret = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000L);
        if (ret >= 0) {
            this.codec.releaseOutputBuffer(ret, render);
        } else {
            // The scaling mode is set again after either change.
            if (ret == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED || ret == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.w(TAG, "popSample, dequeue buffer, geometry changed");
                this.codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }else if (ret != MediaCodec.INFO_TRY_AGAIN_LATER) {
                Log.e(TAG, "popSample, dequeue buffer error, ret=" + ret);
            }
        }

    }

    /**
     * Extends Throwable rather than Exception, so callers must name it in their catch clauses; the
     * private constructor means only this class creates it.
     */
    public static class DecodeException extends Throwable {
        private DecodeException(@Nullable String message) {
            super(message);
        }
    }

    public interface FrameCallback {
        void onFrameAvailable(VideoDecoder decoder, BufferInfo info, ByteBuffer buffer);
    }

    public interface FormatCallback {
        void onFormatChanged(VideoDecoder decoder, MediaFormat format);
    }
}
