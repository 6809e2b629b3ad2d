/*
 * Reacts to the end of a questionnaire submission by updating the presenter's view; emitted values
 * are ignored, so only completion or error matters.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;

import rx.Subscriber;

class CommitNpsSubscriber extends Subscriber<String> {
    final NpsPresenterImpl presenter;

    CommitNpsSubscriber(NpsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        String seriesName = ProductFeature.get().getSeriesDetail().getSeriesName();
        // This store name equals the per-series store NpsCheckPresenter writes, so a successful
        // submission clears the cached interval and questionnaire data for the series.
        LocalFileUtil.clear("NPS_SP_DATA_NPSID_33_" + seriesName);
        Log.d("NPSPresenterImpl", "commitNPS commitNpsSuccess");
        presenter.npsView.onCommitSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("NPSPresenterImpl", "commitNPS commitNpsFail");
        // The error's details are dropped; the view always gets code "-1" and an empty message.
        presenter.npsView.showCommitError("-1", "");
    }

    @Override
    public void onNext(String s) {

    }
}
