/*
 * Handles the buttons on the player's error overlay. A retry replays the current stream. The other
 * button looks up the fragment's device in the cache and chooses a recovery path from three
 * things: the device's online state, the player's play type and the phone's network. All the state
 * it reads or drives lives on the IJKPlayerFragment passed in.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.widget.PlayerView;

class ErrorButtonClickListener implements PlayerView.PlayerViewListener {
    final IJKPlayerFragment fragment;

    ErrorButtonClickListener(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.player.rePlay();
    }

    @Override
    public void onClose() {
        // With no cached device there is nothing to decide on, so the handler logs and stops
        // without touching the player.
        Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
        if (device == null) {
            Log.e(fragment.tag, "tv_err_button, dev is null");
            return;
        }
        final OnlineType onlineType = device.getOnlineType();
        Log.d(fragment.tag, "tv_err_button, onlineType=" + onlineType);
        if (onlineType == OnlineType.OFFLINE) {
            DownloadIconStatus.getInstance().setOffline(true);
        }
        // Only an offline device in LIVE_PLAY or SD_PLAYTYPE playback binds the service; an
        // offline device in any other play type falls through to the network check below.
        if (onlineType == OnlineType.OFFLINE
                && (fragment.player.getPlayType() == PlayType.LIVE_PLAY
                || fragment.player.getPlayType() == PlayType.SD_PLAYTYPE)) {
            fragment.bindSmarthomeService();
        } else {
            NetType2 type = NetTypeUtil.getNetType(BaseApplication.context);
            if (type == NetType2.NOME) {
                ToastUtil.show(BaseApplication.context, R.string.no_net2);
                return;
            }
            fragment.startLiveIfNetworkAvailable();
        }
    }
}
