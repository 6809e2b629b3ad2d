package com.velravik.sdk.oss;

import a.b.a.a.c.a.b_2;
import a.b.a.a.c.d.L;

import com.garviza.foundation.logger.Log;

class UploadProgressListener implements b_2<L> {

    final OssHelper helper;

    UploadProgressListener(OssHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(L request, long currentSize,
                  long totalSize) {
        // Skips logging when the total is 0. Example: 512 of 2048 logs progress 0.25.
        if (totalSize != 0) {
            Log.d("UploadTask", "progress:" + (currentSize / (1.0f * totalSize)));
        }
    }
}
