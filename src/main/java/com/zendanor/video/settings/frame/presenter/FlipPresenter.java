/*
 * Asks the device SDK to read or change a camera's image flip setting and routes each answer to a
 * FlipView. queryFlip and setFlip2 each build a request for channel 1 and send it through
 * SdkManager's command interface on an io thread. The result is delivered on the Android main
 * thread to a GetFlipSubscriber or a SetFlipSubscriber. Those subscribers read this presenter's
 * view field to update the screen, and they record the flip state on the Device.
 */
package com.zendanor.video.settings.frame.presenter;

import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.frame.view.FlipView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlipPresenter implements FlipContract {

    /**
     * Package-private so that the subscriber classes in this package can report results to the
     * screen.
     */
    FlipView view;

    public FlipPresenter(FlipView view) {
        this.view = view;
    }

    private GetFlipRequest buildGetFlipRequest(Device device) {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(1);
        return getFlipRequest;
    }

    @Override
    public void queryFlip(Device device) {
        // The request runs on an io thread, and the subscriber runs on the main thread, so it can
        // touch views directly.
        SdkManager.get().command().getFlip(BaseController.createDeviceInfo(device), buildGetFlipRequest(device))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GetFlipSubscriber(this,device));
    }

    private SetFlipRequest buildSetFlipRequest(Device device,FlipType flipType) {
        SetFlipRequest setFlipRequest = new SetFlipRequest();
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(flipType);
        return setFlipRequest;
    }

    @Override
    public void setFlip2(Device device, FlipType flipType) {
        SdkManager.get().command().setFlip(BaseController.createDeviceInfo(device), buildSetFlipRequest(device,flipType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetFlipSubscriber(this,device,flipType));
    }

}
