/*
 * Plays audio on its own urgent-priority thread. It takes filled short buffers from the shared
 * pool, writes each to the AudioTrack and returns it to the free queue, so producers can reuse it.
 * While muted, buffers are recycled without being written, which discards that audio. stopRunning
 * clears the flag and joins; the loop notices within one 50 ms poll, then stops and releases the
 * track.
 */
package app.audio;

import android.media.AudioTrack;
import android.os.Process;

import com.garviza.foundation.logger.Log;

public class AudioTrackThread extends Thread {

    private static final String TAG = "AudioTrackThread";

    private AudioTrack track;
    private BufferPool<short[]> buffers;
    /**
     * Volatile so the write in stopRunning is seen by the playback loop without locking.
     */
    private volatile boolean running;

    public AudioTrackThread(AudioTrack track, BufferPool<short[]> pool) {
        this.track = track;
        this.buffers = pool;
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

    private volatile boolean muted;

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        while (running) {
            // The 50 ms timeout bounds how long stopRunning waits when no data arrives.
            short[] buffer = buffers.takeFilled(50);
            if (buffer == null) {
                continue;
            }
            if (muted) {
                buffers.recycle(buffer);
                continue;
            }
            Log.v(TAG, "  buffer = " + buffer);
            // In stream mode, write blocks until the data fits in the track's buffer, which paces
            // this loop to the playback rate.
            track.write(buffer, 0, buffer.length);
            buffers.recycle(buffer);
        }
        track.stop();
        Log.d(TAG, "  mAudioTrack.release(); before");
        track.release();
        track = null;
        Log.d(TAG, "  mAudioTrack.release(); after");
        Log.save(TAG, "run mRunning == false AudioTrack released");
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Writes raw bytes straight to the track on the caller's thread, bypassing the pool and the
     * mute flag.
     */
    public void write(byte[] buffer) {
        track.write(buffer, 0, buffer.length);
    }
}
