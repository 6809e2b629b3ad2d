/*
 * Handles the upload-info response. A valid result is stored on the task and used to start an
 * OssHelper upload of the report archive, with UploadCallback receiving the outcome. An invalid
 * result goes straight to cleanUp.
 */
package com.garviza.video.plugin.c314.feedback.upload;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.oss.OssHelper;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;

class UploadInfoCallback implements rx.functions.Action1<GetUploadInfoResult> {

    final ReportUploadTask owner;

    UploadInfoCallback(ReportUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(GetUploadInfoResult getUploadInfoResult) {
        if (getUploadInfoResult.isValid()) {
            // The result is stored on the task before the upload starts, and it is the object
            // passed to OssHelper.
            owner.uploadInfo = getUploadInfoResult;
            // owner.reportFile is the archive set by zipReport before the upload info was
            // requested.
            final OssHelper ossHelper = new OssHelper(owner.uploadInfo, owner.context, owner.bugReport, owner.reportFile);
            ossHelper.setCallback(new UploadCallback(this));
            ossHelper.upload();
        } else {
            // Nothing is uploaded and the listener is not called; the files go, as after a failed
            // upload.
            Log.e("UploadTask", "request upload token invalid response");
            owner.cleanUp();
        }
    }
}
