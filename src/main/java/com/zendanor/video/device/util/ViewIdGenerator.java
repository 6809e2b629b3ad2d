/*
 * Hands out view ids. On API 17 and later it uses View.generateViewId; below that it keeps its own
 * atomic counter.
 */
package com.zendanor.video.device.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Lint is silenced because the API 17 call runs only behind the version check.
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {

        if (Build.VERSION.SDK_INT < 17) {
            // Compare-and-set loop: read the counter, compute the next value, and retry if another
            // thread changed it in the meantime, so concurrent callers get distinct values.
            for (; ; ) {
                final int result = nextId.get();
                int newValue = result + 1;
                //复用viewid
                if (newValue > 0x00FFFFFF) {
                    newValue = 1; // Roll over to 1, not 0.
                }
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
