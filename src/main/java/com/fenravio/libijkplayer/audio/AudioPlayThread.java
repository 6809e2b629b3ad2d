/*
 * Plays PCM buffers on its own urgent-audio thread. It takes filled short[] buffers from the
 * shared BufferQueue, writes them to the AudioTrack, and hands each one back to the free side for
 * reuse. Call startPlayback once, then stopPlayback, which waits for the loop to end.
 */
package com.fenravio.libijkplayer.audio;

import android.media.AudioTrack;
import android.os.Process;

public class AudioPlayThread extends Thread {
    private AudioTrack audioTrack;
    private BufferQueue<short[]> dataQueue;
    private volatile boolean running ;
    private volatile boolean muted ;

    public AudioPlayThread(AudioTrack audioTrack, BufferQueue<short[]> dataQueue) {
        this.audioTrack = audioTrack;
        this.dataQueue = dataQueue;
    }

    public void startPlayback() {
        running = true;
        start();
    }

    public void stopPlayback() {
         running = false;
        try {
            join();
        } catch (Exception e) {
        }
    }

    public void run()  {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        while(running) {

            // The 50 ms timeout lets the loop see a cleared running flag even when no data
            // arrives.
            short[] buf = dataQueue.pollFilled(50);
            if(buf == null) continue;
            // Muted buffers are still recycled, so the producer keeps getting free buffers.
            if(muted) {
                dataQueue.recycle(buf);
                continue;
            }
            audioTrack.write(buf, 0, buf.length);
            dataQueue.recycle(buf);
        }

        // The thread releases the track itself, so after stopPlayback returns, writeAudio must not
        // be called.
        audioTrack.release();
    }

    public void setMuted(boolean isMuted) {
        muted = isMuted;
    }

    public void writeAudio(byte[] buf) {
        audioTrack.write(buf, 0, buf.length);
    }
}
