/*
 * Resolves, creates and names the app's storage folders and files, and deletes files and folder
 * trees. Two roots feed everything: getSharedPictureDir (DCIM/FenravioCameraPro when storage is
 * mounted) and getGenericFilesDir (the app's external files folder), and both fall back to
 * internal storage. Each per-folder getter cuts folderName to 16 characters, joins it with a fixed
 * subfolder under one root, runs mkdirs, and returns null when creation fails or a non-directory
 * blocks the path; several also write a .nomedia marker. Path builders call these getters, so they
 * create folders as a side effect, and they add timestamped file names.
 */
package com.garviza.foundation.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilePathUtil {
    private static final String TAG = "FilePathUtil";
    /**
     * 当前app设备本地目录
     **/
    private static final String APP_DIR_NAME = "FenravioCameraPro";
    /**
     * 根据android规范新建这个文件并写入分享给其他app的路径无法获取
     **/
    private static final String NO_MEDIA_FILE = ".nomedia";
    /**
     * 视频回放截图存放folder
     **/
    private static final String SNAPSHOTS_DIR = "Snapshots";
    /**
     * 消息中心视频缓存目录
     **/
    private static final String MSG_VIDEO_DIR = "MsgVideo";
    /**
     * 直播录像视频存放folder
     **/
    private static final String RECORDINGS_DIR = "Recordings";
    /**
     * 直播界面截图存放folder
     **/
    private static final String THUMBNAILS_DIR = "Thumbnails";
    /**
     * Used only by getJCameraDir, whose folder receives the JPEGs written by saveBitmapAsJpeg.
     */
    private static final String JCAMERA_DIR = "JCamera";
    private static final String PANORAMA_DIR = "Panorama";
    private static final String SETTINGS_DIR = "Settings";
    private static final String PRESET_POINTS_DIR = "PresetPoints";
    private static final String DEVICE_PREVIEW_DIR = "DevicePreview";
    /**
     * This and the next constant name per-folder cache folders under the generic root, each hidden
     * from media scanning by .nomedia.
     */
    private static final String PLUGIN_FILE_UTIL_CACHE_DIR = "PluginFileUtilCache";
    private static final String THUMB_FILE_UTIL_CACHE_DIR= "ThumbFileUtilCache";


    /**
     * Read-only mounted storage returns false here, so both roots fall back to internal storage in
     * that state.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Both folders are created before the swap. Returns null if either cannot be made; oldPath
     * must be non-null or String.replace throws.
     */
    @Nullable
    public static String replaceThumbnailDirWithRecording(Context context, String folderName, String oldPath) {
        File recordingDir = getRecordingDir(context, folderName);
        File thumbnailDir = getThumbnailDir(context, folderName);
        if (recordingDir == null || thumbnailDir == null) {
            return null;
        }
        // String.replace swaps every literal occurrence of the thumbnail path, turning
        // ".../<folderName>/Thumbnails/x" into ".../<folderName>/Recordings/x". A path not under the thumbnail
        // folder comes back unchanged. Both folders are created as a side effect.
        return oldPath.replace(thumbnailDir.getAbsolutePath(), recordingDir.getAbsolutePath());
    }

    /**
     * Keeps the first 16 characters, e.g. "ABCDEFGHIJKLMNOPQRST" becomes "ABCDEFGHIJKLMNOP". Two
     * names sharing those 16 characters therefore map to one folder. A null name throws at
     * length().
     */
    private static String truncateName(@NonNull String name) {
        if (name.length() > 16) {
            name = name.substring(0, 16);
        }
        return name;
    }

    /**
     * Message-video cache under the shared picture root; unlike thumbnails, no .nomedia is
     * written. Returns null on mkdirs failure or when a plain file holds the path.
     */
    public static File getMsgVideoDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getSharedPictureDir(context), folderName + File.separatorChar + MSG_VIDEO_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * Creates the thumbnail folder if needed but never checks whether fileName exists there.
     */
    @Nullable
    public static String getThumbnailFilePath(Context context, String folderName, String fileName) {
        File dir = getThumbnailDir(context, folderName);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        return file.getAbsolutePath();
    }

    /**
     * The .nomedia marker is written on both branches, so an older folder without a marker gets
     * one on the next call.
     */
    @Nullable
    public static File getPanoramaDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getGenericFilesDir(context), folderName + File.separatorChar + PANORAMA_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPanoramaDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPanoramaDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * 获取插件通用目录
     *
     * @param folderName device SN
     * @return pluginFileUtil缓存目录
     */
    @Nullable
    public static File getPluginFileUtilCacheDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getGenericFilesDir(context), folderName + File.separatorChar + PLUGIN_FILE_UTIL_CACHE_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPluginFileUtilCacheDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPluginFileUtilCacheDir, target exists and is not a directory");
            }
        }
        return null;
    }

    @Nullable
    public static File getPresetPointsDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getGenericFilesDir(context), folderName + File.separatorChar + PRESET_POINTS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPspImageDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getPspImageDir, target exists and is not a directory");
            }
        }
        return null;
    }

    @Nullable
    public static File getRecordingDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getSharedPictureDir(context), folderName + File.separatorChar + RECORDINGS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                return dir;
            } else {
                Log.save(TAG, "getRecordingDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            } else {
                Log.save(TAG, "getRecordingDir, target exists and is not a directory");
            }
        }
        return null;
    }
    /**
     * Resolves the same Recordings path as getRecordingDir and also returns null on failure.
     */
    public static File getRecordingDirFallback(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getSharedPictureDir(context), folderName + File.separatorChar + RECORDINGS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, target exists and is not a directory");
            }
        }
        return null;
    }
    @Nullable
    public static File getSnapshotDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getSharedPictureDir(context), folderName + File.separatorChar + SNAPSHOTS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            } else {
                Log.save(TAG, "getSnapshotDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * 获取缩略图工具缓存目录
     *
     * @param folderName device SN
     * @return thumbFileUtil缓存目录
     */
    @Nullable
    public static File getThumbFileUtilCacheDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getGenericFilesDir(context), folderName + File.separatorChar + THUMB_FILE_UTIL_CACHE_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getThumbFileUtilDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getThumbFileUtilDir, target exists and is not a directory");
            }
        }
        return null;
    }

    @Nullable
    public static File getThumbnailDir(Context context, String folderName) {
        folderName = truncateName(folderName);
        File dir = new File(getSharedPictureDir(context), folderName + File.separatorChar + THUMBNAILS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getThumbnailDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getThumbnailDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * Only builds the path under the shared root; nothing is created or checked, so the folder may
     * not exist.
     */
    public static File getDeviceDir(Context context, String dInfo) {
        dInfo = truncateName(dInfo);
         return new File(getSharedPictureDir(context), dInfo);
    }

    @Nullable
    public static String getPspImagePath(Context context, String folderName, String psp) {
        Log.d(TAG, "getPspImagePath, psp=" + psp);
        File dir = getPresetPointsDir(context, folderName);
        if (dir == null) {
            return null;
        }
        String name = "pspimage_" + psp + ".png";
        File file = new File(dir, name);
        return file.getAbsolutePath();
    }

    @Nullable
    public static File getSettingsDir(Context context) {
        File dir = new File(getGenericFilesDir(context), SETTINGS_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                return dir;
            } else {
                Log.save(TAG, "getSettingsDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            } else {
                Log.save(TAG, "getSettingsDir, target exists and is not a directory");
            }
        }
        return null;
    }

    @Nullable
    public static String getClipFilePath(String sn, long cts, int channel, String endwith, Context context, String folderName, String caType) {
        File dir = getMsgVideoDir(context, folderName);
        Log.d(TAG, "sign:" + caType + ",cts:" + cts);

        // Only the "_sd_clips_" type is checked against the cache. An empty string (not null)
        // means a file whose name starts with the decimal cts followed by the type already
        // exists, so callers must treat "" as "already cached". The match is a prefix match, so
        // cts 123 does not match a cached 51234.
        if (dir != null && caType.equals("_sd_clips_")) {
            // listFiles gives null when the folder cannot be read; that case counts as not cached
            // and falls through.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith(cts + caType)) {
                        return "";
                    }
                }
            }
        }

        if (dir == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // With cts 51234, caType "_sd_clips_", channel 3 and endwith ".mp4", the name is
        // "51234_sd_clips_ch03_" + yyyyMMdd_HHmmss + ".mp4". %02d pads to two digits, so channel
        // 12 gives "ch12" and 123 gives "ch123".
        String cname = cts + caType + String.format("ch%1$02d", channel) + "_" + format.format(new Date()) + endwith;
        return dir.getAbsolutePath() + File.separatorChar + cname;
    }

    /**
     * 获取设备预览图片专用文件夹，此文件夹不供media应用
     *
     * @return Device Preview dir
     */
    @Nullable
    public static File getDevicePreviewDir(Context context) {
        File dir = new File(getGenericFilesDir(context), DEVICE_PREVIEW_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getDevicePreviewDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getDevicePreviewDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * 提供用于获取4画面的缩略图,不再提供设备预览图
     *
     * @param dn 设备标识
     * @return 画面的预览图
     */
    @Nullable
    public static File getDevicePreviewFile(Context context, String dn) {
        File previewDir = getDevicePreviewDir(context);
        String identifier = DeviceIdUtil.getIdentifier(dn);
        if (previewDir == null || TextUtils.isEmpty(identifier)) {
            Log.save(TAG, "getDevicePreview, dir is null or identifier is empty, d=" + LogRedactor.redact(dn));
            return null;
        }
        String fileName = identifier + "_four_preview.png";
        Log.d(TAG, "getDevicePreview, fileName="+fileName);
        return new File(previewDir, fileName);
    }

    @Nullable
    public static String getRecordingFilePath(Context context, String folderName, String fileName) {
        File dir = getRecordingDir(context, folderName);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        return file.getAbsolutePath();
    }

    /**
     * Always uses internal app storage, whatever the mount state. A failed mkdirs is only logged,
     * so the returned File may sit in a folder that does not exist. Null context or empty name
     * gives null.
     */
    public static File getEucInternalFile(final Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File internalDir = new File(context.getFilesDir(), APP_DIR_NAME + File.separatorChar + "EUC");
        if (!internalDir.exists()) {
            boolean mkdirs = internalDir.mkdirs();
            Log.save(TAG, "getEucInternalFile, mkdirs=" + mkdirs);
        }
        return new File(internalDir, fileName);
    }

    @Nullable
    public static File getJCameraDir(Context context) {
        File dir = new File(getGenericFilesDir(context), JCAMERA_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (mkdirs) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getJCameraDir, mkdirs failed");
            }
        } else {
            if (dir.isDirectory()) {
                markNoMediaFolder(dir);
                return dir;
            } else {
                Log.save(TAG, "getJCameraDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * 获取相册目录
     */
    public static File getSharedPictureDir(@NonNull Context context) {
        // The root depends on the mount state at call time. It is DCIM/FenravioCameraPro when
        // mounted, else FenravioCameraPro under internal files. Nothing is created here; the
        // per-folder getters call mkdirs.
        File external = null;
        if (isExternalStorageMounted()) {
            Log.d(TAG, "getSharedPictureDir, external storage available");
            external = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            return new File(external, "FenravioCameraPro");
        } else {
            Log.save(TAG, "getSharedPictureDir, external storage returned null, fallback to internal");
            return new File(context.getFilesDir(), "FenravioCameraPro");
        }

    }

    /**
     * Parent of the per-folder generic folders such as Panorama and PresetPoints, which use the
     * same 16-character name. This getter writes no .nomedia itself.
     */
    public static File getDeviceGenericFilesDir(Context context, String dInfo) {
        dInfo = truncateName(dInfo);
        File root = new File(getGenericFilesDir(context), dInfo);
        if (!root.exists()) {
            boolean mkdirs = root.mkdirs();
            if (mkdirs) {
                return root;
            } else {
                Log.save(TAG, "getDeviceGenericFilesDir, mkdirs failed");
            }
        } else {
            if (root.isDirectory()) {
                return root;
            } else {
                Log.save(TAG, "getDeviceGenericFilesDir, target exists and is not a directory");
            }
        }
        return null;
    }

    /**
     * Writes an empty .nomedia file, which by Android convention keeps media scanners out of the
     * folder. Failures are only logged, so callers still return the folder when the marker could
     * not be written.
     */
    private static void markNoMediaFolder(@NonNull File file) {
        //Create the .nomedia file if necessary
        File noMedia = new File(file, NO_MEDIA_FILE);
        if (!noMedia.exists()) {
            try {
                boolean b = noMedia.createNewFile();
                Log.d(TAG, "markNoMediaFolder, nomedia didn't exist, created="+b);
            } catch (IOException e) {
                Log.e(TAG, "markNoMediaFolder, nomedia create failed, e=" + e.getMessage());
            }
        } else {
            Log.v(TAG, "markNoMediaFolder, nomedia already existed");
        }
    }

    /**
     * For channel 2 and extent "jpg" the name is yyyyMMdd_HHmmss + "_2.jpg". Two calls for one
     * channel within the same second yield the same path.
     */
    @Nullable
    public static String getSnapshotPath(Context context, String folderName, int channel, String extent) {
        File snapshotDir = getSnapshotDir(context, folderName);
        if (snapshotDir == null) {
            return null;
        }
        String filename = DATE_FORMAT.format(new Date()) + "_" + channel + "." + extent;
        Log.d(TAG, "getSnapshotPath, generated file name: " + filename);
        File file = new File(snapshotDir, filename);
        return file.getAbsolutePath();
    }

    /**
     * Locale.US pins the digits and calendar of every timestamp made with this shared formatter.
     * It is initialised at class load, before any method can use it.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    /**
     * Same pattern as getSnapshotPath but returns only the name and touches no folder; pair it
     * with getRecordingFilePath to get a full path.
     */
    public static String generateRecordingFileName(int channelIndex, @NonNull String extent) {
        String filename = DATE_FORMAT.format(new Date()) + "_" + channelIndex + "." + extent;
        Log.d(TAG, "generateRecordingFileName, generated file name: " + filename);
        return filename;
    }

    /**
     * 根据文件路径删除文件
     */
    public static boolean deleteFileByPath(String filePath) {
        // Returns false for a missing path as well as for a failed delete.
        File f = new File(filePath);
        return deleteFile(f);
    }

    /**
     * 传递File删除文件
     */
    public static boolean deleteFile(File f) {
        // File.delete removes a folder only when it is empty, so a non-empty folder returns false;
        // use deleteDirectoryByPath for trees. A null f throws.
        if (f.exists()) { // 判断文件是否存在
            return f.delete();
        } else {
            return false;
        }
    }
    /**
     * Get the application default folder root on external storage.
     */
    public static File getGenericFilesDir(@NonNull Context context) {
        // Three cases: mounted with an external files folder gives <external>/FenravioCameraPro;
        // mounted but that folder unavailable, or not mounted, both give <internal
        // files>/FenravioCameraPro.
        File external = null;
        if (isExternalStorageMounted()) {
            external = context.getExternalFilesDir(null);
            if (external == null) {
                Log.save(TAG, "getGenericFilesDir, external storage returned null, fallback to internal");
                return new File(context.getFilesDir(), APP_DIR_NAME);
            }
            return new File(external, APP_DIR_NAME);
        } else {
            Log.save(TAG, "getGenericFilesDir, external storage not available, fallback to internal");
            File dir = context.getFilesDir();
            return new File(dir, APP_DIR_NAME);
        }
    }

    @Nullable
    public static String replaceRecordingDirWithThumbnail(Context context, String folderName, String oldPath) {
        File recordingDir = getRecordingDir(context, folderName);
        File thumbnailDir = getThumbnailDir(context, folderName);
        if (recordingDir == null || thumbnailDir == null) {
            return null;
        }
        return oldPath.replace(recordingDir.getAbsolutePath(), thumbnailDir.getAbsolutePath());
    }

    /**
     * 将位图保存为jpeg图片
     *
     * @param context, 上下文
     * @param bitmap, 待保存的位图
     * @return 图片路径
     */
    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        // The millisecond timestamp makes the name, e.g. "picture_1234.jpg"; two saves in the same
        // millisecond would share one file.
        long formatMillisecondsTimeStamp = System.currentTimeMillis();
        File file = getJCameraDir(context);
        if (file != null) {
            String saveFilePath = file.getAbsolutePath() + File.separator + "picture_" + formatMillisecondsTimeStamp + ".jpg";
            // try-with-resources closes the stream on every path; an IOException, such as failing
            // to open the file, returns null.
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(saveFilePath))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                return saveFilePath;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    /**
     * @param file 删除文件包括其文件夹
     */
    public static void deleteDirectory(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            Log.i(TAG, "deleteDirWihtFile, return");
        }
        else {
            for (File file1 : file.listFiles()) {
                if (file1.isFile())
                    file1.delete();
                else if (file1.isDirectory())
                    deleteDirectory(file1);
            }
            file.delete();// 如要保留文件夹，只删除文件，请注释这行
        }
    }
    /**
     * 用来返回缓存的文件夹的
     *
     * @param context 上下文的上下文
     * @return 返回缓存文件的路径
     */
    public static String getCacheDirPath(Context context) {
        // Prefers the app's external cache folder and uses the internal cache folder when it is
        // unavailable (null).
        File file=context.getExternalCacheDir();
        if (file!=null){
            return file.getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 递归删除目录及其中的所有文件
     */
    public static boolean deleteDirectoryByPath(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // "a/b" becomes "a/b/"; File drops the trailing separator, so the folder resolved is
            // the same and only the printed messages show it.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Stops at the first failed delete and returns false, leaving the remaining entries and
        // this folder in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFileByPath(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectoryByPath(files[i]
                        .getAbsolutePath());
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
