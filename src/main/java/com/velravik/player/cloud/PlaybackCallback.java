/*
 * Lifecycle events of a cloud recording: start, progress, file ready, error, stop.
 */
package com.velravik.player.cloud;

public interface PlaybackCallback {
    void onStart();

    void onFileReady(String filePath);

    void onProgress(int progress);

    void onError();

    void onStopped();

}
