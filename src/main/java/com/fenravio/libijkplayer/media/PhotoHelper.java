/*
 * Decodes one compressed video entry into a still picture and saves it as a PNG file. getInstance
 * keeps one shared PhotoHelper and replaces the static appContext on each call; startDecode stores
 * the target path and handler, releases the current decoder and runs decodeFrame synchronously on
 * the caller's thread. decodeFrame follows the same restart, feed, size-check and decode order as
 * DecodeWorker, then builds an ARGB_8888 Bitmap from the decoder output and hands it to
 * saveBitmap. saveBitmap writes the file, posts MSG_SAVE_FAILED to the handler on I/O errors and
 * requests a media scan on success.
 */
package com.fenravio.libijkplayer.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.jni.Decoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class PhotoHelper {

    private Decoder decoder; //video 解码类

    private ByteBuffer inputBuffer; //h.264 buffer

    private String TAG = "PhotoHelper";

    public static Context appContext;

    static PhotoHelper instance;

    private static final int DEFAULT_BUFFER_SIZE = 100000;


    private ByteBuffer outputBuffer; // h.264解码buffer， 长度当首帧解码成功后才能确定buffer大小

    private ByteBuffer yuvBuffer;

    /**
     * Heap copy of outputBuffer whose bytes become the Bitmap's pixels.
     */
    private ByteBuffer rgbaBuffer;

    /**
     * Heap copy of yuvBuffer, needed because recordVideoFrame takes a byte array.
     */
    private ByteBuffer yuvCopy;


    /**
     * Size of the last decoded picture, -1 until the first one; a change causes outputBuffer to be
     * reallocated.
     */
    private int width = -1, height = -1;

    private int frameOffset = 0;

    private String path;

    private Handler handler;

    /**
     * Passed to every Decoder built here and also caps the feed loop for type 1 entries.
     */
    protected final int threadCount = 4;
    /**
     * Value of Message.what posted to the caller's handler when writing the PNG fails.
     */
    protected final int MSG_SAVE_FAILED = 65;

    public static boolean writeDone = true;

    private final Object lock = new Object();


    public PhotoHelper(Context context) {
        appContext = context;
        decoder = new Decoder(appContext, threadCount);
        decoder.setFormat(2);
    }

    /**
     * Creates the shared instance on first use; later calls only replace appContext, which
     * decoders created afterwards use.
     */
    public static PhotoHelper getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new PhotoHelper(appContext);
        }

        return instance;
    }


    /**
     * Runs the whole decode and save on the caller's thread. A null handler or null data is only
     * logged: decodeFrame returns at once on null data, and a null handler means failures are not
     * reported.
     */
    public void startDecode(String path, Handler handler, AvData data) {
        this.path = path;
        this.handler = handler;

        if (decoder != null) {
            decoder.release();
        }
        com.garviza.foundation.logger.Log.e(TAG, "mPath =" + path);

        if (null == handler) {
            com.garviza.foundation.logger.Log.e(TAG, "handler == null");
        }

        if (null == data) {
            com.garviza.foundation.logger.Log.e(TAG, "data == null");
        }

        decodeFrame(decoder, data);
    }

    /**
     * Returns a buffer with at least capacity bytes, rewound when reused. A first allocation is
     * raised to 100000 bytes, so a request of 4000 yields 100000, while growth allocates exactly
     * the request; outgrown direct buffers go to freeDecodeBuffer first. Old contents are not
     * copied over.
     */
    private ByteBuffer ensureBuffer(ByteBuffer buffer, int capacity, boolean allocHeap) {
        if (buffer == null) {
            // First-run initialization.
            if (capacity < DEFAULT_BUFFER_SIZE) capacity = DEFAULT_BUFFER_SIZE;
            if (allocHeap) {
                return ByteBuffer.allocate(capacity);
            }
            return Decoder.allocDecodeBuffer(capacity);
        }

        if (buffer.capacity() < capacity) {
            // Need to re-allocate buffer.
            if (allocHeap) {
                return ByteBuffer.allocate(capacity);
            }
            if (decoder != null) {
                Decoder.freeDecodeBuffer(buffer);
            }

            return Decoder.allocDecodeBuffer(capacity);
        } else {
            // Existing buffer can be reused, just rewind and return.
            buffer.rewind();
            return buffer;
        }
    }


    /**
     * Every return yields null; the picture reaches the caller only as the PNG written by
     * saveBitmap.
     */
    private Bitmap decodeFrame(Decoder mDecoder, AvData avDataEntity) {

        if (avDataEntity == null || decoder == null) {
            return null;
        }

        if (!decoder.isActive()) {
            decoder.release();
            decoder = new Decoder(appContext, threadCount);
            decoder.setFormat(2);
        }
        Log.e(TAG, "1111111111111");
        inputBuffer = ensureBuffer(inputBuffer, avDataEntity.getSize(), false);
        inputBuffer.put(avDataEntity.getData());

        // For av_data_type_i_frame
        if (avDataEntity.getType() == 1) {
            // Type 1 frames start on a new Decoder. The same input is fed again, at most once per
            // decoder thread, until isFrameReady() turns true; a frame that gives no picture by then
            // is dropped below.
            decoder.release();
            decoder = new Decoder(appContext, threadCount);
            decoder.setFormat(2);
            int feeds = 0;
            while (!decoder.isFrameReady() && feeds++ < threadCount) { // Feed the frame until the decoder has a picture ready
                decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, avDataEntity.getSize(), avDataEntity.getTime_stamp(),
                        avDataEntity.getKey_frame() == 1);
            }
        } else {
            decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, avDataEntity.getSize(), avDataEntity.getTime_stamp(),
                    avDataEntity.getKey_frame() == 1);
        }

        Log.e(TAG, "2222222222");
        // No picture yet, so nothing is saved and the handler gets no message.
        if (!decoder.isFrameReady()) {
            return null;
        }

        int width = decoder.getWidth();
        int height = decoder.getHeight();

        if (width == -1 || height == -1) {
            return null;
        }
        Log.e(TAG, "33333333333");
        // Allocate output buffer.
        if (outputBuffer != null && this.width == width && this.height == height) {
            outputBuffer.rewind();
        } else {
            // Size change: the old native output buffer is freed, a new one of getOutputByteSize
            // bytes is allocated, frameOffset resets and changeResolution is called; -1 from
            // getOutputByteSize aborts without saving.
            this.width = width;
            this.height = height;
            int size = decoder.getOutputByteSize();
            if (size == -1) {
                return null;
            }

            if (outputBuffer != null) {
                Decoder.freeDecodeBuffer(outputBuffer);
            }
            outputBuffer = decoder.allocDecodeBuffer(size);
            frameOffset = 0;
            decoder.changeResolution();
        }

        if (yuvBuffer == null || yuvBuffer.capacity() < (this.width * this.height * 3 / 2)) {
            // Sized from the current frame at width*height*3/2 bytes and grown for larger frames;
            // for example, 1280x720 gives 1382400.
            yuvBuffer = ensureBuffer(yuvBuffer, (this.width * this.height * 3 / 2), false);
        }

        // decode frame
        long iRet;
        // -1 means no picture was written, so nothing is saved.
        iRet = decoder.decodeFrameToDirectBuffer(outputBuffer, frameOffset, yuvBuffer, 0);
        if (iRet == -1) {  // for idx == -1
            return null;
        }

        Log.e(TAG, "4444444444444");
        // Copies yuvBuffer's remaining bytes into a heap buffer at least as large, then rewinds
        // yuvBuffer so the next copy starts from 0.
        yuvCopy = ensureBuffer(yuvCopy, yuvBuffer.capacity(), true);
        yuvCopy.put(yuvBuffer);
        yuvBuffer.rewind();

        decoder.recordVideoFrame(yuvCopy.array());

        // Copies outputBuffer's remaining bytes into a heap buffer, which is rewound below so
        // copyPixelsFromBuffer reads from the start; ARGB_8888 needs width*height*4 bytes, for
        // example 3686400 for 1280x720.
        rgbaBuffer = ensureBuffer(rgbaBuffer, outputBuffer.capacity(), true);
        rgbaBuffer.put(outputBuffer);


        if (rgbaBuffer != null) {
            Log.e(TAG, "55555555555555");
            if (avDataEntity != null) {
                rgbaBuffer.rewind();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (null != bitmap) {
                    bitmap.copyPixelsFromBuffer(rgbaBuffer);
                }
                saveBitmap(path, bitmap, handler);
            }
        }

        return null;
    }

    /**
     * Creates the file if needed, writes bm as PNG at quality 100 and flushes. On success it sets
     * writeDone and asks the media scanner to index the file; a failed open or write posts
     * MSG_SAVE_FAILED instead.
     */
    public void saveBitmap(String mPath, Bitmap bm, Handler handler) {
        File f = new File(mPath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            Log.e(TAG, "6666666666");
            writeDone = true;

            Media media = new Media(Uri.fromFile(new File(f.getAbsolutePath())));
            media.setMediaType(MediaType.IMAGE);

            notifyMediaScanner(media);
            Log.w(TAG, "111 writeDataIntoFile pathname ok");

        } catch (FileNotFoundException e) {
            // m.obj carries the absolute path of the file that could not be written.
            if (null != handler) {
                Message m = handler.obtainMessage();
                m.what = MSG_SAVE_FAILED;
                m.obj = f.getAbsolutePath();
                handler.sendMessage(m);
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (null != handler) {
                Message m = handler.obtainMessage();
                m.what = MSG_SAVE_FAILED;
                m.obj = f.getAbsolutePath();
                handler.sendMessage(m);
            }
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Both branches send the same ACTION_MEDIA_SCANNER_SCAN_FILE broadcast for the media URI; the
     * type only changes the log line.
     */
    public void notifyMediaScanner(Media media) {
        if (media.getMediaType() == MediaType.RECORD) {
            Log.w(TAG, "saveImgToGallery video");
            appContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, (media.getUri())));
        } else {
            Log.w(TAG, "sendBroadcast ACTION_MEDIA_SCANNER_SCAN_FILE png");
            appContext.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, (media.getUri())));
        }
    }

}
