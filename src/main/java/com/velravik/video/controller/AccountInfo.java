package com.velravik.video.controller;

import com.velravik.sdk.device.bean.AvData;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Buffer of a live stream's audio: the frames added on the SDK's callback thread are handed, in
 * order, to the data listener on a thread of its own, so the callback thread never waits on a
 * recorder.
 */
public class AccountInfo implements Runnable {

    /**
     * Receives the buffered audio frames.
     */
    public interface DataListener {
        void onData(AvData avData);
    }

    private final LinkedBlockingQueue<AvData> frames = new LinkedBlockingQueue<>();
    private volatile DataListener dataListener;
    private volatile boolean enabled;
    private volatile boolean running;
    private int type;
    private Thread worker;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(this, "LiveAudioBuffer");
        worker.start();
    }

    /**
     * Frames are kept only while enabled and started.
     */
    public void addData(AvData data) {
        if (enabled && running && data != null) {
            frames.offer(data);
        }
    }

    public synchronized void release() {
        running = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        frames.clear();
        dataListener = null;
    }

    @Override
    public void run() {
        while (running) {
            AvData data;
            try {
                data = frames.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            DataListener listener = dataListener;
            if (data != null && listener != null) {
                listener.onData(data);
            }
        }
    }
}
