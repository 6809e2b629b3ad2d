package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

/**
 * Reply to the format command on newer firmware. Success only starts the format: the status
 * polling that SdFormatStep returns reports its end.
 */
class FormatSdProgressSubscriber extends Subscriber<BaseCmdResponse> {
    final SdFormatStep step;

    FormatSdProgressSubscriber(SdFormatStep step) {
        this.step = step;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SdRecListCompat", "formatSdCard start failed");
        if (step.manager.view != null) {
            step.manager.view.showDeviceName(BaseApplication.context.getString(R.string.formatted_fail));
        }
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("SdRecListCompat", "formatSdCard started");
    }
}
