/*
 * Receives the direct reply to the SD format command on the older-device path, where no status
 * polling follows, so it alone hides the loading dialog and reports success or failure.
 */
package com.zendanor.video.settings.configure.init.command;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

class FormatSubscriber extends Subscriber<BaseCmdResponse> {

    final FormatStartFunc parent;

    FormatSubscriber(FormatStartFunc parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        if (parent.presenter.view != null) {
            parent.presenter.view.hideProgress();
            // An error whose message contains "3001" gets the net_time_out_failed text; any other
            // error, including one with a null message, gets formatted_fail.
            if (e.getMessage() != null && e.getMessage().contains("3001")){
                parent.presenter.view.showToast(BaseApplication.context.getString(R.string.net_time_out_failed));
            }else {
                parent.presenter.view.showToast(BaseApplication.context.getString(R.string.formatted_fail));
            }
            LogUtil.d("formatSd", "format sd failed");
        }
    }

    @Override
    public void onNext(BaseCmdResponse subsRspResponse) {
        if (parent.presenter.view != null) {
            parent.presenter.view.hideProgress();
            parent.presenter.view.showFormatSuccess();
            LogUtil.d("formatSd", "format sd success");
        }
    }
}
