/*
 * Builds paths in the app's cache folder, preferring external cache and falling back to internal.
 * getTempDir creates a named temp folder on request. getThumbnailPath only computes the thumbnail
 * path of a device channel. saveThumbnail writes a bitmap there as PNG.
 */
package com.zendanor.video.util;

import android.graphics.Bitmap;

import com.zendanor.video.base.context.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Temporary files in the application's cache folder: per-name temp folders and the last-frame
 * thumbnails of a device channel (&lt;cache&gt;/thumb/&lt;user&gt;/&lt;device&gt;_&lt;channel&gt;[_land].png).
 */
public class TempFileUtils {

    private TempFileUtils() {
    }

    private static File cacheRoot() {
        File dir = BaseApplication.appContext.getExternalCacheDir();
        return dir != null ? dir : BaseApplication.appContext.getCacheDir();
    }

    public static File getTempDir(String name) {
        File dir = new File(new File(cacheRoot(), "temp"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Nothing is created here. User "u", device "D1", channel 2 and landscape give
     * <cache>/thumb/u/D1_2_land.png. A null user becomes the folder "null" through String.valueOf.
     */
    public static String getThumbnailPath(String userName, String deviceId, int channel, boolean landscape) {
        File dir = new File(new File(cacheRoot(), "thumb"), String.valueOf(userName));
        return new File(dir, deviceId + "_" + channel + (landscape ? "_land" : "") + ".png").getAbsolutePath();
    }

    /**
     * Writes the bitmap as PNG to the channel's thumbnail path; keepOld leaves an existing file.
     */
    public static boolean saveThumbnail(String userName, String deviceId, int channel, Bitmap bitmap, boolean landscape, boolean keepOld) {
        File file = new File(getThumbnailPath(userName, deviceId, channel, landscape));
        // Returns false without writing when there is no bitmap, or when keepOld is set and the
        // file already exists.
        if (bitmap == null || (keepOld && file.exists())) {
            return false;
        }
        // The parent folders are created here because getThumbnailPath only computes the path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. The stream is closed by
            // try-with-resources, and a failure to open or write returns false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
