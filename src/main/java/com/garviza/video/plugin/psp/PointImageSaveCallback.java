/*
 * Saves a visit point's downloaded image without refreshing any row. A successful OkHttp
 * response's body goes to saveDecodedFile with the adapter's image path for the point's id;
 * failures are only logged.
 */
package com.garviza.video.plugin.psp;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PointImageSaveCallback implements Callback {


    private final PspAdapter2 adapter;
    private final VisitPoint point;

    PointImageSaveCallback(PspAdapter2 pspAdapter2, VisitPoint visitPoint) {
        adapter = pspAdapter2;
        point = visitPoint;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d(adapter.TAG, "download failure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Unsuccessful responses are closed before returning; on success bytes() reads the whole
        // body and closes it.
        if (!response.isSuccessful()) {
            response.close();
            Log.d(adapter.TAG, "download failure");
            return;
        }
        Log.d(adapter.TAG, "download success");

        PspAdapter2.saveDecodedFile(adapter.getImagePath(point.getPoint_id()), response.body().bytes());

        Log.d(adapter.TAG, "save success");

    }
}
