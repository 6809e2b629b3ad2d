/*
 * Logs multipart upload progress as a fraction between 0 and 1 under the tag "UploadTask".
 */
package com.velravik.sdk.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

import com.garviza.foundation.logger.Log;

class UploadProgressListener implements OSSProgressCallback<MultipartUploadRequest> {

    final OssHelper helper;

    UploadProgressListener(OssHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onProgress(MultipartUploadRequest request, long currentSize,
                  long totalSize) {
        // Skipping a total of zero avoids dividing by zero. For example, 524288 of 2097152 bytes
        // logs progress:0.25.
        if (totalSize != 0) {
            Log.d("UploadTask", "progress:" + (currentSize / (1.0f * totalSize)));
        }
    }
}
