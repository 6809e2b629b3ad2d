/*
 * First step of SD-card playback. On success it hands off to the controller's sendStartSdRecordCmd
 * for the same target, device and SD channel. On failure it reports START_FAIL and sends the
 * sd_play error broadcast.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

class StartSdPlayerSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;
    final PlayTarget target;
    final Device device;
    final SdChannel sdChannel;

    StartSdPlayerSubscriber(VideoController controller, PlayTarget target, Device device, SdChannel sdChannel) {
        this.controller = controller;
        this.target = target;
        this.device = device;
        this.sdChannel = sdChannel;
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "startSdPlayer, send stop cmd error, e=" + LogUtil.codeOf(e));
        controller.playerListener.onVideoStateChanged(this.target, PlayState.START_FAIL);
        controller.sendErrorBroadcast("plugin_event_sd_play-" + PluginConfig.productSeries, 4, "-40004");
        // Calling super keeps the base class's LogUtil error line alongside the saved log entry.
        super.onError(e);
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "startSdPlayer, send stop cmd success: " + response.toString());
        // No player state is reported at this step. The target only learns the outcome through
        // whatever the record command reports next.
        controller.sendStartSdRecordCmd(target, device, sdChannel);
    }
}
