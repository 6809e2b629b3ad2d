/*
 * Handles the result of the SD-card record start command. Success starts SdRepairHelper for the
 * channel at the channel's start time, reports STARTED and broadcasts 0 with "0". Failure reports
 * START_FAIL and broadcasts 4 with "-40004", the same values StartSdPlayerSubscriber sends when it
 * fails.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

class StartSdRecordSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;
    final Device device;
    final SdChannel sdChannel;
    final PlayTarget target;

    StartSdRecordSubscriber(VideoController controller, Device device, SdChannel sdChannel, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.sdChannel = sdChannel;
        this.target = target;
    }

    @Override
    public void onError(Throwable e) {
        controller.playerListener.onVideoStateChanged(this.target, PlayState.START_FAIL);
        Log.save("VideoController", "sendStartSdRecordCmd, send start cmd error, e=" + LogUtil.codeOf(e));
        // Unlike StartSdPlayerSubscriber, this does not call super, so no LogUtil error line is
        // written.
        controller.sendErrorBroadcast("plugin_event_sd_play-" + PluginConfig.productSeries, 4, "-40004");
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        // SdRepairHelper starts before STARTED is reported. It receives the device's default VIDEO
        // connect info and 0L as its fourth argument.
        SdRepairHelper.getInstance().start(device.getDeviceId(), sdChannel.getChannelNum(), sdChannel.getStartTime(), 0L, BaseController.createDeviceInfo(device));
        Log.d("VideoController", "sendStartSdRecordCmd, send start cmd success");
        controller.playerListener.onVideoStateChanged(this.target, PlayState.STARTED);
        controller.sendErrorBroadcast("plugin_event_sd_play-" + PluginConfig.productSeries, 0, "0");
    }
}
