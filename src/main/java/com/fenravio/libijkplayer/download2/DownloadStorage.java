/*
 * Holds the download directory paths and acts as the facade callers use. init computes cacheDir
 * and tempDir from the external files path and returns the singleton, attachContext hands
 * FileCacheManager the application context, and download delegates to DownloadManager. It also
 * deletes single files and whole directory trees. init must run before any download, because
 * FileCacheManager builds every cache file under tempDir.
 */
package com.fenravio.libijkplayer.download2;

import android.content.Context;

import com.fenravio.libijkplayer.util.FileUtils;

import java.io.File;

public class DownloadStorage {
    /**
     * Static so FileCacheManager can read it without an instance; null until init runs.
     */
    public static String cacheDir;
    public static String tempDir;

    public static DownloadStorage init(Context context) {
        cacheDir = FileUtils.getExternalFilesPath(context) + File.separator + "Log" + File.separator;
        tempDir = DownloadStorage.cacheDir + "plugin_doorbell" + File.separator + "tempMsgFile" + File.separator;
        return InstanceHolder.INSTANCE;
    }

    public void attachContext(Context context) {
        FileCacheManager.getInstance().setContext(context.getApplicationContext());
    }

    private static class InstanceHolder {
        private static final DownloadStorage INSTANCE = new DownloadStorage();
    }

    private DownloadStorage() {
    }

    /**
     * Returns File.delete's result, so the result is false for a missing path or a non-empty
     * directory.
     */
    public boolean deleteFile(String deletFile) {
        File file;
        file = new File(deletFile);
        return file.delete();
    }

    public void download(String url, DownloadCallback callback) {
        DownloadManager.getInstance().download(url, callback);
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + sPath + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that cannot be deleted, leaving the remaining children in place
        // and returning false.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        // Reached only when every child was removed, so the now-empty directory itself can be
        // deleted.
        return dirFile.delete();
    }
}
