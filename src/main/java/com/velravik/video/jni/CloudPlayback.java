/*
 * Bridges Java to a native cloud-record playback library. Control calls (init, pause, resume,
 * stop, uninit, data writes, raw playback, raw-to-MKV conversion) go straight to native methods,
 * and most of them return early when session is 0. The private nativeErrorCallBack,
 * nativeOnTimeChange and nativePlaybackEnd methods pass events on to listeners. Those listeners
 * are held two ways: weak references set by three setters, and one strong reference set by
 * setOnCloudRecordPlaybackStateListener. init sets hasValidSession on success, and uninit clears
 * it before native teardown and then zeroes session.
 */
package com.velravik.video.jni;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudPlayback {
    private static final String TAG = "CloudPlayback";
    /**
     * Java运行过程中此变量可能为0
     **/
    public long session;
    /**
     * Strong reference, so this listener stays alive. All three native callbacks notify it after
     * the weakly held listener.
     */
    private OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener;
    /**
     * Weak references do not keep listeners alive. If the caller drops its own reference, the
     * callbacks silently skip that listener.
     */
    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;
    private WeakReference<ErrorListener> weakRefErrorListener;
    /**
     * Becomes true only when nativeInit succeeds and false in uninit. writeDataBytes checks it
     * before calling native code.
     */
    private final AtomicBoolean hasValidSession = new AtomicBoolean(false);

    public interface OnPlaybackEndListener {
        void onPlaybackEnd(CloudPlayback cloudPlayback);
    }

    public interface ErrorListener {
        void onError(CloudPlayback cloudPlayback);
    }

    /**
     * Stored weakly and used only by nativePlaybackEnd. Unlike the strong listener, it never
     * receives errors or time changes.
     */
    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener onPlaybackStateListener) {
        weakRefStateListener= new WeakReference<OnCloudRecordPlaybackStateListener>(onPlaybackStateListener);
    }

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
        weakRefPlayedTimeCallback= new WeakReference<OnCloudRecordPlayedTimeCallback>(callback);
    }

    public void setOnErrorListener(ErrorListener errorListener) {
        weakRefErrorListener= new WeakReference<ErrorListener>(errorListener);
    }

    /**
     * Held strongly and notified of errors, time changes and playback end.
     */
    public void setOnCloudRecordPlaybackStateListener(OnCloudRecordPlaybackStateListener listener) {
        this.onCloudRecordPlaybackStateListener= listener;
    }

    public static class RecordFrameData {
        public int channel;
        public int format;
        //frame time-stamp
        public long timeStamp;
        //whether the frame is key-frame or not
        public boolean isKeyFrame;

        public byte[] data;

        @Override
        public String toString() {
            return "RecordFrameData: " + "channel = " + channel + "; format = " + format
                    + "; timeStamp = " + timeStamp + "; isKeyFrame = " + isKeyFrame + "; data.size = " + data.length;
        }
    }

    /**
     * Passed to nativePlayByVideoRaw together with an AudioReceiver, and both must be non-null.
     */
    public interface VideoRawReceiver extends Serializable {
        public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] rawData);
    }

    public interface AudioReceiver {
        public void onReceiveAudio(long timeStamp, byte[] rawAudioData);
    }

    /**
     * Returns -100 for a null or empty list without touching native code, and does not check
     * session. Otherwise, for example, a list of two paths becomes a String[2] for rawToMkv.
     */
    public int writeRawToMkv(List<String> filePaths, int videoFormat, int width, int height, String outMkvPath) {
        if(filePaths == null || filePaths.size() == 0) {
            return -100;
        }
        return rawToMkv(filePaths.toArray(new String[filePaths.size()]), videoFormat, width, height, outMkvPath);
    }

    /**
     * Because this native is synchronized, it shares this instance's monitor with nativeStop and
     * nativeWriteBytes. A stop therefore waits for an in-progress write or conversion.
     */
    private synchronized native int rawToMkv(String[] filePaths, int videoFormat, int  width, int height, String mkvPath);

    private synchronized native void nativeStop();

    private synchronized native int nativeWriteBytes(String data, int dataLength, int videoFormat, byte[] audioFormatData, int audioFormatDataLength,
                                                     boolean isAudio, boolean isKeyFrame);

    private native int nativePlayByVideoRaw(boolean showStatistics,
                                            VideoRawReceiver videoRawReceiver, AudioReceiver audioReceiver,
                                            int decoderType);

    private native int nativeDebug(boolean debug);
    private native int nativeUninit();
    private native boolean nativeInit(int situation);
    private native void nativePause();
    private native void nativeResume();

    static {
        // Runs when the class is initialized, so the library is loaded before any native method
        // here can be called. If the library is missing, this throws UnsatisfiedLinkError.
        System.loadLibrary("danalecloudplay");
    }

    /**
     * Does nothing when there is no session.
     */
    public void stop() {
        if(0 == session) {
            return;
        }

        nativeStop();
    }

    /**
     * Does not consult session. Only a true result from native init raises hasValidSession.
     */
    public boolean init(int situation) {
        Log.w(TAG, "init" + ", current thread=" + Thread.currentThread().getId());
        boolean inited = nativeInit(situation);
        if(inited) {
            hasValidSession.set(true);
        }
        return inited;
    }

    /**
     * Returns -1 without side effects when session is already 0, so a second call is harmless. The
     * flag is cleared first so that writeDataBytes stops reaching native code before teardown.
     * Zeroing session afterwards turns later guarded calls into no-ops. The result of nativeUninit
     * is discarded, and 0 is returned.
     */
    public int uninit() {
        Log.w(TAG, "un-init" + ", current thread=" + Thread.currentThread().getId() + ",session=" + session);
        if(0 == session) {
            return -1;
        }
        hasValidSession.set(false);
        nativeUninit();
        this.session = 0;
        return 0;
    }

    /**
     * Calls native code directly, with no session check.
     */
    public void resume() {
        nativeResume();
    }

    public void pause() {
        Log.dTrace(TAG, "pause" + ",session =" + session);
        if(0 == session) {
            return;
        }

        nativePause();
    }

    /**
     * Returns true without writing when session is 0, audioFormatData is null or the valid-session
     * flag is false. Otherwise it returns true only when native code returns 0. For example, with
     * a live session and a native result of 5 it returns false. Short-circuit order keeps the
     * native call last.
     */
    public boolean writeDataBytes(String data, int dataLength, int videoFormat, byte[] audioFormatData, int audioFormatDataLength,
                                  boolean isAudio, boolean isKeyFrame) {
        return (0 == session) || null == audioFormatData || !hasValidSession.get() || 0 ==
                nativeWriteBytes(data, dataLength, videoFormat, audioFormatData, audioFormatDataLength, isAudio, isKeyFrame);
    }

    /**
     * Returns -1 when there is no session or when either receiver is null. Otherwise it returns
     * the native result.
     */
    public int playByVideoRaw(boolean enableStatistics,
                              VideoRawReceiver videoRawReceiver, AudioReceiver audioReceiver,
                              int decoderType) {
        if(0 == session) {
            return -1;
        }
        if(videoRawReceiver != null && audioReceiver != null) {
            return nativePlayByVideoRaw(enableStatistics, videoRawReceiver, audioReceiver, decoderType);
        } else {
            return -1;
        }
    }

    /**
     * Notifies the weakly held error listener first, if it is still reachable, then calls
     * onPlaybackError on the strong state listener.
     */
    private void nativeErrorCallBack() {
        Log.w(TAG, "nativeErrorCallBack");
        if (weakRefErrorListener != null) {
            ErrorListener errorListener = weakRefErrorListener.get();
            if (errorListener != null) {
                errorListener.onError(this);
            }
        }
        if (onCloudRecordPlaybackStateListener != null) {
            onCloudRecordPlaybackStateListener.onPlaybackError();
        }
    }
    /**
     * Sends the same millisecond value to the weak played-time callback and then to the strong
     * state listener.
     */
    private void nativeOnTimeChange(long timeMillis) {
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback playedTimeCallback = weakRefPlayedTimeCallback.get();
            if (playedTimeCallback != null) {
                playedTimeCallback.onMillisecondTimeChanged(timeMillis);
            }
        }
        if (onCloudRecordPlaybackStateListener != null) {
            onCloudRecordPlaybackStateListener.onMillisecondTimeChanged(timeMillis);
        }
    }
    /**
     * If the same object was passed to both state-listener setters, it receives onPlaybackEnd
     * twice.
     */
    private void nativePlaybackEnd() {
        Log.w(TAG, "nativePlaybackEnd");
        if (weakRefStateListener != null) {
            OnCloudRecordPlaybackStateListener playbackStateListener = weakRefStateListener.get();
            if (playbackStateListener != null) {
                playbackStateListener.onPlaybackEnd();
            }
        }
        if (onCloudRecordPlaybackStateListener != null) {
            onCloudRecordPlaybackStateListener.onPlaybackEnd();
        }
    }
}
