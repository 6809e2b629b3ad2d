package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.player.cloudsd.manager.FetchNotCompletedException;

import rx.Subscriber;

/**
 * Ends a record-page stream. On completion it shows a timeline built from every record gathered so
 * far. FetchNotCompletedException is only logged, because the next page request runs on its own.
 * Any other error is saved to the log and shown on the view. Items are ignored, since results are
 * read from the manager's shared list.
 */
class RecordListSubscriber extends Subscriber<RecordInfo> {
    final SdRecordListManager manager;

    RecordListSubscriber(SdRecordListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted() {
        Log.d("SdRecListCompat", "getSDRecordList inner, fetch completed");
        // Both the time blocks and the raw list come from the same cloudRecords, so they stay in
        // step.
        this.manager.view.showTimeline(TimeBlockConverter.toTimeBlocksFromRecords(this.manager.cloudRecords), this.manager.cloudRecords);
    }

    @Override
    public void onError(Throwable e) {
        if ((e instanceof FetchNotCompletedException)) {
            Log.d("SdRecListCompat", "getSDRecordList inner, fetch not completed");
        } else {
            Log.save("SdRecListCompat", "getSDRecordList inner, fetch error, throwable=" + LogUtil.codeOf(e));
            this.manager.view.showError(e);
        }
    }

    @Override
    public void onNext(RecordInfo recordInfo) {
    }
}
