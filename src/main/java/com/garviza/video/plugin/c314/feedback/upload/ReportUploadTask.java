/*
 * Builds a feedback report and uploads it. run stages files in an "issue_report" folder under the
 * app's external files dir: the logs zip (only when bugReport.isUploaded()), sysinfo.txt, then
 * copies of the extra media. It then zips that folder into a timestamped archive beside it and
 * asks FeedbackService for upload info. From there UploadInfoCallback hands the archive to
 * OssHelper, and UploadCallback, UploadErrorCallback and UploadInfoCallback's invalid branch end
 * in cleanUp. The callbacks reach back into this task's package-private fields.
 */
package com.garviza.video.plugin.c314.feedback.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.VelravikApplication;

import com.garviza.foundation.io.CloseUtils;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.feedback.intentservice.FeedbackIntentService;
import com.garviza.video.plugin.c314.zip.ZipUtils;
import com.velravik.sdk.oss.BugReport;
import com.velravik.sdk.oss.ExtraMedia;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;
import com.velravik.sdk.platform.service.v5.FeedbackService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportUploadTask implements Runnable {
    private static final String TAG = "UploadTask";
    private static final String SYSINFO_FILE_NAME = "/sysinfo.txt";
    private static final String LOGS_ZIP_NAME = "/logs.zip";
    /**
     * These package-private fields are read by the upload callbacks. reportFile must be set by
     * zipReport before the upload request is made.
     */
    BugReport bugReport;
    private File logRootFolder;
    private String reportFileName;
    File reportFile;
    Context context;
    FeedbackIntentService.UploadListener callback;
    Handler mainHandler;
    GetUploadInfoResult uploadInfo;

    public ReportUploadTask(Context context, BugReport bugReport, String logRootFolder, FeedbackIntentService.UploadListener callback) {
        // The handler is bound to the main looper whatever thread builds the task, so the success
        // toast posted through it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.bugReport = bugReport;
        this.callback = callback;
        this.logRootFolder = new File(logRootFolder);
    }

    @Override
    public void run() {
        File logZip;
        if (bugReport.isUploaded()) {
            logZip = zipLogs();
            if (logZip == null) {
                Log.e(TAG, "ZipLog is null!");
            }
        }
        // Every staged file must exist before packAndUploadFiles2 zips the folder. Anything
        // written after that call would be left out of the archive.
        writeSysInfo();
        List<File> videoFiles = copyMedias2();
        packAndUploadFiles2();

        if (videoFiles == null || videoFiles.isEmpty()) {
            Log.d(TAG, "no videos");
        }
    }

    /// copy all media files
    private List<File> copyMedias2() {
        File folder = getOrCreateReportFolder(context);
        List<File> files = new ArrayList<>();
        // Index 0 of the extra media is skipped here and in the loop below. A list of one item
        // therefore copies nothing and returns null rather than an empty list.
        if (bugReport.getExtraMedia().size() == 1) {
            return null;
        }
        Log.d(TAG, "copyMedias()");
        for(int i = 1; i < bugReport.getExtraMedia().size(); ++i){
            ExtraMedia media = bugReport.getExtraMedia().get(i);
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                context.getContentResolver();
                Uri uri = media.getUri();
                Context hostContext = com.qihoo360.replugin.RePlugin.getHostContext();
                // The stream is opened through the RePlugin host context rather than this context.
                inputStream = com.qihoo360.replugin.loader.p.PluginProviderClient.openInputStream(hostContext, uri);
                // The file is named by index plus the extension of getType(), the picked file's
                // name. Example: item 2 named "clip.mp4" becomes "2.mp4".
                File outFile = new File(folder.getAbsolutePath() + "/" + i + "." + media.getType().substring(media.getType().lastIndexOf('.') + 1));
                // Only copies ending in ".mp4" are returned; the others are still copied into the
                // folder.
                if (outFile.getName().endsWith(".mp4")) {
                    files.add(outFile);
                }
                Log.d(TAG, "outFile:" + outFile.getName());
                fos = new FileOutputStream(outFile);
                byte[] buf = new byte[1024];
                // The copy runs in 1024-byte chunks until read returns -1. An IOException skips
                // the rest of that item only, and the loop goes on with the next one.
                int bytesRead = inputStream.read(buf);
                while (bytesRead != -1) {
                    fos.write(buf, 0, bytesRead);
                    bytesRead = inputStream.read(buf);
                }
                inputStream.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeQuietly(inputStream);
                CloseUtils.closeQuietly(fos);
            }
        }
        return files;
    }

    /** write system info to file */
    private void writeSysInfo() {
        File folder = getOrCreateReportFolder(context);
        File sysinfo = new File(folder.getAbsolutePath() + SYSINFO_FILE_NAME);
        if (sysinfo.exists()) {
            sysinfo.delete();
        }
        // The system info is plain text with one "key:value" per line, built from the app's
        // version name and code and the device's Build fields. The device ids line is written
        // after it.
        String info = "APP Version:" + VelravikApplication.getInstance().getVersionName() + "\n " +
                "nVersionCode:" + VelravikApplication.getInstance().getVersionCode() + "\n " +
                "manufacturer:" + Build.MANUFACTURER + "\n" +
                "product:" + Build.PRODUCT + "\n" +
                "model:" + Build.MODEL + "\n " +
                "brand:" + Build.BRAND + "\n" +
                "board:" + Build.BOARD + "\n " +
                "android version:" + Build.VERSION.RELEASE + "\n";

        Log.d(TAG, "info:" + info);

        String deviceids = "device ids:" + VelravikApplication.getInstance().getDeviceIds();

        FileWriter writer = null;
        try {
             writer = new FileWriter(sysinfo);
            writer.write(info);
            writer.write(deviceids);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** zip files and upload */
    private void packAndUploadFiles2() {
        Log.d(TAG, "packAndUploadFiles()");
        zipReport();
        requestUploadInfo();
    }

    /**  zip all files */
    private void zipReport() {
        File folder = getOrCreateReportFolder(context);
        // The timestamp keeps names distinct between runs. The archive sits in the parent
        // directory so that it is not inside the folder being zipped.
        reportFileName = "issue_report" + System.currentTimeMillis() + ".zip";
        reportFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + reportFileName);
        if (reportFile.exists()) {
            reportFile.delete();
        }

        boolean success = ZipUtils.zipFile(folder.getAbsolutePath(), reportFile.getAbsolutePath());
        Log.d(TAG, "success:" + success);
        // A failed zip deletes any partial archive, but reportFile keeps pointing at the
        // now-missing path.
        if (!success && reportFile.exists()) {
            reportFile.delete();
        }
    }

    /** request upload info */
    private void requestUploadInfo() {
        // No observeOn is applied, so the callbacks run on whatever thread the service emits on.
        FeedbackService.getService().getUploadInfo().subscribe(new UploadInfoCallback(this), new UploadErrorCallback(this));
    }

    /** zip log as attachment */
    private File zipLogs() {
        Log.d(TAG, "zip all logs");
        if (!logRootFolder.exists()) {
            Log.e(TAG, "logRootFolder not exists");
            return null;
        }
        // getExternalFilesDir(null) can return null when shared storage is unavailable. The check
        // comes before getOrCreateReportFolder, which dereferences that value.
        if (context.getExternalFilesDir(null) == null) {
            Log.e(TAG, "external file dir not available");
            return null;
        }
        File folder = getOrCreateReportFolder(context);
        File logsZip = new File(folder.getAbsolutePath() + LOGS_ZIP_NAME);
        // logs.zip is written inside the staging folder so that zipReport packs it into the
        // report. The return value of zipFile is ignored, so the File is returned whether or not
        // zipping worked.
        ZipUtils.zipFile(logRootFolder.getAbsolutePath(),
                logsZip.getAbsolutePath(), com.garviza.foundation.logger.Log.getCurrentLogFile().getName());
        return logsZip;
    }

    private File getOrCreateReportFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/issue_report");
        // A failed mkdirs is only logged, and the folder is returned anyway.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "getOrCreateReportFolder ERROR");
        }
        return folder;
    }


    final void cleanUp() {
        // Only the folder's direct entries are deleted, and the folder itself is deleted last.
        // File.delete removes a directory only when it is empty.
        reportFile.delete();
        File folder = getOrCreateReportFolder(context);
        File[] files = folder.listFiles();
        if (files != null && files.length != 0) {
            for(int i = 0; i < files.length; ++i){
                if (files[i].getName() != ".." && files[i].getName() != ".") {
                    files[i].delete();
                }
            }
        }
        folder.delete();
    }

}
