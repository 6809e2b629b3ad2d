package com.velravik.player.listener;

/**
 * A window's connection timed out, or its retry button was pressed (SPlayer itself handles
 * retries, so an app listener needs only onTimeout).
 */
public interface ConnectListener {
    default void onRetry(int windowIndex) {
    }

    void onTimeout(int windowIndex);
}
