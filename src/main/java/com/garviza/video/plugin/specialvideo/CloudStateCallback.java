/*
 * Receives a cloud-state result, logs the state of its first entry and passes that state to the
 * fragment's updateCloudState. Only the entry at index 0 is read; any later entries are ignored.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

class CloudStateCallback implements Action1<GetCloudStateResult> {

    final SpecialVideoFragment1 fragment;

    CloudStateCallback(SpecialVideoFragment1 specialVideoFragment1) {
        this.fragment = specialVideoFragment1;
    }

    @Override
    public void call(GetCloudStateResult getCloudStateResult) {
        Log.i("plugin-push", "getCloudStateResult :" + ((CloudStateInfo) getCloudStateResult.getCloudStates().get(0)).getCloudState());
        this.fragment.updateCloudState(((CloudStateInfo) getCloudStateResult.getCloudStates().get(0)).getCloudState());
    }
}
