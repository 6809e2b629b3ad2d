package com.velravik.player.listener;

/**
 * A window's connection timed out, or its retry button was pressed.
 */
public interface ConnectListener {
    void onRetry(int windowIndex);

    void onTimeout(int windowIndex);
}
