/*
 * Merges the owned-device cloud info with the free-service state into one CloudStatePair, which
 * OpenStateSuccessAction consumes.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Func2;

class CloudStateZipFunc implements Func2<CloudInfo, GetFreeServiceStateResult, WarningMessagePresenter.CloudStatePair> {
    final WarningMessagePresenter presenter;

    CloudStateZipFunc(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public WarningMessagePresenter.CloudStatePair call(CloudInfo cloudInfo, GetFreeServiceStateResult getFreeServiceStateResult) {
        // The free service counts as opened only when its state is exactly 0; any other value
        // gives false.
        WarningMessagePresenter.CloudStatePair cloudStatePair = new WarningMessagePresenter.CloudStatePair(cloudInfo, getFreeServiceStateResult.getState() == 0);
        return cloudStatePair;
    }
}
