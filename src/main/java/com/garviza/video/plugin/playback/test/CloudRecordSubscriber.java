package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.zendanor.video.device.bean.CloudRecordInfo;

/**
 * Clips each cloud record to the span from rangeStart to rangeEnd, then adds it to the fragment as
 * a CloudRecordInfo. At the end, as at the end of the day's messages, the fragment is told that
 * one of the two has loaded: the timeline is drawn once both have.
 */
class CloudRecordSubscriber extends rx.Subscriber<CloudRecord> {
    final CloudTimelineFragment fragment;
    final long rangeStart;
    final long rangeEnd;

    CloudRecordSubscriber(CloudTimelineFragment fragment, long start, long rangeEnd) {
        this.fragment = fragment;
        this.rangeStart = start;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public void onCompleted() {
        Log.w("IJKCloudFragment", "getCloudReacrd onCompleted count=" + CloudTimelineFragment.count + ",cloudRecordInfoList size=" + fragment.recordInfos.size());
        this.fragment.cancelLoading("hideLoading");
        this.fragment.onTimeInfoSuccess();
    }

    @Override
    public void onError(Throwable e) {
        // the user object carries the session token, so only its presence is logged
        Log.e("IJKCloudFragment", "getCloudReacrd() onError token=" + (UserCache.getCache().getUser() != null ? "***" : "null"));
        Log.e("IJKCloudFragment", "getCloudReacrd() onError=", e);
        this.fragment.cancelLoading("hideLoading");
        this.fragment.onTimeInfoSuccess();
    }

    @Override
    public void onNext(CloudRecord cloudRecord) {
        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
        // A record that starts before the range but reaches into it is moved to start at
        // rangeStart; one that ends before rangeStart is kept as it is.
        if (cloudRecord.getStartTime() < this.rangeStart) {
            if (cloudRecord.getStartTime() + cloudRecord.getLength() >= this.rangeStart) {
                // When it also runs past rangeEnd, the length becomes a fixed 86400000 ms (one
                // day) rather than rangeEnd minus rangeStart.
                if (cloudRecord.getStartTime() + cloudRecord.getLength() > this.rangeEnd) {
                    cloudRecord.setStartTime(this.rangeStart);
                    cloudRecord.setLength(86400000L);
                } else {
                    // Length must shrink before the start moves, since it uses the old start:
                    // start 900, length 300, rangeStart 1000 gives length 200.
                    cloudRecord.setLength(cloudRecord.getLength() - (this.rangeStart - cloudRecord.getStartTime()));
                    cloudRecord.setStartTime(this.rangeStart);
                }
            }
        } else if (cloudRecord.getStartTime() <= this.rangeEnd && cloudRecord.getStartTime() + cloudRecord.getLength() > this.rangeEnd) {
            cloudRecord.setLength(this.rangeEnd - cloudRecord.getStartTime());
        }
        cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
        cloudRecordInfo.setTimeLen((int) cloudRecord.getLength());
        cloudRecordInfo.setRealTimeLen((int) cloudRecord.getLength());
        cloudRecordInfo.setRecordType(RecordType.PLAN_RECORD);
        cloudRecordInfo.setRecord_type(cloudRecord.getRecord_type());
        cloudRecordInfo.setDeviceId(this.fragment.deviceId);
        this.fragment.dbHelper.addRecordInfo(this.fragment.deviceId, cloudRecordInfo);
        fragment.recordInfos.add(cloudRecordInfo);
    }
}
