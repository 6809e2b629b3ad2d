package com.garviza.video.plugin.playback.test;

import com.zendanor.video.device.bean.CloudRecordInfo;

import rx.functions.Action0;

/**
 * Deferred start of one cloud record for the fragment's device.
 */
class CloudPlayCallback implements Action0 {
    final CloudTimelineFragment fragment;
    final CloudRecordInfo recordInfo;

    CloudPlayCallback(CloudTimelineFragment fragment, CloudRecordInfo recordInfo) {
        this.fragment = fragment;
        this.recordInfo = recordInfo;
    }

    @Override
    public void call() {
        // Records with zero or negative length are skipped, so no empty clip is sought
        // clip.
        if (recordInfo.getTimeLen() > 0) {
            fragment.callback.onSeek(recordInfo.getStartTime());
        }
    }
}
