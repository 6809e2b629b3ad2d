package com.zendanor.video.player.control;

/**
 * Answer to a device error that needs a choice: how many cids can be picked, and which.
 */
public interface ErrorInfo {
    void onResult(int count, String[] cids);
}
