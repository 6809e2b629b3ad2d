/*
 * Two bounded queues of the same capacity circulate reusable buffers between a producer and a
 * consumer. A producer calls takeFree, fills the buffer and calls enqueue; the consumer calls
 * takeFilled, uses the buffer and calls recycle. With no more objects in circulation than the
 * capacity, a put finds space and does not block. The poll methods wait a timeout in milliseconds
 * and return null when none arrives.
 */
package app.audio;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 队列
 */
public class BufferPool<T> {

    private ArrayBlockingQueue<T> freeQueue;//空闲队列
    private ArrayBlockingQueue<T> filledQueue;//（已填充的）数据队列
    private int capacity;//容量

    public BufferPool(int size) {
        freeQueue = new ArrayBlockingQueue<>(size);
        filledQueue = new ArrayBlockingQueue<>(size);
        capacity = size;
    }

    /**
     * put blocks while the free queue is full. If interrupted, the stack trace is printed and the
     * object is dropped from the pool. The Throwable catch also absorbs the NullPointerException
     * thrown for a null item.
     */
    public void recycle(T t) {
        try {
            freeQueue.put(t);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * Blocks while the filled queue is full; if interrupted, the item is lost.
     */
    public void enqueue(T t) {
        try {
            filledQueue.put(t);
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

    /**
     * Moves everything still waiting for the consumer back to the free queue. An interrupt ends
     * the loop early, leaving the remaining items in the filled queue.
     */
    public void recycleAll() {
        try {
            while (!filledQueue.isEmpty()) {
                T t = filledQueue.poll();
                if (t != null) {
                    freeQueue.put(t);
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns null on timeout or interruption, so callers must handle null.
     */
    public T takeFilled(long timeout) {
        try {
            return filledQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    public T takeFree(long timeout) {
        try {
            return freeQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    public int getCapacity() {
        return capacity;
    }

    public int filledCount() {
        return filledQueue.size();
    }
}
