package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;

import java.util.List;

class CloudRecordListFunc implements h.d.A<GetCloudRecordListResult, h.na<CloudRecord>> {
    final CloudTimelineFragment fragment;

    CloudRecordListFunc(CloudTimelineFragment f) {
        this.fragment = f;
    }

    /**
     * Hands the result's record list to h.na.from unchanged; no filtering or clipping is done
     * here.
     */
    @Override
    public h.na<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
        Log.w("IJKCloudFragment", "getCloudReacrd call() cloudRecordList.size=" + cloudRecordList.size());
        Log.w("IJKCloudFragment", "cloudRecordList =" + cloudRecordList.toString());
        if (cloudRecordList == null) {
            h.na.error(new Throwable());
        }

        return h.na.from(cloudRecordList);
    }
}
