/*
 * Parses the reply text into a RecordQueryResponse on the main thread, using the presenter's Gson,
 * and hands its records to onRecordsParsed. A null parse result is reported to the view as a
 * NullPointerException, and any exception from parsing or later processing is reported as well.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.RecordInfo;
import com.zendanor.video.cmd.json.response.RecordQueryResponse;

import java.util.List;

class SdJsonSuccessRunnable implements Runnable {
    final SdJsonResponseCallback callback;
    final String response;

    SdJsonSuccessRunnable(SdJsonResponseCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Repeats the callback's check, because unsubscribe may run between posting and running.
        if (callback.presenter.view == null)//被取消了
            return;
        try {
            RecordQueryResponse recordListResponse = callback.presenter.gson.fromJson(response, RecordQueryResponse.class);
            // Gson.fromJson can return null, for example for null input, so that case gets its own
            // error.
            if (recordListResponse != null) {
                List<RecordInfo> recordInfoList = recordListResponse.getRecords();
                callback.presenter.onRecordsParsed(recordInfoList);
            } else {
                Log.e("SdJsonRecListPresenter", "getRecordList, gson returned null");
                callback.presenter.view.showError(new NullPointerException("getRecordList, gson returned null parsing response"));
            }
        } catch (Exception e) {
            Log.save("SdJsonRecListPresenter", "getRecordList, onSuccess, error=" + e.getMessage());
            callback.presenter.view.showError(e);
        }
    }
}
