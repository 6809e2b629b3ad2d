/*
 * Process-wide progress holder, created lazily as a singleton. It stores a progress value and a
 * frame index, and it pushes progress to one registered listener on every set or reset.
 */
package com.velravik.sdk.cloud.progress;

public class DownloadProgress {

    public interface ProgressListener {

        /**
         * 进度回调
         *
         * @param progress 进度
         */
        void onProgress(int progress);
    }

    /**
     * Set from the frame gap of a speed result; reset puts it back to -1.
     */
    private int index;

    private int progress;

    private ProgressListener listener;

    private DownloadProgress() {

    }

    public void setListener(ProgressListener listener) {
        // A new listener replaces the previous one, and null stops callbacks.
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public int getProgress() {
        return this.progress;
    }

    public void reset() {
        // Reset reports 1, not 0, to the listener.
        progress = 1;
        index = -1;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadProgress instance;

    public static DownloadProgress getInstance() {
        if (instance == null) {
            synchronized (DownloadProgress.class) {
                if (instance == null) {
                    instance = new DownloadProgress();
                }
            }
        }
        return instance;
    }
}
