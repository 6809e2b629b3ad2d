/*
 * Capture loop for talk-back: after setDevice and setCallback, startRunning sets the flag and
 * starts the thread, and run() reads 640-byte blocks from the AudioRecord until stopRunning clears
 * the flag. The record is then stopped and released on this thread, and because stopRunning joins,
 * it returns only after that release.
 */
package app.audio;

import android.media.AudioRecord;
import android.os.Process;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Reads microphone PCM for talk-back on its own thread and hands each block to the callback,
 * which sends it to the device.
 */
public class AudioRecordThread extends Thread {

    private static final String TAG = "AudioRecordThread";
    /**
     * 20 ms of 16 kHz mono 16-bit PCM.
     */
    private static final int BLOCK_SIZE = 640;

    private AudioRecord record;
    private volatile boolean running;
    private volatile AudioDataCallback callback;
    private Device device;

    public AudioRecordThread(AudioRecord record) {
        this.record = record;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setCallback(AudioDataCallback callback) {
        this.callback = callback;
    }

    public void startRunning() {
        running = true;
        start();
    }

    public void stopRunning() {
        running = false;
        try {
            join();
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void run() {
        // Raises this thread to the platform's urgent-audio priority so reads keep pace with
        // capture.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // One buffer is reused for every block, so the callback has to use or copy the bytes
        // before it returns.
        byte[] buffer = new byte[BLOCK_SIZE];
        while (running) {
            int read = record.read(buffer, 0, buffer.length);
            // Read once into a local so a setCallback(null) between the check and the call cannot
            // null the target.
            AudioDataCallback target = callback;
            if (read > 0 && target != null) {
                target.onAudioData(device, buffer, read);
            }
        }
        record.stop();
        record.release();
        record = null;
        Log.save(TAG, "run mRunning == false AudioRecord released");
    }
}
