/*
 * Listens to player command events and decides whether the HDR entry ll_hdr is shown. For the
 * GET_SENSOR_MODE command, a prepared event always hides it. A released event reads the reported
 * sensor mode and posts either ShowHdrTask or HideHdrTask. Each view change is posted to ll_hdr,
 * so it runs on the UI thread whichever thread delivers the event.
 */
package com.garviza.video.plugin.c314.player.view;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.DeviceCommand;

class SensorModeCallback implements PlayerStateListener {
    final PlayerControllerView controllerView;

    SensorModeCallback(PlayerControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand command, Object object) {
        switch (command){
            case GET_SENSOR_MODE:
                controllerView.ll_hdr.post(new HideHdrDelayedTask(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand command, Object object) {

        switch (command){
            case GET_SENSOR_MODE:
                // object must be a non-null Integer here, because the cast and the later
                // comparisons unbox it. For example, mode 2 on a non-shared device whose cached
                // features include HAVE_SUPPORT_WDR_MODE shows the entry, while mode 0 hides it.
                Integer nHDRModel = (Integer) object;
                Log.w("PlayerControllerView","object 111 2222="+nHDRModel.intValue());
                Log.w("PlayerControllerView","DeviceHelper.isShareDevice()="+ ProductFeature.get().isShareDevice());
                // DeviceCache must hold a device for controllerView.deviceId, both for this log
                // line and for the feature check below.
                Log.w("PlayerControllerView","DeviceCache.getInstance().getDevice()="+ DeviceCache.getInstance().getDevice(controllerView.deviceId).getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE));
                // HDR entry only for sensor mode 1 or 2 on own devices that support WDR
                if ((nHDRModel == 2
                        || nHDRModel == 1)
                        && !ProductFeature.get().isShareDevice()
                        && DeviceCache.getInstance().getDevice(controllerView.deviceId).getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE)) {
                    controllerView.ll_hdr.post(new ShowHdrTask(this));
                } else {
                    controllerView.ll_hdr.post(new HideHdrTask(this));
                }
                break;
            default:
                break;
        }
    }
}
