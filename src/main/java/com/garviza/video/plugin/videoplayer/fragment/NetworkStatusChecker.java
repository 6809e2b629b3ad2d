/*
 * Retries live play after a network change. It acts only if a network is present, the cached
 * device for sSavedPath is ONLINE, and no live load is running. The first three such runs each
 * reset SuspendManager and call playLive, and later runs post an EventBusInfo with code -1.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.zip.NetworkType;
import com.garviza.video.plugin.c314.zip.NetworkUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.player.manager.SuspendManager;

import org.greenrobot.eventbus.EventBus;

class NetworkStatusChecker implements Runnable {
    final VideoPlayerFragment fragment;

    NetworkStatusChecker(final VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final NetworkType currentNetworkType = NetworkUtil.getNetworkType2(BaseApplication.appContext);
        // The device is looked up twice; the first lookup guards against a null device in the
        // second.
        if ((currentNetworkType != NetworkType.NOME)
                && DeviceCache.getInstance().getDevice(VideoPlayerFragment.sSavedPath) != null
                && DeviceCache.getInstance().getDevice(VideoPlayerFragment.sSavedPath).getOnlineType() == OnlineType.ONLINE) {
            Log.w(VideoPlayerFragment.TAG, "onVideoStatusChange isNetChanged: " + this.fragment.isLoadingLive);
            if (!this.fragment.isLoadingLive) {
                // pageIndex values 0, 1 and 2 each allow one retry and are counted up first, even
                // without a controller; from 3 on, each run posts the failure event instead.
                if (this.fragment.pageIndex < 3) {
                    ++this.fragment.pageIndex;
                    if (this.fragment.playerController != null) {
                        SuspendManager.reset();
                        this.fragment.playerController.playLive();
                    }
                } else {
                    EventBus.getDefault().post(new EventBusInfo(-1, 1));
                }
            }
        }
    }
}
