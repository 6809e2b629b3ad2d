/*
 * Single-method listener that receives a time value as a long on each update.
 */
package com.zendanor.video.device.view;

public interface TimeListener {
    void onTimeUpdate(long time);
}
