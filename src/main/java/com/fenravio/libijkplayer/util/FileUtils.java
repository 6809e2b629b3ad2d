/*
 * Builds storage paths for the app and deletes or writes files on disk. The path helpers take a
 * Context and prefer app-specific external storage. When the external directory is null they fall
 * back to internal storage. getCacheFile also requires external storage to be mounted, and
 * getRecordDir builds on it. Deletion comes in three forms: a single file, a recursive delete that
 * logs failures and keeps going, and deleteDirectory, which stops at the first failure and reports
 * it through its return value. formatDate and saveBitmapAsJpeg share no state with the rest.
 */
package com.fenravio.libijkplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garviza.foundation.logger.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FileUtils {

    private static final String TAG = "FileUtils";

    public static final String ROOT_FOLDER_NAME = "FenraVio";
    /**
     * 视频文件夹
     */
    public static final String VIDEO_FOLDER_NAME = "Video";
    /**
     * 消息文件夹
     */
    public static final String MSG_VIDEO_FOLDER_NAME = "MsgVideo";
    /**
     * 录像文件夹
     */
    public static final String RECORD_FOLDER_NAME = "FenravioRecord";
    /**
     * 视频封面文件夹
     */
    public static final String VIDEO_THUMB_FOLDER_NAME = "VideoThumb";
    /**
     * 图片文件夹
     */
    public static final String SNAPSHOT_FOLDER_NAME = "Snapshot";
    /**
     * 缓存文件夹
     */
    public static final String CACHE_FOLDER_NAME = "Cache";
    /**
     * 用户头像文件夹
     */
    public static final String PORTRAIT_FOLDER_NAME = "FenravioPortrait";
    /**
     * Rom文件夹
     */
    public static final String ROM_FOLDER_NAME = "Rom";

    public static final String AUTO_PLAY_FOLDER_NAME = "autoPlay";
    /**
     * 配置文件目录名
     */
    private static final String SETTINGS_FOLDER_NAME = "fenravioSettings";

    /**
     * 获取公共DCIM目录路径
     */
    public static String getDcimPath() {
        // Returns the shared DCIM directory of primary external storage, not an app-specific
        // folder.
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    public static String getAppFolderName() {
        return ROOT_FOLDER_NAME;
    }

    /**
     * 获取外部文件目录路径，不可用时使用内部文件目录
     */
    public static String getExternalFilesPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead and the returned path is never null.
        File patientCareDir = context.getExternalFilesDir(null);
        String path = null != patientCareDir ? patientCareDir.getAbsolutePath() : context
                .getFilesDir().getAbsolutePath();
        return path;
    }

    /**
     * 获取配置文件目录下的文件
     */
    private static File getSettingsFile(Context context, String fileName) {
        // Uses the same external-or-internal fallback as getExternalFilesPath, then adds the
        // settings folder. A failed mkdirs is only logged, so the returned File may point into a
        // folder that does not exist; the named file itself is never created here.
        File patientCareDir = context.getExternalFilesDir(null);
        File file = (null != patientCareDir ? patientCareDir : context.getFilesDir());
        file = new File(file, SETTINGS_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
            if (!file.exists()) {
                Log.e(TAG, "system error can't create folder in data dir.");
            }
        }
        file = new File(file, fileName);
        return file;
    }

    /**
     * 获取外部缓存目录路径，不可用时使用内部缓存目录
     */
    public static String getExternalCachePath(Context context) {
        File cacheDir = context.getExternalCacheDir();
        String path = null != cacheDir ? cacheDir.getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        return path;
    }

    /**
     * devName is inserted as a path segment unchanged, so a name containing a separator produces
     * nested folders.
     */
    public static File getRecordDir(Context context, String devName) {
        // The path is <devName>/FenravioRecord under whichever cache directory getCacheFile picks. A
        // failed mkdirs is ignored and the File is returned anyway.
        File file = getCacheFile(context, devName + File.separator
                + "FenravioRecord");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Formats an epoch-millisecond time in the default time zone as year_month_day, with no zero
     * padding. Calendar months start at 0, hence the +1, so the fifth day of the third month of
     * year Y gives "Y_3_5".
     */
    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("_").append(month).append("_").append(day);
        return sb.toString();
    }

    /**
     * delete file
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * delete file
     */
    public static boolean deleteFile(File file) {
        // Returns false both when nothing exists at the path and when delete fails, so callers
        // cannot tell the two apart. File.delete removes a directory only when it is empty.
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * checks if external storage is available for read and write
     *
     * @return true or false
     */
    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * Save bitmap to local dir as file format of JPEG
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String filePath) {
        // Writes at JPEG quality 100 and overwrites any existing file at filePath. An IOException,
        // for example from a missing parent folder, is printed and swallowed, so the caller gets
        // no success or failure signal.
        try {
            FileOutputStream os = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a file in the cache dir
     */
    public static File getCacheFile(Context context, String fileName) {
        // The external cache dir is used only when storage is mounted and the dir is non-null;
        // otherwise the internal cache dir is used. Nothing is created on disk, so the caller must
        // create the file or folder.
        if (isExternalStorageMounted()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (null != externalCacheDir) {
                return new File(externalCacheDir, fileName);
            }
        }

        return new File(context.getCacheDir(), fileName);
    }

    /**
     * Works depth-first, deleting children before their directory, because File.delete fails on a
     * non-empty directory. A null listFiles result skips the children. Each failure is logged and
     * deletion continues with the remaining entries.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (null != files) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        if (!f.delete()) {
            Log.e(TAG, "deleteDirectoryRecursion: " + "Failed to delete " + f);
        }
    }


    /**
     * 删除目录及目录下的文件
     */
    public static boolean deleteDirectory(String dir) {
        // Unlike deleteRecursively, this stops at the first file or subdirectory that cannot be
        // deleted and returns false, leaving the remaining entries in place.
        boolean flag = true;
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            // Returns false both for a missing path and for a path that is a regular file.
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        File[] files = dirFile.listFiles();
        //删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            // Entries that are neither a file nor a directory are skipped and leave flag
            // unchanged.
            if (files[i].isFile()) {
                //删除子文件
                flag = FileUtils.deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }
}
