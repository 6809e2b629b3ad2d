/*
 * Scans the old external-storage folders of one user for snapshot and recording files and hands
 * the moves to a FileMoveThread. run collects AccountInfo entries, each pairing a source file with
 * its destination, snapshots first and then recordings. The destination folders come from
 * FilePathUtil, keyed by the deviceId field, which LegacyFileMoveHelper fills with the new user
 * id. If storage is not mounted or nothing qualifies, the listener's end method is called at once
 * with no error.
 */
package com.garviza.foundation.legacymove;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LegacyFilesMoveTask implements Runnable {
    private static final String TAG = "LegacyFilesMoveTask";
    private Context context;
    private String userId;
    String deviceId;
    private FileMoveListener callback;
    /**
     * Each %s becomes the user id, and the path is taken relative to the external storage root;
     * for example, user u1 gives Ploverly/u1/PloverlySnapshot.
     */
    private static final String SNAPSHOT_DIR_FORMAT = "Ploverly/%s/PloverlySnapshot";
    private static final String VIDEO_DIR_FORMAT = "Ploverly/%s/PloverlyVideo";
    private static final String THUMB_DIR_FORMAT = "Ploverly/%s/PloverlyVideoThumb";
    /**
     * Receives the helper's qualifiedDevices list. This task passes itself to both file filters.
     */
    List<String> fileNames;

    public LegacyFilesMoveTask(Context context, String userId, String deviceId, List<String> fileNames, @NonNull FileMoveListener callback) {
        this.context = context;
        this.userId = userId;
        this.deviceId = deviceId;
        this.fileNames = fileNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Notifies the callback with no result and returns.
        if (!FilePathUtil.isExternalStorageMounted()) {
            Log.save(TAG, "run, external storage not available, quit now");
            callback.onFileMoveEnd(null);
            return;
        }
        List<AccountInfo> tasks = new ArrayList<>();
        addSnapshotTasks(tasks);
        addRecordingAndThumbTasks(tasks);
        // The thread gets the listener, and run returns without waiting for the moves.
        if (tasks.size() > 0) {
            FileMoveThread thread = new FileMoveThread(tasks, callback);
            thread.start();
            Log.save(TAG, "run, working thread started, total file count=" + tasks.size());
        } else {
            Log.save(TAG, "run, no qualified task");
            callback.onFileMoveEnd(null);
        }
    }

    /**
     * Recordings and their thumbnails live in sibling folders under the same user path.
     */
    private void addRecordingAndThumbTasks(List<AccountInfo> tasks) {
        String thumbDirName = String.format(THUMB_DIR_FORMAT, userId);
        String videoPathName = String.format(VIDEO_DIR_FORMAT, userId);
        File legacyRecordingDir = new File(Environment.getExternalStorageDirectory(), videoPathName);
        File legacyThumbDir = new File(Environment.getExternalStorageDirectory(), thumbDirName);
        // An absent path and a plain file with that name both mean there is nothing to move.
        if (!legacyRecordingDir.exists() || !legacyRecordingDir.isDirectory()) {
            Log.save(TAG, "addRecordingAndThumbTasks, legacy rec dir don't exist, no need to move");
            return;
        }
        File[] qualifiedList = legacyRecordingDir.listFiles(new RecordingFileFilter(this));
        // listFiles returns null on an I/O error, which is treated the same as an empty result.
        if (qualifiedList == null || qualifiedList.length == 0) {
            Log.save(TAG, "addRecordingAndThumbTasks, qualified list is empty, no need to move");
            return;
        }
        File destinationDir = FilePathUtil.getRecordingDir(context, deviceId);
        File destinationThumbDir = FilePathUtil.getThumbnailDir(context, deviceId);
        // Both destination folders must resolve, or no recording is scheduled.
        if (destinationDir == null || destinationThumbDir == null) {
            Log.save(TAG, "addRecordingAndThumbTasks, new destination dir == null");
            return;
        }
        Log.d(TAG, "addRecordingAndThumbTasks, destination=" + destinationDir.getPath()
                + ", thumb=" + destinationThumbDir.getPath());

        for (File file : qualifiedList) {
            String thumbName = toThumbName(file.getName());
            File thumb = new File(legacyThumbDir, thumbName);
            Log.d(TAG, "addRecordingAndThumbTasks, correspondThumbFile=" + thumb.getPath());

            // A recording is scheduled only when a thumbnail of the matching name exists in the
            // legacy thumb folder, and it keeps its file name at the destination.
            if (thumb.exists()) {
                File dest = new File(destinationDir, file.getName());
                AccountInfo taskInfo = new AccountInfo(file, dest);
                Log.d(TAG, "addRecordingAndThumbTasks, add task=" + taskInfo);
                tasks.add(taskInfo);
                // 缩略图任务仅记录日志，未加入任务列表
                File destinationThumb = new File(destinationThumbDir, file.getName());
                AccountInfo thumbInfo = new AccountInfo(thumb, destinationThumb);
                Log.d(TAG, "addRecordingAndThumbTasks, add task=" + thumbInfo);
            } else {
                Log.save(TAG, "addRecordingAndThumbTasks, task have no thumb file");
            }
        }
    }

    /**
     * Swaps a trailing mp4 for png, so clip.mp4 becomes clip.png. The check has no dot, so clipmp4
     * becomes clippng, and other names are returned unchanged.
     */
    private String toThumbName(String recording) {
        return recording.endsWith("mp4") ? recording.substring(0, recording.length() - 3) + "png" : recording;
    }

    private void addSnapshotTasks(List<AccountInfo> tasks) {
        String snapshotDirName = String.format(SNAPSHOT_DIR_FORMAT, userId);
        File legacySnapshotDir = new File(Environment.getExternalStorageDirectory(), snapshotDirName);
        if (!legacySnapshotDir.exists() || !legacySnapshotDir.isDirectory()) {
            Log.save(TAG, "addSnapshotTasks, legacy snap dir don't exist, no need to move");
            return;
        }
        // Every file the snapshot filter accepts becomes a task with the same name in the new
        // snapshot folder.
        File[] qualifiedList = legacySnapshotDir.listFiles(new SnapshotFileFilter(this));
        if (qualifiedList == null || qualifiedList.length == 0) {
            Log.save(TAG, "addSnapshotTasks, qualified list is empty, no need to move");
            return;
        }
        File destinationDir = FilePathUtil.getSnapshotDir(context, deviceId);
        if (destinationDir == null) {
            Log.save(TAG, "addSnapshotTasks, new destination dir == null");
            return;
        }
        Log.d(TAG, "addSnapshotTasks, destination=" + destinationDir.getPath());

        for (File file : qualifiedList) {
            File dest = new File(destinationDir, file.getName());
            AccountInfo info = new AccountInfo(file, dest);
            Log.d(TAG, "addSnapshotTasks, add task=" + info);
            tasks.add(info);
        }
    }
}
