/*
 * Builds file-system paths under the app's files folder, one folder per user or device name, with
 * image and record subfolders that are created on first request. Recording file names get a time
 * stamp. It also stores and reads the per-device mobile-data auto-play switch through
 * LocalFileUtil in the "autoplay" preferences file. Most public methods are other names for the
 * same few operations.
 */
package com.zendanor.video.util;

import android.content.Context;

import com.zendanor.video.base.context.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The folders of the pictures and recordings kept on the phone for one user or device serial
 * (&lt;files&gt;/&lt;name&gt;/image and .../record), and the per-device switch that lets a
 * video start by itself on mobile data.
 */
public class FileUtils {
    private static final String IMAGE_DIR = "image";
    private static final String RECORD_DIR = "record";
    /**
     * LocalFileUtil file that holds the per-device auto-play switch.
     */
    private static final String AUTO_PLAY_FILE = "autoplay";

    private FileUtils() {
    }

    /**
     * Prefers the app-specific external files folder. getExternalFilesDir returns null when shared
     * storage is unavailable, and the internal files folder is used then.
     */
    private static File rootDir() {
        Context context = BaseApplication.appContext;
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Creates the folder and any missing parents on demand. The File is returned whether or not
     * mkdirs succeeded.
     */
    private static File dir(String name, String child) {
        File dir = new File(getDeviceFilePath(name), child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A null name gives the root folder itself, so its image and record folders sit directly under
     * the root.
     */
    public static String getDeviceFilePath(String name) {
        return new File(rootDir(), name == null ? "" : name).getAbsolutePath();
    }

    public static File getUserImageDir(String name) {
        return dir(name, IMAGE_DIR);
    }

    public static File getUserRecordDir(String name) {
        return dir(name, RECORD_DIR);
    }

    public static File getImageDir(String name) {
        return getUserImageDir(name);
    }

    public static File getRecordDir(String name) {
        return getUserRecordDir(name);
    }

    /**
     * A new file path in the user's record folder, such as .../record/cloud_20240101120000.mp4.
     */
    public static String createFileName(String userName, String fileType, String extension) {
        // The stamp has second resolution, so two calls in the same second with the same type and
        // extension give the same path. The extension is appended as given and must include its
        // dot.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return new File(getUserRecordDir(userName), fileType + "_" + time + extension).getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false for null, for a missing path and for a directory; only a plain file is
        // deleted.
        return file.isFile() && file.delete();
    }

    /**
     * An absent entry gives false. LocalFileUtil.removeDeviceFiles lists "autoplay" among its
     * per-device files, so removing a device's data also clears this switch.
     */
    public static boolean isAutoPlay(String deviceId) {
        return LocalFileUtil.get(AUTO_PLAY_FILE, deviceId, false);
    }

    public static void setAutoPlay(String deviceId, boolean autoPlay) {
        LocalFileUtil.put(AUTO_PLAY_FILE, deviceId, autoPlay);
    }

    /**
     * This and the following methods read or write the same auto-play entry under other names.
     */
    public static boolean isAutoEnabled(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static boolean isAutoPlayEnabled(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static boolean getAutoPlay(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static boolean isCellularAutoPlayEnabled(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static boolean isMobileDataAllowed(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static boolean isDeviceLocal(String deviceId) {
        return isAutoPlay(deviceId);
    }

    public static void saveAutoPlay(String deviceId, boolean autoPlay) {
        setAutoPlay(deviceId, autoPlay);
    }

    public static void setAutoPlayEnabled(String deviceId, boolean autoPlay) {
        setAutoPlay(deviceId, autoPlay);
    }

    public static void saveAutoUseMobile(String deviceId, boolean autoPlay) {
        setAutoPlay(deviceId, autoPlay);
    }

    public static void saveSwitchState(String deviceId, boolean autoPlay) {
        setAutoPlay(deviceId, autoPlay);
    }

    public static void saveFlag(String deviceId, boolean autoPlay) {
        setAutoPlay(deviceId, autoPlay);
    }
}
