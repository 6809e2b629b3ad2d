/*
 * Receives an asynchronous OkHttp download of a visit point's image. A successful body is passed
 * to saveDecodedFile along with the adapter's image path for the point's id, and the row at the
 * stored position is refreshed once a file exists there. Failures and unsuccessful responses are
 * only logged.
 */
package com.garviza.video.plugin.psp;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PointImageDownloadCallback implements Callback {


    private final PspAdapter2 adapter;
    private final VisitPoint point;
    private final int position;

    PointImageDownloadCallback(PspAdapter2 pspAdapter2, VisitPoint visitPoint, int pos) {
        adapter = pspAdapter2;
        point = visitPoint;
        position = pos;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d(adapter.TAG, "download failure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // Closing the unsuccessful response releases its connection.
            response.close();
            Log.d(adapter.TAG, "download failure");
            return;
        }
        Log.d(adapter.TAG, "download success");

        String imagePath = adapter.getImagePath(point.getPoint_id());
        PspAdapter2.saveDecodedFile(imagePath, response.body().bytes());

        // Refreshes only if a regular file is now at the path, so a save that wrote nothing leaves
        // the row as bound.
        if (new File(imagePath).isFile()) {
            adapter.notifyItemOnUiThread(position);
        }
        Log.d(adapter.TAG, "save success");

    }
}
