/*
 * Decodes device audio packets to PCM and delivers them to listeners registered per device id. The
 * constructor registers an AudioDataReceiver with the native device layer. Packets placed in
 * audioQueue are polled by the AudioDecodeTask loop, which converts any non-PCM payload with
 * AudioCodec and hands it to dispatchData; dispatchData calls each callback listed under the
 * packet's devId. Register and unregister only queue work on a single-thread executor, so map
 * changes happen in submission order but after the call returns. When decodeTask is set,
 * registerSync restarts it if stopped, and each unregister path stops it once no device has a
 * callback.
 */
package com.velravik.sdk.device;

import android.os.Environment;
import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.DownAudioHelper;
import com.velravik.sdk.device.queue.AudioPacketQueue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDispatcher implements ICallback<OnAudioDataCallback> {

    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Register work runs later on this thread, so containCallback or getCallbacksCount called
     * right after register may not yet see the new callback.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(); // for
    // register apis, to serial the register execution.

    private volatile ArrayBlockingQueue<MediaDataPacket> packetQueue;

    /**
     * Keyed by device id, since dispatchData looks up packet.devId. Each list is a
     * CopyOnWriteArrayList, so dispatch can iterate while registrations change it.
     */
    private volatile Map<String, List<OnAudioDataCallback>> callbacksByKey =
            new ConcurrentHashMap<>();

    OnVideoDataCallback audioDownCallback;
    private DownAudioHelper mDownAudioHelper = new DownAudioHelper();

    private OnAudioDataCallback dataCallback;
    static final String TAG = AudioDispatcher.class.getSimpleName();

    /**
     * Drops queued packets that are not yet decoded; the decode loop keeps running and waits for
     * new ones.
     */
    public void clearCache() {
        audioQueue.clear();
    }

    /**
     * Returns 0 when the map is null or empty or lacks the key; an empty list left behind by
     * unregister also counts as 0.
     */
    @Override
    public synchronized int getCallbacksCount(String key) {
        return callbacksByKey == null
                || callbacksByKey.isEmpty() ? 0
                : (callbacksByKey.get(key) == null ? 0 : callbacksByKey.get(key).size());
    }

    public boolean isSilence() {
        return silence;
    }

    public void setAudioDownCallback(OnVideoDataCallback audioDownCallback) {
        this.audioDownCallback = audioDownCallback;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public void setTimestampEnd(long timestampEnd) {
        mDownAudioHelper.setTimestampEnd(timestampEnd);
    }

    /**
     * Decode loop run on the executor handed in. It keeps one AudioCodec, whose decoders are
     * opened on demand per codec value and then reused across packets.
     */
    class AudioDecodeTask implements Runnable {
        public volatile boolean running = false;
        private ExecutorService executor;
        private AudioCodec codec;

        /**
         * running starts out true, so registerSync's restart check skips a task that was never
         * started; start() has to submit it the first time.
         */
        public AudioDecodeTask(ExecutorService exec) {
            running = true;
            executor = exec;
            codec = new AudioCodec();
        }

        /**
         * Sets running before submitting, so a loop entering run() does not exit at once. Does
         * nothing when no executor was given.
         */
        public synchronized void start() {
            if (executor != null) {
                running = true;
                executor.execute(this);
            }
        }

        /**
         * The loop exits at its next check of the flag; packets still queued stay in audioQueue.
         */
        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            // Polls in a loop: sleeps 15 ms when the queue is empty, and 1 ms when poll returns
            // null despite the non-empty check.
            while (running) {
                if (!audioQueue.isEmpty()) {

                    MediaDataPacket packet = audioQueue.poll();

                    if (packet == null) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    AvData data = packet.data;
                    if (data.getData_code() != DataCode.PCM) {

                        // Output buffer size is a fixed 10000 bytes for AAC and otherwise four
                        // times the input plus one; for example, a 160-byte packet gets a 641-byte
                        // buffer.
                        int dataSize;
                        int size = data.getSize();
                        if (data.getData_code() == DataCode.AAC) {
                            dataSize = 10000;
                        } else {
                            dataSize = size * 4 + 1;
                        }

                        byte[] decodeBuffer = new byte[dataSize];
                        if (!codec.isDecoderInited(data.getData_code().intVal())) {
                            codec.openDecoder(data.getData_code().intVal());
                        }
                        int dataLen = codec.decode(data.getData(), size, decodeBuffer);
                        // A decode result of -1 drops the packet without dispatching it.
                        if (dataLen == -1) {
                            continue;
                        }
                        // The packet is rewritten in place as PCM, using a trimmed copy of the
                        // buffer, so callbacks always receive PCM whatever the source codec.
                        byte[] decodeBytes = Arrays.copyOf(decodeBuffer, dataLen);
                        data.setSize(dataLen);
                        data.setData(decodeBytes);
                        data.setData_code(DataCode.PCM);
                    }
                    dispatchData(packet.imageNum, packet.devId, packet.type, data);
                } else {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    AudioDecodeTask decodeTask;

    private static final ThreadFactory threadFactory = new AudioThreadFactory();

    /**
     * Decoding gets its own single-thread executor from AudioThreadFactory, separate from the
     * register executor. The receiver is registered with the native layer before the constructor
     * returns.
     */
    AudioDispatcher(DeviceManager device) {

        ExecutorService decoderService = Executors.newSingleThreadExecutor(threadFactory);
        dataCallback = new AudioDataReceiver(this, decoderService);
        device.native_registerAudioDataCallback(dataCallback);
    }

    volatile AudioPacketQueue audioQueue = new AudioPacketQueue();
    private boolean silence;
    private long lastTimestamp = -1;
    private long lastFrameTime = -1;

    /**
     * Runs only on the register executor, and prepare() is called on audioQueue before the
     * callback is added. Duplicates are skipped using equals(), while containCallback and
     * unregisterSync compare by identity.
     */
    private void registerSync(String key, OnAudioDataCallback callback) {
        Log.i(TAG, "registerSync, key=" + LogRedactor.redact(key));

        if (callbacksByKey == null) {
            callbacksByKey = new ConcurrentHashMap<>();
        }

        if (audioQueue != null) {
            audioQueue.prepare();
        }

        List<OnAudioDataCallback> callbacks = callbacksByKey.get(key);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
            callbacksByKey.put(key, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // A decode task stopped by an earlier unregister is restarted here.
        if (decodeTask != null && !decodeTask.running) {
            decodeTask.start();
        }
    }

    @Override
    public synchronized boolean containCallback(String key, OnAudioDataCallback callback) {
        if (callbacksByKey == null) {
            return false;
        }
        List<OnAudioDataCallback> callbacks = callbacksByKey.get(key);
        if (callbacks != null && !callbacks.isEmpty()) {
            for (int i = 0; i < callbacks.size(); i++) {
                if (callbacks.get(i) == callback) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns once the work is queued. If the executor rejects it, the error is logged and the
     * registration is lost.
     */
    @Override
    public void register(final String key, final OnAudioDataCallback callback) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    registerSync(key, callback);
                }
            });
            Log.i(TAG, "register, submit success, key=" + LogRedactor.redact(key));
        } catch (RejectedExecutionException ree) {
            Log.e(TAG, "register, submit error", ree);
        }
    }

    @Override
    public void unregister(final String key, final OnAudioDataCallback callback) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    unregisterSync(key, callback);
                }
            });
            Log.i(TAG, "unregister, submit success, key=" + LogRedactor.redact(key));
        } catch (RejectedExecutionException ree) {
            Log.e(TAG, "unregister, submit error", ree);
        }
    }

    /**
     * Removes the first entry identical to callback. The list stays in the map even when it
     * becomes empty, and tryStop then checks all devices.
     */
    private void unregisterSync(String key, OnAudioDataCallback callback) {
        Log.i(TAG, "unregisterSync, key = " + LogRedactor.redact(key));
        if (callbacksByKey == null) {
            return;
        }
        int index = -1;
        List<OnAudioDataCallback> callbacks = callbacksByKey.get(key);
        if (callbacks != null && !callbacks.isEmpty()) {
            for (int i = 0; i < callbacks.size(); i++) {
                if (callbacks.get(i) == callback) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                callbacks.remove(index);
            }
        }
        tryStop();
    }

    /**
     * Stops decoding only when no list holds a callback; a null map also leads straight to the
     * stop.
     */
    private void tryStop() {
        Log.i(TAG, "try stop");

        if (callbacksByKey != null && hasAnyCallback()) {
            Log.i(TAG, "try stop, still have valid cb");
            return;
        }
        if (decodeTask != null && decodeTask.running) {
            decodeTask.stop();
        }
    }

    /**
     * With no callback for devId, timing state is reset; queued packets are discarded only when
     * no device has a callback.
     */
    private synchronized void dispatchData(String imageNumber, String devId, MsgType type,
                                           AvData data) {

        // Callbacks run on the decode thread while this object's monitor is held, so a slow
        // callback also blocks getCallbacksCount and containCallback.
        if (callbacksByKey != null) {
            List<OnAudioDataCallback> callbacks = callbacksByKey.get(devId);
            if (callbacks != null && !callbacks.isEmpty()) {
                for (OnAudioDataCallback callback : callbacks) {
                    if (null != callback) {
                        callback.onRecieve(imageNumber, devId, type, data);
                    }
                }
            } else {
                lastTimestamp = -1;
                lastFrameTime = -1;
                if (!hasAnyCallback()) {
                    audioQueue.clear();
                }
            }
        }
    }

    /**
     * The caller must make sure the map is non-null. Empty lists left behind by unregisterSync do
     * not count.
     */
    private boolean hasAnyCallback() {
        for (List<OnAudioDataCallback> callbacks : callbacksByKey.values()) {
            if (!callbacks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the device's whole list, so later packets for it take the no-callback branch of
     * dispatchData. A null or empty key returns before tryStop.
     */
    private void unregisterAllSync(String key) {
        Log.i(TAG, "unregisterAllSync, key = " + LogRedactor.redact(key));
        if (callbacksByKey == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            List<OnAudioDataCallback> callbacks = callbacksByKey.remove(key);
            if (callbacks != null) {
                if (!callbacks.isEmpty()) {
                    callbacks.clear();
                }
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "unregisterAll, key is null!!", e);
        }
        tryStop();
    }

    /**
     * Queued like register; a rejected submission is only logged.
     */
    @Override
    public void unregisterAll(final String key) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    unregisterAllSync(key);
                }
            });
            Log.i(TAG, "unregisterAll, submit success, key=" + LogRedactor.redact(key));
        } catch (RejectedExecutionException ree) {
            Log.e(TAG, "unregisterAll, submit error", ree);
        }
    }

    /**
     * Queues one unregisterAll for each key present now. The keys are removed later on the
     * executor, so callbacks may still fire for a short time after this returns.
     */
    @Override
    public void unregisterEveryThing() {
        for (String key : callbacksByKey.keySet()) {
            unregisterAll(key);
        }
    }

    /**
     * Appends the buffer to a file in the external storage root, opening and closing the file on
     * each call; I/O errors are only printed.
     */
    @SuppressWarnings("unused")
    private void dumpToFile(byte[] buffer, String filename) {
        File sdCardRoot = Environment.getExternalStorageDirectory();
        FileOutputStream out;
        try {
            out = new FileOutputStream(new File(sdCardRoot, filename), true);
            out.write(buffer);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
