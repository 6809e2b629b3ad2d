package com.zendanor.video.settings.configure.init.command;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

/**
 * Reply to the format command of newer firmware. Success only starts the format: the status
 * polling reports its progress and end.
 */
class NewVersionFormatSubscriber extends Subscriber<BaseCmdResponse> {

    final FormatStartFunc parent;

    NewVersionFormatSubscriber(FormatStartFunc parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (parent.presenter.view != null) {
            parent.presenter.view.hideProgress();
            parent.presenter.view.showToast(BaseApplication.context.getString(R.string.formatted_fail));
        }
        LogUtil.d("formatSd", "format sd start failed");
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        LogUtil.d("formatSd", "format sd started");
    }
}
