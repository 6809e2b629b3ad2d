/*
 * Sends a bug report and its log folder to an IntentService, which starts the upload on a separate
 * thread. reportFeedback packs the report and the folder path into an Intent, and onHandleIntent
 * unpacks them on the service's worker thread. uploadInBackground then hands them to a
 * ReportUploadTask together with the static listener. Any listener must be set through
 * setUploadListener before a report is handled, because the task receives whatever listener is
 * stored when it is built.
 */
package com.garviza.video.plugin.c314.feedback.intentservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.feedback.upload.ReportUploadTask;
import com.velravik.sdk.oss.BugReport;

public class FeedbackIntentService extends IntentService {
    /**
     * onHandleIntent matches this action to choose the report branch, and the static
     * reportFeedback helper uses it to tag its Intent.
     */
    private static final String reportAction = "com.garviza.logic.service.action" + ".report_feedback";
    private final String retryAction = "com.garviza.logic.service.action" + ".retry_upload_feedback";

    private final String feedbackExtraKey = "com.garviza.logic.service.extra" + ".feedback";
    private final String folderExtraKey = "com.garviza.logic.service.extra" + ".folder";

    /**
     * A single static slot shared by every service instance; setting a new listener replaces the
     * old one.
     */
    private static UploadListener uploadListener;

    public FeedbackIntentService() {
        super("FeedbackIntentService");
    }

    public static void setUploadListener(UploadListener listener){
        uploadListener = listener;
    }

    public static void reportFeedback(Context context, BugReport feedback, String logFolder) {
        Intent intent = new Intent(context, FeedbackIntentService.class);
        intent.setAction(reportAction);
        Log.d("UploadTask","folderPath:" + logFolder);
        // These extra keys must match the ones read in onHandleIntent; a folder of "/sdcard/app"
        // arrives there as "/sdcard/app/Log".
        intent.putExtra("folderName", logFolder + "/Log");
        intent.putExtra("feedback", feedback);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case reportAction:
                BugReport feedback = intent.getParcelableExtra("feedback");
                String logFolder = intent.getStringExtra("folderName");
                // Without a folder path nothing is uploaded; the request is only logged and
                // dropped.
                if (logFolder != null) {
                    uploadInBackground(feedback, logFolder);
                } else {
                    Log.e("FeedbackIntentService", "onHandleIntent ACTION_REPORT logFolder = null");
                }
                break;
            case retryAction:
                retryUpload();
                break;
        }
    }

    private void uploadInBackground(BugReport feedback, String logFolder) {
        // The application context is passed, not the service, and the task keeps the listener that
        // is current at this moment.
        ReportUploadTask task = new ReportUploadTask(VelravikApplication.getInstance().getContext(), feedback, logFolder, uploadListener);
        // The upload runs on its own thread, so onHandleIntent returns without waiting for it to
        // finish.
        new Thread(task).start();
    }

    private void retryUpload() {
    }

    public interface UploadListener {
        void onStart();

        void onFinish();
    }
}
