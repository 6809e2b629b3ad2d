/*
 * Sets a camera's video quality through the device SDK and keeps the last successful value for
 * each device in the VIDEO_CONFIG preferences. loadVideoQuality reads the saved value, or 75
 * (QUALITY_HIGH) when none is saved. It attaches that value to the device as
 * VideoQualityExtendData, shows it, and then resends it to the camera silently. setVideoQuality
 * sends a channel 1 request on an io thread and hands the answer, on the main thread, to
 * SetVideoSubscriber, which writes the preference on success. The static helpers sort a value into
 * bands using the four thresholds.
 */
package com.zendanor.video.settings.frame.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.bean.VideoQualityExtendData;
import com.zendanor.video.settings.frame.view.QualityView;

import com.garviza.foundation.device.DeviceIdUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QualityPresenter implements QualityContract {

    private static final String TAG = "QualityPresenter";

    /**
     * These are band lower bounds: below 55 is low, 55 to 64 is low-mid, 65 to 74 is mid, 75 to 84
     * is high, and 85 or more is highest, so each value falls in exactly one band.
     */
    public static final int QUALITY_HIGHEST = 85;
    public static final int QUALITY_HIGH = 75;
    public static final int QUALITY_MEDIUM = 65;
    public static final int QUALITY_LOW = 55;

    QualityView view;

    public QualityPresenter(QualityView view) {
        this.view = view;
    }


    @Override
    public void setVideoQuality(Device device, int quality, boolean showTimeout) {
        Log.save(TAG, "setVideoQuality value = " + quality);
        if (device == null) {
            view.onError(BaseApplication.context.getString(R.string.set_quality_fail));
            Log.save(TAG, "setVideoQuality device is null");
            return;
        }

        SdkManager.get().command()
                .setVideo(BaseController.createDeviceInfo(device), buildSetVideoRequest(device, quality)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetVideoSubscriber(this, showTimeout, quality, device));
    }

    private SetVideoRequest buildSetVideoRequest(Device device, int quality) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(quality);
        return request;
    }

    @Override
    public void loadVideoQuality(Device device) {
        SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
        // The key comes from DeviceIdUtil.toPreferenceKey applied to the device id, which is the
        // same key SetVideoSubscriber writes on success.
        int vq = sp.getInt(DeviceIdUtil.toPreferenceKey(device.getDeviceId()), QUALITY_HIGH);
        Log.save(TAG, "getVideoQuality, vq=" + vq);
        device.setExtendData(new VideoQualityExtendData(vq));
        view.onQualityChanged(vq);
        // showTimeout is false here, so a failed resend shows no timeout toast, and a successful
        // one does not call onQualityUpdated again.
        setVideoQuality(device, ((VideoQualityExtendData) device.getExtendData()).getQuality(), false);
    }


    public static boolean isLowQuality(int value) {
        return value < QUALITY_LOW;
    }

    public static boolean isHighQuality(int value) {
        return value >= QUALITY_HIGH && value < QUALITY_HIGHEST;
    }

    public static boolean isLowMidQuality(int value) {
        return value >= QUALITY_LOW && value < QUALITY_MEDIUM;
    }

    public static boolean isMidQuality(int value) {
        return value >= QUALITY_MEDIUM && value < QUALITY_HIGH;
    }

    public static boolean isHighestQuality(int value) {
        return value >= QUALITY_HIGHEST;
    }

}
