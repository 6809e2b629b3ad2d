/*
 * Maps a download URL to its cache file under DownloadStorage.tempDir, creating the directory and
 * an empty file on demand, and deletes that file again. getCacheFile and deleteCache derive the
 * name the same way, so both resolve the same file for a given URL.
 */
package com.fenravio.libijkplayer.download2;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileCacheManager {

    private Context context;

    public static FileCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final FileCacheManager INSTANCE = new FileCacheManager();
    }

    public File getCacheFile(String url) {
        // the file is named after the 8 characters in front of the query string
        String rename = url.substring(url.indexOf("?") - 8, url.indexOf("?"));
        File mkFile = new File(DownloadStorage.tempDir);
        if (!mkFile.exists() || !mkFile.isDirectory()) {
            mkFile.mkdirs();
        }
        File cacheFile = new File(DownloadStorage.tempDir, rename);
        if (!cacheFile.exists()) {
            try {
                // A failed create is only printed, and the File is still returned.
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cacheFile;
    }

    private FileCacheManager() {
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void deleteCache(String url) {
        String filePtr = url.substring(url.indexOf("?") - 8, url.indexOf("?"));
        File cacheFile = new File(DownloadStorage.tempDir, filePtr);
        cacheFile.delete();
    }

}
