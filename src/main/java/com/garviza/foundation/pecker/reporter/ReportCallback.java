package com.garviza.foundation.pecker.reporter;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;

import e.V;
import e.n;
import e.o;

import java.io.IOException;

class ReportCallback implements o {
    final EventReporter reporter;

    ReportCallback(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onFailure(@NonNull n call, @NonNull IOException e) {
        Log.e("Pecker", "doReportEventData http failed", e);
    }

    /**
     * The outcome is only logged. Nothing here retries or caches the events again.
     */
    @Override
    public void onResponse(@NonNull n call, @NonNull V response) {
        if (response.i()) {
            Log.i("Pecker", "doReportEventData http success=" + response.e());
        } else {
            Log.e("Pecker", "doReportEventData http error=" + response.e());
        }
    }
}
