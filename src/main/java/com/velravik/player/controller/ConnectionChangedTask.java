/*
 * Runnable posted to the main looper on a connection status change. It restarts live playback
 * using the target, device and renderer captured by the listener.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;

class ConnectionChangedTask implements Runnable {

    private final DanaIpcConnectionListener listener;

    ConnectionChangedTask(DanaIpcConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d("VideoController", "connection onChanged");
        Log.d("connection", "connection onChanged");
        listener.controller.startLive(listener.target, listener.device, listener.renderer);
    }
}
