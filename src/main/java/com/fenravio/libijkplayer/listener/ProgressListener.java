/*
 * Reports an integer progress value, or an error code with a message.
 */
package com.fenravio.libijkplayer.listener;

public interface ProgressListener {
    void onProgress(int current);
    void onErrorCode(int errorCode,String errorMsg);
}
