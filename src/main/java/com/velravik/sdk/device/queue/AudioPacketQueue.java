package com.velravik.sdk.device.queue;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Audio packets waiting to be decoded. It learns the stream's codec and frame size from the
 * first packet.
 */
public class AudioPacketQueue {

    private final ConcurrentLinkedQueue<MediaDataPacket> packets = new ConcurrentLinkedQueue<>();
    private volatile boolean initialized;
    private DataCode dataCode;
    private int frameSize;

    public boolean isInitialized() {
        return initialized;
    }

    public void init(DataCode dataCode, int frameSize) {
        this.dataCode = dataCode;
        this.frameSize = frameSize;
        initialized = true;
    }

    /**
     * Starts over for a new listener: old packets are dropped.
     */
    public void prepare() {
        packets.clear();
    }

    public void clear() {
        packets.clear();
        initialized = false;
    }

    public void enqueue(MediaDataPacket packet) {
        packets.offer(packet);
    }

    public MediaDataPacket poll() {
        return packets.poll();
    }

    public boolean isEmpty() {
        return packets.isEmpty();
    }
}
