/*
 * Reports a download's progress value, its finished file, or an I/O failure.
 */
package com.fenravio.libijkplayer.download2;

import java.io.File;
import java.io.IOException;

public interface DownloadCallback {
    void onProgress(int progress);

    void onComplete(File file);

    void onError(IOException e);
}
