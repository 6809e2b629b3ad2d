/*
 * Handles the answer to setting a device's channels. On success it sends startVideo with the
 * request built at the stored quality for this source type, and hands the answer to a
 * LiveVideoStartSubscriber with the device's LIVE_VIDEO renderer. On failure it stops watching the
 * device's live video, reports START_FAIL for the target and sends an error broadcast.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.RendererDispatcher;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The channels are set: video is started at the quality stored for channel sources.
 */
class ChannelLiveSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;
    final Device device;
    final SourceType dataType;
    final PlayTarget target;

    ChannelLiveSubscriber(VideoController controller, Device device, SourceType dataType, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.dataType = dataType;
        this.target = target;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "startChannelLive, set channel success");
        // The command runs on an io thread and its answer comes back on the main thread; the
        // renderer is fetched from RendererDispatcher at this moment rather than passed in.
        controller.getCommand().startVideo(BaseController.createDeviceInfo(device), controller.buildStartVideoRequestWithQuality(device, dataType, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveVideoStartSubscriber(controller, device, target,
                        RendererDispatcher.getInstance().getRenderer(Category.LIVE_VIDEO, device.getDeviceId())));
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "startChannelLive, set channel error, e=" + LogUtil.codeOf(e));
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 0);
        controller.playerListener.onVideoStateChanged(target, PlayState.START_FAIL);
        // The event name carries the product series and the broadcast carries the exception's
        // code.
        controller.sendErrorBroadcast("plugin_event_play-" + PluginConfig.productSeries, 3, LogUtil.codeOf(e));
    }
}
