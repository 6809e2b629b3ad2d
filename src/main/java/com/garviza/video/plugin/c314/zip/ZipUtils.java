/*
 * Writes a file or a whole directory tree into a new zip archive at zipFilePath, returning true on
 * success and false after logging any exception. A single file becomes one entry named after its
 * last path segment. A directory is walked recursively by zipDirectory, which names each entry by
 * cutting the parent directory's path off the file path. One ZipOutputStream is shared by the
 * whole walk and is closed in the outer finally, whether or not an entry failed.
 */
package com.garviza.video.plugin.c314.zip;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.utils.CloseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Same as the three-argument form, with no file excluded.
     */
    public static boolean zipFile(String filePath, String zipFilePath) {
        return zipFile(filePath, zipFilePath, null);
    }

    public static boolean zipFile(String filePath, String zipFilePath, String excludeFileName) {
        ZipOutputStream zos = null;
        try {
            File f = new File(filePath);
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)));
            if (f.isDirectory()) {
                // Cutting at the parent's length keeps the directory's own name in entry paths.
                // For example, for /sdcard/logs the parent /sdcard has length 7, so
                // /sdcard/logs/sub/x.log becomes the entry /logs/sub/x.log.
                zipDirectory(zos, f, f.getParent().length(), excludeFileName);
            } else {
                Log.d("ZipUtils", "zipFileAtPath " + f);
                byte[] data = new byte[2048];
                int count = 0;
                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fi, 2048);
                try {
                    ZipEntry entry = new ZipEntry(getFileName(filePath));
                    // The time is set before putNextEntry because that call writes the entry
                    // header.
                    entry.setTime(f.lastModified());
                    zos.putNextEntry(entry);
                    while ((count = bufferedInputStream.read(data, 0, 2048)) != -1) {
                        zos.write(data, 0, count);
                    }
                } finally {
                    CloseUtils.closeQuietly(bufferedInputStream);
                }
            }
        } catch (Exception e) {
            Log.e("ZipUtils", "zipFileAtPath", e);
            // The finally below still closes the output stream, so a failure can leave a partly
            // written archive at zipFilePath.
            return false;
        } finally {
            CloseUtils.closeQuietly(zos);
        }
        return true;
    }

    /**
     * 递归压缩文件夹
     */
    private static void zipDirectory(ZipOutputStream zos, File f, int sourcePathIndex,
                                     String excludeFileName) throws IOException {
        // Each recursive call passes the same sourcePathIndex, so every entry is named relative to
        // one root; empty directories add no entries.
        for (File file : f.listFiles()) {
            if (file.isDirectory()) {
                zipDirectory(zos, file, sourcePathIndex, excludeFileName);
            } else {
                // Only plain files whose bare name matches are skipped, at any depth; directories
                // are never excluded.
                if (excludeFileName != null && excludeFileName.equals(file.getName())) {
                    continue;
                }
                byte[] data = new byte[2048];
                int count = 0;
                Log.d("ZipUtils", "zipFileAtPath file=" + file);
                String filePath = file.getPath();
                // 获取文件从sourcePathIndex开始处的路径
                String fileEntry = filePath.substring(sourcePathIndex);
                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream toZip = new BufferedInputStream(fi, 2048);
                try {
                    ZipEntry entry = new ZipEntry(fileEntry);
                    entry.setTime(file.lastModified());
                    zos.putNextEntry(entry);
                    while ((count = toZip.read(data, 0, 2048)) != -1) {
                        zos.write(data, 0, count);
                    }
                } finally {
                    CloseUtils.closeQuietly(toZip);
                }
            }
        }
    }

    public static String getFileName(String filePath) {
        // split drops trailing empty pieces, so "a/b/" gives "b"; "/" gives an empty array and
        // therefore an empty name.
        String[] arr = filePath.split("/");
        if (arr.length == 0) return "";
        return arr[arr.length - 1];
    }

}
