/*
 * Keeps a per-device yes/no setting for cellular auto-play as whether an empty marker file exists
 * in a folder under the settings directory. The marker's name comes from DeviceIdUtil.toFileName
 * of the device string. Passing true to setAutoPlayState creates the marker and false deletes it,
 * while getAutoPlayState only tests whether it exists.
 */
package com.garviza.foundation.autoplay;

import android.content.Context;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;

import java.io.File;
import java.io.IOException;

public class CellularAutoPlayFileUtil {
    private static final String TAG = "CellularAutoPlayFileUtil";
    private static final String DIR_NAME = "CellularAutoPlay";

    /**
     * Resolves the folder on every call and creates it when it is missing. Returns null when the
     * settings directory is unavailable or a plain file already holds the folder's name.
     */
    private static File getAutoPlayDir(Context context) {
        File settingsDir = FilePathUtil.getSettingsDir(context);
        if (settingsDir != null) {
            File autoPlayDir = new File(settingsDir, DIR_NAME);
            if (autoPlayDir.exists() && !autoPlayDir.isDirectory()) {
                Log.save(TAG, "getCellularAutoPlayDir, exist and not directory");
                return null;
            }
            if (!autoPlayDir.exists()) {
                autoPlayDir.mkdirs();
            }
            return autoPlayDir;
        }
        return null;
    }

    public static boolean getAutoPlayState(Context context, String device) {
        File dir = getAutoPlayDir(context);
        // Any lookup failure reads as not permitted, so callers get false rather than an error.
        if ((dir == null) || (device == null)) {
            Log.save(TAG, "getAutoPlayState, dir/device is null, return false");
            return false;
        } else {
            return new File(dir, DeviceIdUtil.toFileName(device)).exists();
        }
    }

    public static void setAutoPlayState(Context context, String device, boolean allow) {
        Log.save(TAG, "setAutoPlayState, isCellularAutoPlayPermitted=" + allow);
        File dir = getAutoPlayDir(context);
        if ((dir == null) || (device == null)) {
            Log.save(TAG, "setAutoPlayState, dir/device is null, return");
            return;
        }
        File file = new File(dir, DeviceIdUtil.toFileName(device));
        if (allow) {
            // An existing marker is kept. A failed create is only logged, so the setting keeps
            // reading false.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Log.save(TAG, "setAutoPlayState, create marker file failed: " + e.getMessage());
                }
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
