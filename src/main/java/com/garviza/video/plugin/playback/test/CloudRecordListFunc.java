/*
 * Turns a cloud record list result into an Observable that emits each record in turn, or fails
 * when the result carries no list.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;

import java.util.List;

class CloudRecordListFunc implements rx.functions.Func1<GetCloudRecordListResult, rx.Observable<CloudRecord>> {
    final CloudTimelineFragment fragment;

    CloudRecordListFunc(CloudTimelineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands the result's record list to rx.Observable.from unchanged; no filtering or clipping is done
     * here.
     */
    @Override
    public rx.Observable<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
        // A null list becomes an error Observable with a bare Throwable, so subscribers get
        // onError rather than onCompleted. An empty list instead completes at once with no items.
        if (cloudRecordList == null) {
            return rx.Observable.error(new Throwable());
        }
        Log.w("IJKCloudFragment", "getCloudReacrd call() cloudRecordList.size=" + cloudRecordList.size());
        Log.w("IJKCloudFragment", "cloudRecordList =" + cloudRecordList.toString());

        return rx.Observable.from(cloudRecordList);
    }
}
