/*
 * Serves native requests to read and write configuration files, resolving each name to a file
 * through FilePathUtil and the context held by SdkManager. A read fills a buffer of the requested
 * length, or returns null when the file is missing, is a directory or cannot be read. A write
 * replaces any existing file and reports 0 on success or -1 on failure.
 */
package com.velravik.sdk.device;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.AppConfCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class AppConfFileCallback implements AppConfCallback{
    final AppConfDispatcher appConfDispatcher;

    AppConfFileCallback(AppConfDispatcher appConfDispatcher) {
        this.appConfDispatcher = appConfDispatcher;
    }


    @Override
    public byte[] readDataFromFile(String fileName, int len) {
        // The buffer is sized by the caller's len, not by the file, so at most len bytes are read
        // from a longer file.
        byte[] ret = new byte[len];
        Log.d("AppConf", "readDataFromFile, fileName=" + fileName+", len="+len);

        File file = FilePathUtil.getEucInternalFile(SdkManager.get().getContext(), fileName);
        if (file == null || !file.exists() || file.isDirectory()){
            ret = null;
            return ret;
        }
        try(FileInputStream fis = new FileInputStream(file)){
            fis.read(ret);
        } catch (IOException e) {
            Log.e("AppConf", "readDataFromFile, failed, e="+e.getMessage(), e);
            ret = null;
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int writeDataToFile(String fileName, byte[] data, int len) {
        Log.d("AppConf", "writeDataToFile, fileName=" + fileName+", len="+len);

        int ret = -1;
        File file = FilePathUtil.getEucInternalFile(SdkManager.get().getContext(), fileName);
        if (file == null){
            ret = -1;
            Log.e("AppConf", "file == null");
            return ret;
        }
        // The old file is deleted and recreated so the new data replaces its content.
        if (file.exists()){
            Log.d("AppConf", "writeDataToFile, delete old file with this name");
            file.delete();
        }
        FileOutputStream fos = null;

        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();

            // ret becomes 0 only once write and flush both succeed; any IOException leaves it at
            // -1.
            ret = 0;
        } catch (IOException e) {
            Log.e("AppConf", "writeDataToFile, failed, e="+e.getMessage(), e);
        } finally {
            if (fos != null){
                try {
                    fos.close();
                } catch (Exception e){}
            }
        }

        return ret;
    }
}
