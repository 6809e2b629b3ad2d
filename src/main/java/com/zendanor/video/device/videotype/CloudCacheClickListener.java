/*
 * Starts a cloud-info request for the fragment's device on each click, and passes the result to
 * CacheResultAction or the error to CacheErrorAction.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.device.params.DataSourcePolicy;

class CloudCacheClickListener implements View.OnClickListener {
    /**
     * Read on each click, so the request uses whatever device the fragment holds at that moment.
     */
    final WarnRecordFragment fragment;

    CloudCacheClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // CACHE_FIRST policy. Results are delivered on the scheduler returned by rx.android.schedulers.AndroidSchedulers.mainThread().
        CloudInfoProvider.getCloudInfo(this.fragment.device, DataSourcePolicy.CACHE_FIRST).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheResultAction(this), new CacheErrorAction(this));
    }
}
