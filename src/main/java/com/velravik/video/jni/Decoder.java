/*
 * Wraps a native video decoder that can be built in two ways. The Context constructor creates a
 * buffer decoder, which becomes active only when setFormat is called. The Surface constructor's
 * active state follows the native init result. The active flag is changed by setFormat, setActive
 * and release, and isActive reports it. MP4 recording goes through an Mp4Recorder that
 * startRecording builds, starts and registers for native frame callbacks. stopRecording
 * unregisters it and then stops it. Static helpers convert file lists to MKV or MP4 in native
 * code.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.velravik.video.mp4.Mp4Recorder;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class Decoder {
    private static final String TAG = "Decoder";
    public static final int FORMAT_H264 = 3;
    public static final int FORMAT_H265 = 4;
    public static final int TYPE_AUDIO = 1;
    public static final int DEFAULT_DECODER_TYPE = 1;
    private static final String APP_KEY_EXTRA = "app_key";
    private static byte[] tmpBuffer = new byte[8];

    private long cdata;
    private Bitmap bitmap;
    private int mode;

    /**
     * Stays -1 until setFormat is called.
     */
    private int format = -1;
    private int decoderType;
    private int initResultCode;

    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Only setFormat, setActive, release and the Surface constructor change this. isActive reads
     * it.
     */
    private AtomicBoolean active = new AtomicBoolean(false);

    private native void nativeInit(Context ctx, String appKey, int decoderType);
    private native void nativeSetFormat(int format);
    private native void nativeDestroy();

    /**
     * Native init runs before decoderType is stored. The instance stays inactive until setFormat.
     */
    public Decoder(Context ctx, int decoderType) {
        nativeInit(ctx, getAppKey(ctx), decoderType);
        this.decoderType = decoderType;
    }

    /**
     * Stores the format, pushes it to native code, then marks the decoder active. For a buffer
     * decoder, this call is what turns it on.
     */
    public void setFormat(int format) {
        this.format = format;
        nativeSetFormat(format);
        setActive(true);
    }

    /**
     * Stay 0 until the setters run. recordVideoFrame passes them to the recorder.
     */
    private int frameHeight, frameWidth;

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFormat() {
        return format;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public interface OnRecordFrameCallback {
        public void onRecordFrameCallback(int width, int height, byte[] yuvBuffer);
        public int onRecordAudioFrameCallback(byte[] pcmBuffer);
        public void onRecordFrameCallback(long ts);
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_SURFACE = 1;
    public static final int MODE_RECORD = 2;
    public native int consumeNalUnitsFromDirectBuffer(ByteBuffer nalUnit, int size, long timeout, boolean flush);
    public native long copyFrameDataToRGB(ByteBuffer dstRGBBuffer);
    public native boolean isFrameReady();
    public native void changeResolution();
    public native int getWidth();
    public native int getHeight();
    /**
     * Synchronized on this instance, like registerOnRecordFrameCallback and
     * unregisterOnRecordFrameCallback, so these three calls never overlap on one decoder.
     */
    public synchronized native long decodeFrameToDirectBuffer(ByteBuffer inoutNalUnits, int size, ByteBuffer tmp, int tmpSize);
    public synchronized native void registerOnRecordFrameCallback(OnRecordFrameCallback callback);
    public synchronized native void unregisterOnRecordFrameCallback(OnRecordFrameCallback callback);
    public native int getOutputByteSize();
    /**
     * Static native buffers, released with freeDecodeBuffer rather than by the instance.
     */
    public native static ByteBuffer allocDecodeBuffer(int bufSize);
    public native static int freeDecodeBuffer(ByteBuffer buf);
    native int startRecord(String fileName, int videoFormat, int scaledWidth, int scaledHeight, int mode);
    native int writeAudioData(byte[] pcmData);
    native void stopRecord();

    //Public API for Surface decoder
    public Decoder(Context ctx, Surface surface, int width, int height, float[] matrixData) {
        // decoderType is fixed to 4 here, and the decoder counts as active only when native init
        // returned 0.
        initResultCode = nativeInitWithSurface(ctx, surface, width, height, matrixData);
        decoderType = 4;
        active.set(initResultCode == 0);
        Log.d(getTag(), "Decoder: nativeInitResultCode=" + initResultCode);
    }

    public native int renderFrameToSurface();
    public native int releaseSurface();
    public native int reinitSurface(Surface surface, int width, int height);
    public native int receiveFrameForSurface();
    public native int sendPacketToDecoderForSurface(ByteBuffer inputNALUnit, int inputSize, long timeout);

    private native int nativeInitWithSurface(Context ctx, Surface surface, int width, int height, float[] matrixData);

    /**
     * Thin static pass-through to the native converter.
     */
    public static int filesToMkvOrMp4(String fileNameList, String prefix, String outputPath,
                                      String muxerType, int methodOption) {
        return nativeFilesToMkvOrMp4(fileNameList, prefix, outputPath, muxerType, methodOption);
    }

    public static native int nativeFilesToMkvOrMp4(String fileNameList, String prefix, String outputPath,
                                                   String muxerType, int methodOption);
    public static native boolean nativeCheckAuth(Context context, String appKey);

    static {
        System.loadLibrary("decoder");
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }

    // decoder's consection will be terminate after call release()
    // in other words, you may have to instance a new Decoder after calling release()
    public void release() {
        // The flag is cleared before native teardown, so isActive already reports false while the
        // destroy runs.
        active.set(false);
        nativeDestroy();
    }

    /**
     * Returns a constant; ctx is not read.
     */
    private String getAppKey(Context ctx) {
        String appKey = "placeholder";

        return appKey;
    }

    public boolean isActive() {
        return active.get();
    }

    /**
     * Performs no native init and leaves the instance inactive.
     */
    public Decoder() {
    }

    /**
     * Static, so calling it forces class initialization and with it the library load.
     */
    public static String getTag() {
        return "Decoder";
    }


    /**
     * Null until startRecording is called and replaced on each call. recordAudioFrame and
     * recordVideoFrame return -1 while it is null.
     */
    private Mp4Recorder recorder;

    // record mp4 file
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int startRecording(String path, int panorama_type, int view_count, int crop_type, int audioParam, int decoderType, int videoFormat) {
        recorder = new Mp4Recorder();
        recorder.setPath(path);
        recorder.setPanoramaType(panorama_type);
        recorder.setViewCount(view_count);
        recorder.setCropType(crop_type);
        recorder.setDecoderType(decoderType);
        recorder.setVideoFormat(videoFormat);
        recorder.setAudioParam(audioParam);
        int ret = recorder.start();
        if (ret == 2) {
            registerOnRecordFrameCallback(recorder);
        }
        return ret;
    }
    /**
     * Forwards PCM data to the recorder, or returns -1 before any recording was started.
     */
    public int recordAudioFrame(byte[] audioData) {
        if (recorder != null) {
            return recorder.onRecordAudioFrameCallback(audioData);
        } else {
            return -1;
        }
    }
    public int recordVideoFrame(byte[] yuvData) {
        if (recorder == null) {
            return -1;
        }
        // Uses the dimensions from setFrameWidth and setFrameHeight, so both must be set first for
        // correct frames.
        return recorder.writeVideoFrame(frameWidth, frameHeight, yuvData);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void stopRecording() {
        if (recorder != null) {
            unregisterOnRecordFrameCallback(recorder);
            recorder.stop();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
