/*
 * Receives a cloud-state query result and passes the state of its first entry to the fragment's
 * refreshCloudState, logging it first.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

class CloudStateCallback2 implements Action1<GetCloudStateResult> {
    final SpecialVideoFragment fragment;

    CloudStateCallback2(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void call(GetCloudStateResult getCloudStateResult) {
        // Only index 0 is read, and the list must hold at least one entry, since get(0) on an
        // empty list throws IndexOutOfBoundsException before the fragment is refreshed.
        Log.i("plugin-push", "getCloudStateResult :" + getCloudStateResult.getCloudStates().get(0).getCloudState());
        this.fragment.refreshCloudState(getCloudStateResult.getCloudStates().get(0).getCloudState());
    }
}
