package com.garviza.video.plugin.c314.zip;

import android.os.Environment;
import android.os.StatFs;

import com.garviza.foundation.logger.Log;

public class StorageUtil {

    private static final String TAG = "StorageUtil";

    // true when no more than 100 MB are left on the data partition
    public static boolean isStorageLow() {
        Log.e(TAG, "checkStorageSize,SIZE = " + getAvailableStorageBytes());
        // Integer division truncates, so 100.9 MB counts as 100 and is reported low. 104,857,600
        // bytes is exactly 100 MB and is also low.
        return getAvailableStorageBytes() / 1024 / 1024 <= 100;
    }

    /**
     * Free bytes available to this app on the data partition.
     */
    public static long getAvailableStorageBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        return stat.getAvailableBytes();
    }

}
