/*
 * Callback interface with four player state notifications: idle, error, stopped and started.
 */
package com.garviza.video.plugin.c314.player.listener;

public interface PlayerStateListener {

    void onIdle();

    void onError();

    void onStopped();

    void onStarted();
}
