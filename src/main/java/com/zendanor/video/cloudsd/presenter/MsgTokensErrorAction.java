package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * A failed request for an alarm's clips shows as a clip list with nothing in it.
 */
class MsgTokensErrorAction implements Action1<Throwable> {
    final CloudAndSdPresenter presenter;

    MsgTokensErrorAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("CloudAndSdPresenter", "getMsgSecurityTokens, error=" + throwable);
        presenter.onCloudRecords(null);
    }
}
