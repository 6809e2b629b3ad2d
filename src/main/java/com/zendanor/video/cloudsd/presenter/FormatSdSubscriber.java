/*
 * Subscribes to the format command started by an SdFormatStep. Any response counts as success and
 * calls onCloudLoaded. An error whose message contains "3001" shows net_time_out_failed, and other
 * errors show formatted_fail. Each path does nothing to the view when step.manager.view is null.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

class FormatSdSubscriber extends Subscriber<BaseCmdResponse> {
    final SdFormatStep step;

    FormatSdSubscriber(SdFormatStep step) {
        this.step = step;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (step.manager.view != null) {
            // The null check comes first so contains is never called on a null message.
            if (e.getMessage() != null && e.getMessage().contains("3001")) {
                Log.e("SdRecListCompat", "formatSdCard failed getBaseInfoResponse onError (3001)");
                step.manager.view.showDeviceName(BaseApplication.context.getString(R.string.net_time_out_failed));
            } else {
                Log.e("SdRecListCompat", "formatSdCard failed getBaseInfoResponse onError");
                step.manager.view.showDeviceName(BaseApplication.context.getString(R.string.formatted_fail));
            }
        }
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        // The response content is not inspected; its arrival alone is treated as success.
        if (step.manager.view != null) {
            step.manager.view.onCloudLoaded();
            Log.d("formatSd", "format sd success");
        }
    }
}
