/*
 * Runs after playback disconnects. It restarts live play if it can, and otherwise hides the
 * loading view and the controls.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;

class PlayDisconnectRunnable2 implements Runnable {
    
    final PlayerStatusRunnable holder;

    PlayDisconnectRunnable2(PlayerStatusRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        NetType2 netType = NetTypeUtil.getNetType(holder.fragment.getContext());
        Log.w(holder.fragment.tag, "Play_Disconnect netType=" + netType);
        // A restart needs a network other than NOME, a bottom bar that is not visible, and a
        // device that is cached and online. Any other case, such as no network or an offline
        // device, takes the else branch instead.
        if (netType != NetType2.NOME
            && holder.fragment.binding.bottomBar.getRoot().getVisibility() != View.VISIBLE
            && DeviceCache.getInstance().getDevice(holder.fragment.deviceId) != null
            && DeviceCache.getInstance().getDevice(holder.fragment.deviceId).getOnlineType() == OnlineType.ONLINE) {
            holder.fragment.startLiveIfNetworkAvailable();
        } else {
            holder.fragment.binding.loadingView.setVisibility(View.GONE);
            holder.fragment.setControlsVisible(false);
        }
    }
}
