package com.velravik.sdk.device.util;

import com.garviza.foundation.logger.Log;

/**
 * Java wrapper for the native SoundTouch library.
 *
 * This class is designed as an easy and simple interface to the native
 * SoundTouch class through JNI bridge. This class - however - does not reflect
 * the whole interface provided by the SoundTouch library but just the most
 * essential parts.
 *
 * The native function calls through JNI take some overhead, so usually it's a
 * good idea to process a large number of samples in single batch.
 */
public final class SoundTouch {

    public static final String TAG = "SoundTouch";
    // Native interface function to create a new SoundTouch class instance.
    // Returns the handle value to the new instance.
    private static final native long newInstance();

    /**
     * Returns SoundTouch library version string
     */
    public static final native String getVersionString();

    /**
     * Returns the SoundTouch error string.
     */
    public static final native String getErrorString();

    // Native interface function that frees the memory used by the native
    // SoundTouch class instance.
    private final native void deleteInstance(long handle);

    // Native interface functions: see corresponding class 'SoundTouch' methods
    // for documentation.
    private final native void setTempo(long handle, float tempo);
    private final native void setPitchSemiTones(long handle, float pitch);
    private final native void setSpeed(long handle, float speed);

    private final native void processFile(long handle, int sampleConut,int channels, int sampleRate,short []shortData);

    // Handle to the native C++ class instance
    long handle  = 0;

    private BufferCallback onCallBackBufferListener;
    /**
     * Class constructor; allocates the required native SoundTouch class
     * instance.
     */
    public SoundTouch()
    {
        // Each instance owns one native object, which close must release.
        handle = newInstance();
    }

    /**
     * 设置处理后音频数据的回调
     */
    public void setOnCallBackBufferListener(BufferCallback listener){
        this.onCallBackBufferListener = listener;
    }

    /**
     * Does nothing when no listener is set; shortData must not be null because its length is
     * logged.
     */
    public void callBackBuffer(int sampleCount, short[] shortData){
        if(onCallBackBufferListener!=null){
            Log.d(TAG,"toProcessFile callBackBuffer :" + shortData.length);
            onCallBackBufferListener.onBuffer(sampleCount,shortData);
        }

    }

    /**
     * Destroys the native SoundTouch class instance. This method should always
     * be called when done with the class.
     */
    public void close() {
        // Handle reset to zero afterwards, so the released handle is never passed on again.
        deleteInstance(handle);
        handle = 0;
    }

    /**
     * Sets tempo change.
     */
    public void setTempo(float tempo) {
        Log.d(TAG,"setTempo() called with: tempo = [" + tempo + "]");
        setTempo(handle, tempo);
    }

    /**
     * Sets pitch change in semi-tones.
     */
    public void setPitchSemiTones(float pitch) {
        Log.d(TAG,"setPitchSemiTones() called with: pitch = [" + pitch + "]");
        setPitchSemiTones(handle, pitch);
    }

    /**
     * 设置变速
     */
    public void setSpeed(float speed) {
        setSpeed(handle, speed);
    }

    /**
     * mBuffer must not be null; its length is logged and passed to native processing.
     */
    public void toProcessFile(short[] mBuffer, int numSamples,int channels) {
        Log.d(TAG,"toProcessFile mBuffer :" + mBuffer.length);
        processFile(handle,numSamples,channels,mBuffer.length,mBuffer);
    }

    /**
     * Buffer callback to export audio
     */
    public interface BufferCallback {
        public void onBuffer(int numSamples,short[] mBuffer);
    }

    static {
        // Runs at class initialization, and if the library is missing, the first use fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("soundtouch");
        Log.i(TAG,"loadLibrary soundtouch ok.");
    }

}
