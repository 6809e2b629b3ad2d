/*
 * Carries one compressed video sample from a source to a renderer, holding the bytes either in a
 * ByteBuffer (buffer) or a byte array (data), plus timestamp, codec flags, size and an
 * end-of-stream marker. Factories build it from extractor output, from AvData, or as an
 * end-of-stream sentinel.
 */
package app.player.render;

import android.media.MediaCodec;

import com.velravik.sdk.device.bean.AvData;

import java.nio.ByteBuffer;

public class MediaSample {
    public ByteBuffer buffer;
    public final long timestamp;
    public final int flags;
    final int size;
    public final boolean endOfStream;
    public byte[] data;

    /**
     * endOfStream is derived from the BUFFER_FLAG_END_OF_STREAM bit of flags; flags equal to
     * BUFFER_FLAG_KEY_FRAME give false.
     */
    public MediaSample(ByteBuffer buffer, long timestamp, int flags, int size) {
        this(buffer, timestamp, flags, size, (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /**
     * The sentinel has a null buffer, timestamp -1 and size 0, and the end-of-stream flag makes
     * endOfStream true, so receivers must check endOfStream before touching buffer.
     */
    public static MediaSample createEndOfStream() {
        return new MediaSample(null, -1L, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0);
    }

    /**
     * key_frame equal to 1 maps to BUFFER_FLAG_KEY_FRAME and any other value to
     * BUFFER_FLAG_PARTIAL_FRAME; ByteBuffer.wrap shares the returned array rather than copying it.
     */
    public static MediaSample fromWrappedAvData(AvData avData) {
        int frameType = (avData.getKey_frame() == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : MediaCodec.BUFFER_FLAG_PARTIAL_FRAME);
        return new MediaSample(ByteBuffer.wrap(avData.getData()), avData.getTime_stamp(), frameType, avData.getSize(), false );
    }

    @Override
    public String toString() {
        return "MediaSample{" +
                "size=" + size +
                ", isEos=" + endOfStream +
                ", time=" + timestamp +
                ", flags=" + flags +
                '}';
    }

    public MediaSample(ByteBuffer buffer, long timestamp, int flags, int size, boolean endOfStream) {
        this.buffer = buffer;
        this.timestamp = timestamp;
        this.flags = flags;
        this.size = size;
        this.endOfStream = endOfStream;
    }

    /**
     * Same flag mapping, but the bytes go into data and buffer stays null.
     */
    public static MediaSample fromAvData(AvData avData) {
        int frameType = (avData.getKey_frame() == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : MediaCodec.BUFFER_FLAG_PARTIAL_FRAME);
        return new MediaSample(avData.getData(), avData.getTime_stamp(), frameType, avData.getSize(), false );
    }

    public MediaSample(byte[] data, long timestamp, int flags, int size, boolean endOfStream) {
        this.data = data;
        this.timestamp = timestamp;
        this.flags = flags;
        this.size = size;
        this.endOfStream = endOfStream;
    }
}
