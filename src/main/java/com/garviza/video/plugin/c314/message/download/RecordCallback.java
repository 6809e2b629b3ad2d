/*
 * Receives a recording's selected file list with its dimensions, frame progress, and finished file
 * path.
 */
package com.garviza.video.plugin.c314.message.download;

import java.util.List;

public interface RecordCallback {

    void onFilesSelected(List<String> list, int with, int height);

    void onProgress(long currentFrame, int frameCount, int cache);

    void onFileFinished(String path);
}
