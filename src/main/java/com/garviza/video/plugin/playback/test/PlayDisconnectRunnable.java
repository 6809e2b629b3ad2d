/*
 * Delayed retry after playback disconnects in the floating view. It reads the current network type
 * and the video's stored auto-play flag. It replays only when there is a network, the flow layout
 * is not visible, the video is not already playing and a player exists. The network must also be
 * Wi-Fi, or mobile data with auto-play or the guest flag set.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class PlayDisconnectRunnable implements Runnable {
    final VideoStatusRunnable owner;

    PlayDisconnectRunnable(VideoStatusRunnable videoStatusRunnable) {
        this.owner = videoStatusRunnable;
    }

    @Override
    public void run() {
        NetType2 netType = NetTypeUtil.getNetType(this.owner.view.context);
        boolean isAutoPlay = LocalFileUtil.getBoolean("autoplay", DeviceIdUtil.encode(FloatIJKView.videoUrl), false);
        Log.e("FloatIJKView", "Play_Disconnect netType =" + netType);
        Log.e("FloatIJKView", "---Play_Disconnect---4G isAutoPlay=" + isAutoPlay + ",getAutoPlayAgreed=" + VelravikApplication.getInstance().getGuest());
        if (isAutoPlay) {
            // A stored auto-play flag also sets the application-wide guest flag, so later
            // mobile-data checks pass through getGuest.
            VelravikApplication.getInstance().setGuest(true);
        }
        Log.w("FloatIJKView", "onVideoStatusChange videoStatus=" + this.owner.status + ",netType=" + netType);
        if (netType != NetType2.NOME && this.owner.view.flowLayout.getVisibility() != View.VISIBLE && PlaybackStatusRegistry.getInstance().getStatus(FloatIJKView.videoUrl).getPlayState() != PlaybackStatus.PlayState.Playing && this.owner.view.player != null && (netType == NetType2.WIFI || (netType == NetType2.NET_4G && isAutoPlay) || (netType == NetType2.NET_4G && VelravikApplication.getInstance().getGuest()))) {
            this.owner.view.player.rePlay();
        } else if (netType == NetType2.NET_4G) {
            this.owner.view.showMobileView();
        }
    }
}
