/*
 * Rx success callback for a cloud-state query: it logs the state of the first CloudStateInfo in
 * the result and hands that state to SpecialVideoFragment2.setCloudState for the held fragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

class CloudStateAction implements Action1<GetCloudStateResult> {
    final SpecialVideoFragment2 fragment;

    CloudStateAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetCloudStateResult result) {
        Log.e("plugin-push", "getCloudStateResult :");
        Log.e("plugin-push", "getCloudStateResult :" + ((CloudStateInfo) result.getCloudStates().get(0)).getCloudState());
        // Only index 0 is read, so an empty list makes get(0) throw and any later entries are
        // ignored.
        SpecialVideoFragment2.setCloudState(fragment, ((CloudStateInfo) result.getCloudStates().get(0)).getCloudState());
    }
}
