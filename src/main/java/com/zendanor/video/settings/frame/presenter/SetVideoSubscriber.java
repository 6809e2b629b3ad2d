/*
 * Receives the answer to QualityPresenter.setVideoQuality on the main thread. On success it
 * updates the device's VideoQualityExtendData and saves the value in the VIDEO_CONFIG preferences
 * under the device's key, which loadVideoQuality reads back the next time. The device's extend
 * data must already be a VideoQualityExtendData, as loadVideoQuality sets it, or the cast fails.
 * On failure it reports the error through the view, and showTimeout separates a user change from
 * the silent resend.
 */
package com.zendanor.video.settings.frame.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.bean.VideoQualityExtendData;
import com.zendanor.video.util.ToastUtil;

import com.garviza.foundation.device.DeviceIdUtil;

class SetVideoSubscriber extends BaseController.LoggingSubscriber<SetVideoResponse> {

    final QualityPresenter presenter;
    final boolean showTimeout;
    final int quality;
    final Device device;

    SetVideoSubscriber(QualityPresenter presenter, boolean showTimeout, int quality, Device device) {
        this.presenter = presenter;
        this.showTimeout = showTimeout;
        this.quality = quality;
        this.device = device;
    }

    @Override
    public void onNext(SetVideoResponse resp) {
        // A silent resend (showTimeout false) skips onQualityUpdated, because loadVideoQuality has
        // already shown that value.
        if (showTimeout) {
            presenter.view.onQualityUpdated(quality);
        }

        ((VideoQualityExtendData) device.getExtendData()).setQuality(quality);
        Log.save("QualityPresenter", "setVideoQuality, success, vq=" + quality);
        SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
        // commit writes to storage before it returns, so the saved value is in place when onNext
        // finishes.
        sp.edit().putInt(DeviceIdUtil.toPreferenceKey(device.getDeviceId()), quality).commit();
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onError(BaseApplication.context.getString(R.string.set_quality_fail));
        // The timeout toast is only for user-started changes; a failed silent resend shows only
        // the view's error.
        if (showTimeout) {
            ToastUtil.show(BaseApplication.context, R.string.timeout);
        }
    }
}
