/*
 * Runs the legacy file move at most once for the singleton and lets callers queue work to run when
 * it ends. startMove builds a LegacyFilesMoveTask with a LegacyFileMoveCallback pointing back
 * here. That callback resets moving and task, then calls notifyCallbacks.
 */
package com.garviza.foundation.legacymove;

import android.content.Context;

import com.garviza.foundation.logger.Log;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LegacyFileMoveHelper {

    private static final String TAG = "LegacyFileMoveHelper";
    private static volatile LegacyFileMoveHelper instance;
    LegacyFilesMoveTask task = null;
    private Queue<Runnable> callbacks = new LinkedBlockingQueue<>();
    volatile boolean moving = false;
    private volatile boolean started = false;
    long startTime = 0;

    private LegacyFileMoveHelper() {
    }

    public static LegacyFileMoveHelper getInstance() {
        // Locks the class on every call, so concurrent first calls still create a single instance.
        synchronized (LegacyFileMoveHelper.class) {
            if (instance == null) {
                instance = new LegacyFileMoveHelper();
            }
        }
        return instance;
    }

    public boolean startMove(Context context, String originUserId, String newUserId, List<String> qualifiedDevices) {
        // started is never reset, so once a move has begun every later call returns false, even
        // after it ends.
        if (started || moving || task != null) {
            return false;
        }
        moving = true;
        started = true;
        task = new LegacyFilesMoveTask(context, originUserId, newUserId, qualifiedDevices, new LegacyFileMoveCallback(this));
        startTime = System.currentTimeMillis();
        // run executes on the calling thread. When there is nothing to move it reports the end
        // synchronously, so queued callbacks may already have run before this returns true.
        task.run();
        return true;
    }

    public void addCallback(Runnable callback) {
        callbacks.offer(callback);
        // Before a move starts, or while it runs, the callback only waits in the queue.
        if (started && !moving) {
            notifyCallbacks();
        }
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * Drains the queue so each callback runs once and is removed. An exception from one callback
     * is logged and the rest still run. Callbacks added after the move has finished run at once.
     */
    final void notifyCallbacks() {
        Runnable runnable;
        runnable = callbacks.poll();
        while (runnable != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                Log.save(TAG, "notifyCallbacks, ignored=" + e.getMessage());
            }
            runnable = callbacks.poll();
        }
    }
}
