/*
 * Success handler for a free cloud service state request: it only writes the returned state to the
 * saved log and changes nothing on the presenter or the page.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;

import rx.functions.Action1;

/**
 * Logs the device's free cloud service state.
 */
class FreeServiceStateAction implements Action1<GetFreeServiceStateResult> {
    final CloudAndSdPresenter presenter;

    FreeServiceStateAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetFreeServiceStateResult result) {
        Log.save("CloudAndSdPresenter", "getFreeServiceState, state=" + result.getState());
    }
}
