/*
 * Receives the outcome of each asynchronous report post and only logs it: transport failures in
 * onFailure and the HTTP status in onResponse. It holds a reference to the reporter but never
 * calls it.
 */
package com.garviza.foundation.pecker.reporter;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class ReportCallback implements Callback {
    final EventReporter reporter;

    ReportCallback(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("Pecker", "doReportEventData http failed", e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // isSuccessful covers status codes 200 to 299; other codes are logged as errors.
        if (response.isSuccessful()) {
            Log.i("Pecker", "doReportEventData http success=" + response.code());
        } else {
            Log.e("Pecker", "doReportEventData http error=" + response.code());
        }
        // Closing the response releases its body and connection.
        response.close();
    }
}
