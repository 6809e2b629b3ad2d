/*
 * Receives an OkHttp download of a visit point's snapshot and writes the body to a local image
 * file. The owning helper supplies the file path for the point's id and does the saving.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SnapshotDownloadCallback implements Callback {
    final PspPointHelper owner;
    final VisitPoint point;

    SnapshotDownloadCallback(PspPointHelper owner, VisitPoint point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("PspViewHelper", "download failure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A failed HTTP status closes the response and skips the save; transport failures in
        // onFailure are only logged.
        if (!response.isSuccessful()) {
            response.close();
            Log.d("PspViewHelper", "download failure");
            return;
        }
        Log.d("PspViewHelper", "download success");
        // The target path depends only on the point id, so a new download for the same point goes
        // to the same path.
        String localFilePath = owner.getPointImagePath(point.getPoint_id());
        // The whole body is read into memory as bytes before being handed to the helper's save
        // method.
        PspPointHelper.saveImageFromBase64(localFilePath, response.body().bytes());
        Log.d("PspViewHelper", "save success");
    }

}
