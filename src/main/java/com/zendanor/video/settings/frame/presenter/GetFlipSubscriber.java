/*
 * Receives the result of FlipPresenter.queryFlip on the main thread. A successful read is shown
 * through the presenter's view and stored on the device. A failure shows a localized error through
 * the view and is logged.
 */
package com.zendanor.video.settings.frame.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

class GetFlipSubscriber extends Subscriber<GetFlipResponse> {

    final FlipPresenter presenter;
    final Device device;

    GetFlipSubscriber(FlipPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onError(BaseApplication.context.getString(R.string.set_flip_fail));
        LogUtil.s("Flips", "getFlips Error");
    }

    @Override
    public void onNext(GetFlipResponse resp) {
        FlipType value = resp.getFlip_type();
        Log.i("Flips", "getFlips Success："+value);
        presenter.view.onFlipLoaded(value);
        // SetFlipSubscriber also writes currentFlipState, so the field holds whichever read or
        // write succeeded last.
        device.currentFlipState = value;
    }
}
