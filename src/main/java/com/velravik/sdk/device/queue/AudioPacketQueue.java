package com.velravik.sdk.device.queue;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Audio packets waiting to be decoded; it is initialized by the stream's first packet.
 */
public class AudioPacketQueue {

    private final ConcurrentLinkedQueue<MediaDataPacket> packets = new ConcurrentLinkedQueue<>();
    private volatile boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public void init(DataCode dataCode, int frameSize) {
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
