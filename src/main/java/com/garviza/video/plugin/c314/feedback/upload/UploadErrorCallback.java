package com.garviza.video.plugin.c314.feedback.upload;

/**
 * Error handler passed to subscribe together with UploadInfoCallback.
 */
class UploadErrorCallback implements rx.functions.Action1<Throwable> {

    final ReportUploadTask owner;

    UploadErrorCallback(ReportUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        // Nothing was uploaded: the report zip and the staging folder go, as after a failed upload.
        owner.cleanUp();
    }
}
