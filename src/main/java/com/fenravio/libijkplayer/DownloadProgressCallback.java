/*
 * Receives DownloadStorage events for one clip of a ClipsRecorder. Each finished file adds its
 * path under a lock on the recorder, since downloads complete on several threads. Once the path
 * count reaches the number of frames, the paths are sorted, a fresh CloudPlayback and Decoder are
 * made and convertFiles runs. Then the rawH265Path, g711Path and timestampPath files are deleted
 * and the output path goes to the callback. Progress is only logged.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.fenravio.libijkplayer.download2.DownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

class DownloadProgressCallback implements DownloadCallback {

    final DelayedDownloadTask owner;

    DownloadProgressCallback(DelayedDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(IOException e) {
        // A failed download adds no path, so the completion branch needs every file to succeed;
        // the caller is told of the failure instead.
        Log.w("hyh", "下载onFailure");
        if (ClipsRecorder.callback != null) {
            ClipsRecorder.callback.onFailure();
        }
    }

    @Override
    public void onComplete(File file) {
        synchronized (owner.owner) {
            owner.owner.filePaths.add(file.getAbsolutePath());
            owner.owner.frameCount++;
            Log.w("hyh", "下载onSucceed file 11 downloadCount=" + owner.owner.frameCount + ",list size=" + owner.owner.frames.size() + ",mFilesPath.size()=" + owner.owner.filePaths.size() + "," + file.getAbsolutePath());
            if (owner.owner.filePaths.size() == owner.owner.frames.size()) {//文件下载完
                // Reset so a later batch counts from zero.
                owner.owner.frameCount = 0;
                // String order of the absolute paths decides the conversion order, not the order
                // in which downloads finished.
                Collections.sort(owner.owner.filePaths);
                owner.owner.cloudPlayback = null;
                owner.owner.cloudPlayback = new CloudPlayback();
                owner.owner.cloudPlayback.init(CloudRecordStorageType.FILE_STORAGE.getType());
                owner.owner.convertTestFile = null;
                owner.owner.convertTestFile = new Decoder(owner.owner.context, 1);

                owner.owner.convertFiles();
                if (ClipsRecorder.callback != null) {
                    // startTime is overwritten with the elapsed milliseconds, so it holds a
                    // duration afterwards; a start at 1000 and a finish at 6000 store 5000.
                    owner.owner.startTime = (System.currentTimeMillis() - owner.owner.startTime);
                    Log.e("hyh", "总耗时=" + owner.owner.startTime);
                    owner.owner.deleteFile(ClipsRecorder.rawH265Path);
                    owner.owner.deleteFile(ClipsRecorder.g711Path);
                    owner.owner.deleteFile(ClipsRecorder.timestampPath);
                    ClipsRecorder.callback.onComplete(owner.owner.outputPath);
                } else {
                    Log.e("hyh", "mListener == null");
                }
            }
        }
    }

    @Override
    public void onProgress(int progress) {

        Log.w("hyh", "下载progress=" + progress);
    }
}
