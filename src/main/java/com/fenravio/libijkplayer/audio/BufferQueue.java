/*
 * Passes reusable buffers between a producer and a consumer through two bounded queues of equal
 * capacity. Filled buffers travel through enqueue and pollFilled, and spent ones return through
 * recycle and are taken again with pollFree. Each put blocks while its target queue is full.
 */
package com.fenravio.libijkplayer.audio;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BufferQueue<T>
{
    private ArrayBlockingQueue<T> freeQueue;
    private ArrayBlockingQueue<T> filledQueue;

    private int capacity;

    public BufferQueue(int capacity) {
        freeQueue = new ArrayBlockingQueue<T>(capacity);
        filledQueue = new ArrayBlockingQueue<T>(capacity);
        this.capacity = capacity;
    }

    public void recycle(T element) {
        try {
            // A null element makes put throw, which the Throwable catch swallows, so the element
            // is not added and no error reaches the caller.
            freeQueue.put(element);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
    }

    public void enqueue(T element) {
        try {
            filledQueue.put(element);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isFreeEmpty() {
        return freeQueue.isEmpty();
    }

    public boolean isFilledEmpty() {
        return filledQueue.isEmpty();
    }

    public void moveFilledToFree() {
        try {
            // Moves every queued filled buffer back to the free side and blocks if the free side
            // is full.
            while(!filledQueue.isEmpty()) {
                freeQueue.put(filledQueue.poll());
            }
        } catch (InterruptedException e) {
        }
    }

    public T pollFilled(long timeout) {
        try {
            // Returns null when nothing is filled within timeout milliseconds, or if the wait is
            // interrupted.
            return filledQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            return null;
        }
    }

    public T pollFree(long timeout) {
        try {
            return freeQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            return null;
        }
    }

    public int getCapacity() {
        return capacity;
    }

    public int getFilledSize() {
        return filledQueue.size();
    }
}
