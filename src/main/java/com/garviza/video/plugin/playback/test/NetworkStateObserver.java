/*
 * Reacts to network type changes for the multi-channel activity. On Wi-Fi it hides the terms
 * layout and starts all players. With no network it marks each listed device's playback status as
 * Play_Error. On mobile data it starts playback only when autoplay is stored as on or the guest
 * flag is set, and otherwise shows the terms layout. Any other type does nothing.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import androidx.lifecycle.Observer;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.velravik.sdk.platform.entity.device.LanDevice;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class NetworkStateObserver implements Observer {

    final IJKMutichanelActivity activity;

    NetworkStateObserver(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object netType) {
        // The value is cast straight to NetType2, so anything else throws ClassCastException, and
        // a null value throws NullPointerException in the switch.
        switch ((NetType2) netType) {
            case WIFI:
                //链接到wifi
                Log.e(this.activity.TAG, "---IJKMutichanelActivity---WIFI");
                activity.binding.termsLayout.getRoot().setVisibility(View.GONE);
                activity.startAllPlayers();
                break;
            case NOME:
                //无网络
                for (int i = 0; i < this.activity.listBeans.size(); i++) {
                    // Each entry is cast to MultiChannelBean, and beans without a device are
                    // skipped.
                    LanDevice lanDevice = ((MultiChannelBean) this.activity.listBeans.get(i)).getDevice();

                    if (null != lanDevice) {
                        PlaybackStatus playbackStatus = PlaybackStatusRegistry.getInstance().getStatus(lanDevice.getDeviceId());

                        // The registry's status object is changed in place, so anything that later
                        // reads the status for this device id sees Play_Error.
                        playbackStatus.setPlayState(PlaybackStatus.PlayState.Play_Error);
                    }
                }
                Log.e(this.activity.TAG, "---IJKMutichanelActivity---没网络");

                break;
            case NET_4G:

                // This play state is read only for the log line below.
                PlaybackStatus.PlayState mPlayState = PlaybackStatusRegistry.getInstance().getStatus(VelravikApplication.getInstance().getPluginKey()).getPlayState();
                // started is set before the autoplay decision, so it is true even when the terms
                // layout is shown and no player starts.
                activity.started = true;


                // Autoplay is stored under a device id derived from the plugin key and reads as
                // false when nothing was saved.
                boolean isAutoPlay = LocalFileUtil.readBoolean("autoplay", DeviceIdUtil.getDeviceId(VelravikApplication.getInstance().getPluginKey()), false);

                Log.e(this.activity.TAG, "---IJKPlayerFragment---4G isAutoPlay=" + isAutoPlay + ",getAutoPlayAgreed=" + VelravikApplication.getInstance().getGuest() + ",videoStatus=" + mPlayState);

                // Example: with autoplay false and guest false, the terms layout is shown. If
                // either flag is true, the layout is hidden and all players start.
                if (!isAutoPlay && !VelravikApplication.getInstance().getGuest()) {
                    activity.binding.termsLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    activity.binding.termsLayout.getRoot().setVisibility(View.GONE);
                    activity.startAllPlayers();
                }

                Log.e(this.activity.TAG, "---IJKMutichanelActivity---4G");

                break;
            default:
                break;

        }
    }
}
