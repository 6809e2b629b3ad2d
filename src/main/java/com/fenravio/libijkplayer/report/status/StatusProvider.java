/*
 * Listener registration contract that PlaybackStatus implements to deliver StatusListener
 * callbacks.
 */
package com.fenravio.libijkplayer.report.status;

public interface StatusProvider {

    void addListener(StatusListener listener);
    void removeListener(StatusListener listener);
}
