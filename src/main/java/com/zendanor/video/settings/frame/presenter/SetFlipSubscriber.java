/*
 * Receives the result of FlipPresenter.setFlip2 on the main thread. On success it tells the view
 * and records on the device the flip type it was built with, not a value read from the response.
 * On failure it logs and shows the localized flip failure message. The class extends
 * BaseController.LoggingSubscriber, so it does not override onCompleted itself.
 */
package com.zendanor.video.settings.frame.presenter;

import com.garviza.video.plugin.R;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

class SetFlipSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final FlipPresenter presenter;
    final Device device;
    final FlipType flipType;

    SetFlipSubscriber(FlipPresenter presenter, Device device, FlipType flipType) {
        this.presenter = presenter;
        this.device = device;
        this.flipType = flipType;
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.s("Flips", " setFlip Error");
        presenter.view.onError(BaseApplication.context.getString(R.string.set_flip_fail));
    }

    @Override
    public void onNext(BaseCmdResponse baseResp) {
        presenter.view.onFlipSetSuccess();
        LogUtil.s("Flips", " setFlip Success");
        device.currentFlipState = flipType;
    }
}
