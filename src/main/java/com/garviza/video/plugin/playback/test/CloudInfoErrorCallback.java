/*
 * Error path for the same cloud-info lookup: logs the failure and re-runs loadDayRecords with the
 * fragment's last stored cloud info, giving up after repeated failures with a timeout toast.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class CloudInfoErrorCallback implements rx.functions.Action1<Throwable> {

    final CloudTimelineFragment cloudFragment;
    final long requestTime;

    CloudInfoErrorCallback(CloudTimelineFragment cloudFragment, long requestTime) {
        this.cloudFragment = cloudFragment;
        this.requestTime = requestTime;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("IJKCloudFragment", "getCloudInfoByDevice throwable , ", throwable);
        // retryCount lives on the fragment and is shared across requests; at 0, 1 or 2 a retry
        // runs and the count rises, at 3 it resets to 0 and the toast shows.
        if (cloudFragment.retryCount < 3) {
            cloudFragment.loadDayRecords(cloudFragment.deviceCloudInfo, requestTime);
            cloudFragment.retryCount++;
        } else {
            cloudFragment.retryCount = 0;
            ToastUtil.showToast(cloudFragment.getContext(), R.string.timeout);
        }
    }
}
